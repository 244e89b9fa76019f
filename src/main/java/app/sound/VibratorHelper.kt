/*
 * Vibrates for 30 ms through the system vibrator.
 */
package app.sound

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import app.util.AppHolder

/**
 * A short haptic tick for button presses.
 */
object VibratorHelper {

    private const val DURATION_MS = 30L

    @JvmStatic
    fun vibrateOnce() {
        // Without a vibrator service or vibrator hardware, it does nothing.
        val vibrator = AppHolder.getApp().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        // From Android 8 it uses a one-shot effect at the default strength; earlier versions use
        // the duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(DURATION_MS)
        }
    }
}
