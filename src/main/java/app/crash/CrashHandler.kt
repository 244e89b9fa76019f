package app.crash

/**
 * 捕获未处理的异常(java/kt部分崩溃)
 * 例如IndexOutOfBoundsException等
 * 先回调给传入的处理函数，再交给原先的默认异常处理器
 */
class CrashHandler : Thread.UncaughtExceptionHandler {
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private var onError: ((Throwable) -> Unit)? = null

    /**
     * Calling this twice makes the saved previous handler this same object, so a crash would
     * recurse through it.
     */
    fun install(handler: ((Throwable) -> Unit)? = null) {
        this.onError = handler
        //获取系统默认的UncaughtException处理器,用于在处理信息操作完成后让系统执行默认异常操作
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        //将app的CrashHandler设置成默认异常处理器：CrashHandler的uncaughtException方法回调
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /**
     * The callback runs before the previous handler, because that handler usually ends the
     * process. An Exception from the callback is swallowed, and the previous handler still runs.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            onError?.invoke(e)
        } catch (_: Exception) {
        }
        defaultHandler?.uncaughtException(t, e)
    }
}
