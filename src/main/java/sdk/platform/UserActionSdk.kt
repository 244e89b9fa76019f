/*
 * User-action reporting contract: initialized with the application and an app id, it then uploads
 * an action of a given type with optional extra fields in a suspending call.
 */
package sdk.platform

import android.app.Application

interface UserActionSdk {
    companion object UserActionConstants {
        const val LOGIN_TYPE_KEY = "login_type"
        const val LOGIN_TYPE_QQ = "QQ"
        const val LOGIN_TYPE_WECHAT = "WECHAT"
        const val LOGIN_TYPE_PHONE = "PHONE"
    }

    fun init(application: Application, appId: String)

    suspend fun storeAdvertisingUserActionUpload(
        type: String,
        extra: Map<String, Any?>? = null,
    )
}
