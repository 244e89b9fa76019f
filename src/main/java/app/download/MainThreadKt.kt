/*
 * Main-thread helpers sharing one Handler bound to the main Looper.
 */
package app.download

import android.os.Handler
import android.os.Looper

val mainHandler: Handler = Handler(Looper.getMainLooper())

/**
 * 是否是主线程
 */
fun isMainThread(): Boolean {
    return Looper.getMainLooper() == Looper.myLooper()
}

/**
 * 主线程执行
 * @param action 主线程执行
 */
fun runOnMainThread(action: () -> Unit) {
    // Always queues, even when called from the main thread.
    mainHandler.post { action() }
}
