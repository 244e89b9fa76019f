/*
 * Keeps three strings handed over through reportLogin and uses them in authorize to open a WeChat
 * customer-service chat. reportLogin has to run before authorize, since authorize builds its API
 * and request only from the stored fields.
 */
package app.wxpay

import android.content.Context
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import sdk.platform.AuthSdk

/**
 * Opens WeChat's customer-service chat: AhzyLib.initWeChatCustomerService hands over the WeChat app id, the corp id
 * and the customer-service address.
 */
class WechatCustomerService : AuthSdk {
    private var appId = ""
    private var corpId = ""
    private var url = ""

    /**
     * The three interface parameters carry, in order, the WeChat app id, the corp id and the chat
     * address. They are only stored here and sent nowhere.
     */
    override fun reportLogin(loginType: String, accessToken: String, openId: String) {
        appId = loginType
        corpId = accessToken
        url = openId
    }

    override suspend fun authorize(context: Context, successCallback: () -> Unit, failCallback: (Throwable) -> Unit) {
        val api = WXAPIFactory.createWXAPI(context, appId, true)
        // When WeChat is not installed, the fail callback runs and no request is built.
        if (!api.isWXAppInstalled) return failCallback(Throwable("wx is not install"))
        val req = WXOpenCustomerServiceChat.Req().apply {
            corpId = this@WechatCustomerService.corpId
            url = this@WechatCustomerService.url
        }
        // Success is reported as soon as sendReq returns true; nothing here waits for the chat
        // itself.
        if (api.sendReq(req)) successCallback() else failCallback(Throwable("wx refused the customer service request"))
    }
}
