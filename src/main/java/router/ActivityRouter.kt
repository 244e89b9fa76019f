package router

import android.content.Intent
import android.content.res.Resources
import app.util.AppHolder
import launcher.ActivityStarter

/**
 * Starts activities without a caller at hand (from the application, in a new task), and the screen's
 * metrics.
 */
object ActivityRouter {

    /**
     * Read from the application on every access, so no Activity or Context has to be passed in.
     */
    val resources: Resources
        get() = AppHolder.getApp().resources

    @JvmStatic
    @JvmOverloads
    fun startAct(cls: Class<*>, block: (Intent.() -> Unit)? = null) {
        // A null source is what makes the start caller-free; block, when given, shapes the intent
        // before starting.
        ActivityStarter.from(null).intent(block).start(cls)
    }

    @JvmStatic
    fun startActivity(cls: Class<*>) = startAct(cls)

    /**
     * Width in pixels from the application's resources, not from any one window.
     */
    @JvmStatic
    fun screenWidth(): Int = resources.displayMetrics.widthPixels
}
