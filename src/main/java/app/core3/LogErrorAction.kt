/*
 * Error-level logging callback for HTTP failures that returns Unit explicitly.
 */
package app.core3

import logging.Logger as DebugLogger

internal val LogErrorAction = { throwable: Throwable ->
    DebugLogger.e("http failed:$throwable")
    Unit
}
