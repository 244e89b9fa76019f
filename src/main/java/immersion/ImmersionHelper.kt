package immersion

import android.app.Activity
import app.util.SystemBarUtils

/**
 * Lays the activity out behind transparent system bars.
 */
object ImmersionHelper {

    @JvmStatic
    fun apply(activity: Activity) {
        SystemBarUtils.setImmersive(activity, true, true)
    }
}
