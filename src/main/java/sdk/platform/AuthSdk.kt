/*
 * Contract for reporting a login and for a suspending authorization whose outcome arrives through
 * success or failure callbacks.
 */
package sdk.platform

import android.content.Context

interface AuthSdk {
    fun reportLogin(loginType: String, accessToken: String, openId: String)
    suspend fun authorize(
        context: Context,
        successCallback: (() -> Unit),
        failCallback: ((Throwable) -> Unit)
    )
}
