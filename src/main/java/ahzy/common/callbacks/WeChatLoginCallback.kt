/*
 * Finishes a WeChat login by exchanging the token and profile from the WeChat step for an app user
 * through MainApi.appLogin, storing that user and its token, and reporting the result through the
 * wrapped callback. A failure from the WeChat step is reported at once. All later work runs in a
 * main-thread coroutine, where any exception becomes a failure callback.
 */
package ahzy.common.callbacks

import android.app.Application


import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.welsalia.common.net.MainApi
import app.ads.CryptoUtils
import app.crypto.DeviceUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject
import logging.Logger
import net.NetConfig
import userprefs.UserPrefs

/**
 * 微信登录回调处理
 */
class WeChatLoginCallback(
    private val callback: (success: Boolean, user: User?, errorCode: Int?, errorMessage: String?) -> Unit,
    private val app: Application
) : (Boolean, Pair<WxTokenBean, WxUserInfoBean>?, Int?, Throwable?) -> Unit {

    override fun invoke(
        success: Boolean,
        result: Pair<WxTokenBean, WxUserInfoBean>?,
        errorCode: Int?,
        throwable: Throwable?
    ) {
        // A null result becomes a pair of nulls, so the check below sends it down the failure
        // path.
        val (wxToken, wxUserInfo) = result ?: (null to null)

        if (!success || wxToken == null || wxUserInfo == null) {
            AhzyLib.reportError("wechat_login", throwable)
            callback(false, null, errorCode, throwable?.message)
            return
        }

        // A new MainScope is created on every call, so this coroutine is not tied to any screen's
        // lifecycle.
        MainScope().launch {
            try {
                // 获取 API 实例
                val api = inject<MainApi>(MainApi::class.java).value

                // The app object must also implement IAhzyParamsProvider. If it does not, the cast
                // throws and the catch below reports failure. The WeChat access token is sent in
                // the code field.
                val req = LoginReq(
                    code = wxToken.access_token,
                    channelId = AhzyLib.getUmengChannel2(app),
                    deviceId = DeviceUtils.getDeviceId(app),
                    openid = wxToken.openid,
                    packetSha = CryptoUtils.desEncrypt((app as IAhzyParamsProvider).packetSha),
                    userType = "WECHAT",
                    unionId = wxToken.unionid,
                    versionCode = (app as IAhzyParamsProvider).versionCode,
                    nickname = wxUserInfo.nickname ?: "",
                    headImg = wxUserInfo.headimgurl ?: "",
                )

                val wxLoginRes = api.appLogin(req)
                // The token comes back next to the user rather than inside it, so it is copied
                // onto the user before saving.
                val user = wxLoginRes.user.also {
                    it.token = wxLoginRes.token
                }

                // 存储用户信息
                UserPrefs.saveUser(app, user)
                // Puts the token under the Authorization key of the shared header map.
                NetConfig.headerParams["Authorization"] = user.token

                // 首次登录追踪
                if (UserPrefs.consumeFirstLogin(app)) {
                    AhzyLib.trackRegister("WECHAT")
                }

                AhzyLib.stopTracking()
                callback(true, user, null, null)
            } catch (e: Exception) {
                Logger.log("login fail: ${e.message}")
                AhzyLib.reportError("wechat_login", e)
                // Failures here use CODE_UNKNOWN_ERROR instead of any code from the WeChat step.
                callback(false, null, AhzyLib.CODE_UNKNOWN_ERROR, e.message)
            }
        }
    }
}
