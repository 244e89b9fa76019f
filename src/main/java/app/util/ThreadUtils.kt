/*
 * Tells whether the caller is on the UI thread, and queues actions onto it through one shared
 * main-looper Handler.
 */
package app.util

import android.os.Handler
import android.os.Looper

class ThreadUtils {

    companion object {

        /**
         * Created once, when the companion first loads, and bound to the main looper, so every
         * posted action runs on the UI thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * 判断当前线程是否UI线程
         */
        fun isMainThread(): Boolean {
            return Looper.getMainLooper() == Looper.myLooper()
        }

        /**
         * 在UI线程执行
         *
         * @param delay 延迟毫秒数, 为null时立即执行
         * @param action 要执行的代码
         */
        fun post(delay: Long? = null, action: () -> Unit) {
            // Even when already on the main thread, the action is queued and runs later, not
            // inline.
            if (delay != null) {
                mainHandler.postDelayed({ action() }, delay)
            } else {
                mainHandler.post { action() }
            }

        }

    }
}
