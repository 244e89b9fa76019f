/*
 * Contract for phone login: init takes optional credentials, a token can be read synchronously,
 * and an asynchronous phone login returns a status code, two tokens and a message.
 */
package sdk.platform

import android.content.Context

interface LoginSdk {
    companion object LoginConstants {
        const val CODE_SUCCESS = 200
        const val CODE_SERVER_ERROR = 500
        const val CODE_CANCELLED = 501
    }

    fun init(
        appId: String? = null,
        appKey: String? = null,
    )

    /**
     * 获取手机登录Token
     */
    fun getLoginToken(): String

    /**
     * failCallback defaults to null, so callers may pass only the main callback.
     */
    fun getAutoPhoneLoginToken(
        context: Context,
        callback: (code: Int, token: String, pToken: String, msg: String) -> Unit,
        failCallback: ((Any?) -> Unit)? = null
    )
}
