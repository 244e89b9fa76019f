package ahzy.common.callbacks

import android.content.Context

/** Opens the app's own sign-in page instead of the library's (AhzyConfig.loginActivityProxy). */
fun interface LoginActivityProxy {
    /**
     * As a fun interface, Kotlin callers can pass a lambda that takes the Context.
     */
    fun startLogin(context: Context)
}
