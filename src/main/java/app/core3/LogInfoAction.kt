/*
 * Callback that forwards each HTTP log message to the logger at info level.
 */
package app.core3

import logging.Logger as DebugLogger

internal val LogInfoAction = { message: String ->
    DebugLogger.info(message)
}
