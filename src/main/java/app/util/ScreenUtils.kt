/*
 * Reads the system bar sizes and the night-mode state from the resources that ActivityRouter
 * exposes.
 */
package app.util

import android.annotation.SuppressLint
import android.content.res.Configuration
import router.ActivityRouter

class ScreenUtils {

    companion object {

        /**
         * 获取虚拟按键的高度
         *
         */
        @SuppressLint("InternalInsetResource")
        fun getNavigationBarHeight(): Int {
            val resources = ActivityRouter.resources
            // getIdentifier参数： 资源名，类型，包名
            val resourceID =
                resources.getIdentifier(
                    "navigation_bar_height",
                    "dimen",
                    "android"
                )
            // 获取虚拟按键的高度
            return resources.getDimensionPixelSize(resourceID)
        }

        @SuppressLint("InternalInsetResource")
        fun getStatusBarHeight(): Int {
            var result = 0
            val resourceId = ActivityRouter.resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the name is missing, and in that case the height stays
            // 0.
            if (resourceId > 0) {
                result = ActivityRouter.resources.getDimensionPixelSize(resourceId)
            }
            return result
        }

        fun isDarkMode(): Boolean {
            // The infix and binds before ==, so the night bits are masked first: e.g. uiMode 0x21
            // (night yes with type normal) and 0x30 gives 0x20, so the result is true.
            return (ActivityRouter.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
        }
    }
}
