/*
 * Sets system bar flags and colors on an Activity's window. setImmersive sets the layout and
 * visibility flags and then makes both bars transparent through setBarColor. setStatusBarStyle
 * calls setImmersive and then setLightStatusBar. Each flag write replaces the previous value, so
 * the order of calls decides which flags remain. The bar colors are window attributes that these
 * flag writes do not clear.
 */
package app.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object SystemBarUtils {
    /**
     * 状态栏亮色模式，设置状态栏黑色文字、图标。
     * @param lightStatusBar 是否把状态栏字体及图标颜色设置为深色
     */
    fun setLightStatusBar(activity: Activity, lightStatusBar: Boolean) {
        val window = activity.window
        val decorView = window.decorView
        // Assigns rather than ORs, so flags from an earlier setImmersive call, such as
        // LAYOUT_HIDE_NAVIGATION, are dropped.
        decorView.systemUiVisibility = if (lightStatusBar) {
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    fun setImmersive(activity: Activity, fullscreen: Boolean, hideNavigation: Boolean) {

        val immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // FULLSCREEN hides the status bar, while the LAYOUT_ flags only let content draw behind
        // the bars.
        var systemUi = if (fullscreen) {
            immersive or View.SYSTEM_UI_FLAG_FULLSCREEN
        } else {
            immersive
        }

        // immersive already has LAYOUT_HIDE_NAVIGATION, so the else branch leaves the value
        // unchanged.
        systemUi = if (hideNavigation) {
            systemUi or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else {
            systemUi or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }

        activity.window.decorView.systemUiVisibility = systemUi

        setBarColor(activity, Color.TRANSPARENT)
    }

    fun setBarColor(activity: Activity, color: Int) {
        // statusBarColor and navigationBarColor take effect only while the window draws the system
        // bar backgrounds.
        activity.window.addFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        activity.window.navigationBarColor = color
        activity.window.statusBarColor = color
    }

    fun setStatusBarStyle(activity: Activity, lightStatusBar: Boolean = false) {
        // After this call both bars are transparent. The flags that stay are set by
        // setLightStatusBar next.
        setImmersive(activity, false, false)
        setLightStatusBar(activity, lightStatusBar)
    }
}
