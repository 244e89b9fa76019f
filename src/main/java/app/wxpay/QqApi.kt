package app.wxpay

import ahzy.common.callbacks.AhzyLib
import android.app.Activity
import android.content.Intent
import com.tencent.connect.UnionInfo
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.welsalia.common.data.bean.QqLoginInfoBean
import org.json.JSONObject
import sdk.platform.QqLoginSdk

/**
 * The QqLoginSdk plugin on the QQ Connect SDK: QQ's sign-in, then the union id and the user info of the
 * token QQ gave, handed over as a QqLoginInfoBean.
 */
class QqApi : QqLoginSdk {
    /**
     * Set by init; calling loginQq before init throws UninitializedPropertyAccessException.
     */
    private lateinit var appId: String

    /** The listener of the sign-in QQ is to answer (through the page's onActivityResult). */
    private var loginListener: IUiListener? = null

    override fun init(appId: String) {
        this.appId = appId
    }

    override fun loginQq(activity: Activity, callback: (bool: Boolean, data: QqLoginInfoBean?, type: Int?, throwable: Throwable?) -> Unit) {
        val context = activity.applicationContext
        // The application context keeps the Tencent instance from holding the activity.
        val tencent = Tencent.createInstance(appId, context)
        // Three chained requests: sign-in, union id, user info. callback gets success only after
        // the last one, and a failure at any step ends the chain.
        val listener = Listener(callback) { login ->
            val accessToken = login.getString("access_token")
            val openid = login.getString("openid")
            // Token and openid must be on tencent before qqToken is read for the next two
            // requests.
            tencent.setAccessToken(accessToken, login.optString("expires_in"))
            tencent.setOpenId(openid)
            UnionInfo(context, tencent.qqToken).getUnionId(Listener(callback) { union ->
                val unionid = union.getString("unionid")
                UserInfo(context, tencent.qqToken).getUserInfo(Listener(callback) { info ->
                    val bean = QqLoginInfoBean(
                        accessToken, openid, unionid, info.optString("nickname"), info.optString("figureurl_qq"), appId
                    )
                    callback.invoke(true, bean, null, null)
                })
            })
        }
        // Kept so onActivityResult can pass QQ's answer on. A new login replaces the previous
        // listener.
        loginListener = listener
        tencent.login(activity, "get_simple_userinfo", listener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // With no login started there is no listener, and the result is ignored.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener ?: return)
    }

    /** One step of the sign-in: [next] reads the answer; an error, a cancel or an unreadable answer ends it failed. */
    private class Listener(
        private val callback: (Boolean, QqLoginInfoBean?, Int?, Throwable?) -> Unit,
        private val next: (JSONObject) -> Unit
    ) : IUiListener {
        override fun onComplete(response: Any?) {
            // 10000, as for WeChat, when the answer lacks what the next step reads.
            try {
                // A response that is not a JSONObject, or a missing key (getString throws
                // JSONException), lands in the catch.
                next(response as JSONObject)
            } catch (e: Exception) {
                callback.invoke(false, null, AhzyLib.CODE_UNKNOWN_ERROR, e)
            }
        }

        override fun onError(error: UiError) {
            // The UiError code is passed on as the failure code.
            callback.invoke(false, null, error.errorCode, Throwable("code:${error.errorCode} ${error.errorMessage}"))
        }

        // 10003 is the cancel code, as for WeChat.
        override fun onCancel() {
            callback.invoke(false, null, AhzyLib.CODE_USER_CANCELLED, Throwable("cancel"))
        }
    }
}
