package app.util

import android.app.Application
import android.content.Context

/**
 * Holds the Application for code that has no Context at hand; the Application attaches itself
 * (ActivityHookInstaller.installActivityHook) before anything reads it.
 */
object AppHolder {

    /**
     * Reading it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application
        private set

    val instance: AppHolder
        get() = this

    val app: Application
        /**
         * The getter would clash with the getApp() function, so Java calls it as app().
         */
        @JvmName("app") get() = application

    fun attach(app: Application) {
        application = app
    }

    fun getApp(): Application = application

    fun getContext(): Context = application

    fun context(): Context = application
}
