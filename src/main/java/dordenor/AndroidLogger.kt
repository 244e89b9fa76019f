/*
 * Sends Koin's log output to Logcat under one shared tag and skips messages below the configured
 * level.
 */
package dordenor

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class AndroidLogger(
    level: Level = Level.INFO,
) : Logger(level) {

    override fun display(
        msgLevel: Level, message: String
    ) {
        if (level <= msgLevel) {
            logMessage(message, msgLevel)
        }
    }

    private fun logMessage(message: String, level: Level) {
        // Levels without their own branch fall through to the error log call.
        when (level) {
            Level.DEBUG -> Log.d("[Koin]", message)
            Level.INFO -> Log.i("[Koin]", message)
            Level.ERROR -> Log.e("[Koin]", message)
            else -> Log.e("[Koin]", message)
        }
    }
}
