package dordenor

import android.util.Log
import ik.b
import ik.c_2

class AndroidLogger(
    level: b = b.INFO,
) : c_2(level) {

    override fun h(
        msgLevel: b, message: String
    ) {
        // Relies on the level type ordering by severity, so only messages at or above the
        // configured level reach logcat.
        if (e() <= msgLevel) {
            logMessage(message, msgLevel)
        }
    }

    private fun logMessage(message: String, level: b) {
        when (level) {
            b.DEBUG -> Log.d("[Koin]", message)
            b.INFO -> Log.i("[Koin]", message)
            // Any level without its own branch is written at error priority rather than dropped.
            b.ERROR -> Log.e("[Koin]", message)
            else -> Log.e("[Koin]", message)
        }
    }
}
