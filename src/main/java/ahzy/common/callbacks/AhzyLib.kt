package ahzy.common.callbacks

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.ContentFrameLayout
import app.ads.CryptoUtils
import app.crypto.DeviceUtils
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.QqLoginInfoBean
import com.welsalia.common.data.bean.User
import com.welsalia.common.net.MainApi
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger as LogUtils
import net.NetConfig
import org.koin.java.KoinJavaComponent.inject
import userprefs.UserPrefs

object AhzyLib {
    class PhoneAutoLoginCallback(
        private val callback: (Boolean, User?, Int?, String?) -> Unit
    ) : (Int, String?, String?, String?) -> Unit {
        override fun invoke(code: Int, phone: String?, token: String?, msg: String?) {
            handleResponse(code, phone, token, msg)
        }

        private fun handleResponse(
            code: Int,
            phone: String?,
            token: String?,
            msg: String?
        ) {
            if (code != 200) {
                reportError("qq_auto_login", Throwable(msg))
                callback(false, null, code, msg)
                return
            }

            val context: Application = inject<Application>(Application::class.java).value
            val mainApi: MainApi = inject<MainApi>(MainApi::class.java).value
            MainScope().launch {
                try {
                    // 获取本机号码token
                    val loginToken =
                        getPhoneAutoLoginPlugin()!!.getLoginToken()

                    // 获取登录信息
                    val loginReq = LoginReq(
                        code = token,
                        umKey = context.getUmengChannel2(),
                        deviceId = DeviceUtils.getDeviceId(context),
                        openId = null,
                        packet = CryptoUtils.desEncrypt((context as IAhzyParamsProvider).packetSha),
                        type = null,
                        unionId = null,
                        versionCode = context.versionCode,
                    )

                    // 登录
                    val loginBean = mainApi.autoLogin(loginToken, phone!!, loginReq)
                    val user = loginBean.user
                    user.token = loginBean.token
                    UserPrefs.saveUser(context, user)

                    // 头
                    NetConfig.getHeaderParams()["Authorization"] = user.token
                    if (UserPrefs.consumeFirstLogin(context)) {
                        onLoginSuccess("PHONE")
                    }

                    stopTracking()
                    callback(true, user, null, null)
                } catch (e: Exception) {
                    reportError("qq_auto_login", e)
                    callback(false, null, 10000, e.message)
                }
            }
        }
    }

    class QqLoginCallback(
        private val callback: (Boolean, User?, Int?, String?) -> Unit,
        private val application: Application
    ) : (Boolean, QqLoginInfoBean?, Int?, Throwable?) -> Unit {
        override fun invoke(
            success: Boolean,
            qqLoginInfoBean: QqLoginInfoBean?,
            responseCode: Int?,
            throwable: Throwable?
        ) {
            handleQqLoginResult(success, qqLoginInfoBean, responseCode, throwable)
        }

        private fun handleQqLoginResult(
            success: Boolean,
            qqLoginInfoBean: QqLoginInfoBean?,
            responseCode: Int?,
            throwable: Throwable?
        ) {
            if (success && qqLoginInfoBean != null) {
                MainScope().launch {
                    try {
                        val mainApi: MainApi = inject<MainApi>(MainApi::class.java).value
                        // 获取登录信息
                        val loginReq = LoginReq(
                            code = qqLoginInfoBean.access_token,
                            umKey = application.getUmengChannel2(),
                            deviceId = DeviceUtils.getDeviceId(application),
                            openId = qqLoginInfoBean.openid,
                            packet = CryptoUtils.desEncrypt((application as IAhzyParamsProvider).packetSha),
                            type = "QQ",
                            unionId = qqLoginInfoBean.unionid,
                            versionCode = application.versionCode,
                            wechatName = qqLoginInfoBean.nickname ?: "",
                            wechatPicture = qqLoginInfoBean.figureurl_qq ?: "",
                            appId = qqLoginInfoBean.appId,
                        )

                        // 登录
                        val loginBean = mainApi.qqLogin(loginReq)
                        val user = loginBean.user
                        user.token = loginBean.token
                        UserPrefs.saveUser(application, user)

                        // 头
                        NetConfig.getHeaderParams()["Authorization"] = user.token
                        if (UserPrefs.consumeFirstLogin(application)) {
                            onLoginSuccess("QQ")
                        }

                        stopTracking()
                        callback(true, user, null, null)
                    } catch (e: Exception) {
                        LogUtils.e("login fail: " + e.message)
                        reportError("qq_login", e)
                        callback(false, null, 10000, e.message)
                    }
                }
            } else {
                reportError("qq_login", throwable)
                callback(false, null, responseCode, throwable?.message)
            }
        }
    }

    class WeixinRedirectWebViewClient(
        private val webViewRef: Ref.ObjectRef<WebView>,
        private val layout: ContentFrameLayout,
        private val onSuccess: () -> Unit,
        private val onError: (Throwable) -> Unit
    ) : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url = request?.url?.toString()
            var flag = false
            if (url != null && url.startsWith("weixin://")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    view!!.context.startActivity(intent)
                    webViewRef.element?.destroy()
                    layout.removeView(webViewRef.element)
                    onSuccess()
                } catch (e: Throwable) {
                    onError.invoke(e)
                }
                flag = true
            }
            return flag
        }
    }

    /**
     * 短信登录
     */
    suspend fun loginWithPhoneCode(
        mainApi: MainApi,
        application: Application,
        phone: String,
        invitationCode: String?,
        code: String?,
        callback: (Boolean, User?, String?) -> Unit
    ) {
        try {
            // 获取登录信息
            val loginReq = LoginReq(
                code = null,
                umKey = application.getUmengChannel2(),
                deviceId = DeviceUtils.getDeviceId(application),
                openId = phone,
                packet = CryptoUtils.desEncrypt((application as IAhzyParamsProvider).packetSha),
                type = "PHONE",
                unionId = null,
                versionCode = application.versionCode,
                wechatName = null,
                wechatPicture = null,
                invitationCode = invitationCode,
                smsCode = code,
            )

            // 登录
            val loginBean = mainApi.smsLogin(loginReq)
            val user = loginBean.user
            user.token = loginBean.token
            UserPrefs.saveUser(application, user)

            // 头
            NetConfig.getHeaderParams()["Authorization"] = user.token
            if (UserPrefs.consumeFirstLogin(application)) {
                onLoginSuccess("PHONE")
            }

            stopTracking()
            callback(true, user, null)
        } catch (e: Exception) {
            reportError("qq_code_login", e)
            callback(false, null, e.message)
        }
    }
}
