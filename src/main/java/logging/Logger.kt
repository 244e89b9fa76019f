package logging

import timber.log.Timber

/**
 * The app's one logger, over Timber. Callers also reach it as DebugLogger and LogUtils (import
 * aliases). Nothing prints until a tree is planted: BaseApplication plants the DebugTree in debug
 * builds.
 */
object Logger {

    class DebugTree : Timber.DebugTree()

    /**
     * Every planted tree logs, so planting the same kind twice prints each line twice.
     */
    fun plant(tree: Timber.Tree) = Timber.plant(tree)

    fun log(message: String) = Timber.d(message)

    fun d(message: String) = Timber.d(message)

    fun debug(message: String) = Timber.d(message)

    fun info(message: String) = Timber.i(message)

    fun e(message: String) = Timber.e(message)

    /**
     * This logs the throwable's stack trace with no message.
     */
    fun e(throwable: Throwable) = Timber.e(throwable)
}
