/*
 * Creates a WeChat order without a signed-in user from the channel, device id, amount, title and
 * app id. It passes the order's signing fields to the registered WeChat plugin. After a successful
 * payment, it hands the trade number to WePayWithOutTokenCoroutine for confirmation. Plugin
 * failures and exceptions are reported under "wepay" before cb is told.
 */
package ahzy.common.callbacks

import android.app.Application
import app.crypto.DeviceUtils
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.WxPayBean
import com.welsalia.common.net.MainApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.java.KoinJavaComponent.inject

/**
 * The WeChat order without login: creates the order, pays through the WeChat plugin, then
 * confirms it in WePayWithOutTokenCoroutine. cb is invoked once on every path.
 */
suspend fun weChatOrderCoroutine(
    application: Application,
    amount: Double,
    productTitle: String,
    cb: (success: Boolean, orderStatus: OrderStatusWithOutTokenResp?, errorCode: Int?, errorMsg: String?) -> Unit
) {
    try {
        // The API is looked up in Koin on each call.
        val api = inject<MainApi>(MainApi::class.java).value
        val resp = api.createWePayOrderNot(
            PayOrderReq(
                AhzyLib.getUmengChannel2(application), DeviceUtils.getDeviceId(application), null, null,
                amount, productTitle, (application as IAhzyParamsProvider).getAppId()
            )
        )
        // The order already exists at this point; without a plugin, cb gets the not-registered
        // code and the function returns.
        val plugin = AhzyLib.wechatLoginPayPlugin
            ?: return cb(false, null, AhzyLib.CODE_PLUGIN_NOT_REGISTERED, "please register wechat plugin first!!!")
        val signMap = resp.signMap
        plugin.pay(
            WxPayBean(signMap.appid, signMap.partnerid, signMap.prepayid, signMap.nonceStr, signMap.timeStamp, signMap.`package`, signMap.sign)
        ) { success, code, throwable ->
            if (!success) {
                AhzyLib.reportError("wepay", throwable)
                cb(false, null, code, throwable?.message)
            } else {
                // The confirmation runs in its own main-thread coroutine, outside this try, so its
                // exceptions do not reach the catch below.
                MainScope().launch {
                    WePayWithOutTokenCoroutine(api, signMap, amount, resp.outTradeNo, productTitle, cb, code)
                }
            }
        }
    } catch (e: Exception) {
        Logger.d("wepay error: ${e.message}")
        AhzyLib.reportError("wepay", e)
        cb(false, null, AhzyLib.CODE_UNKNOWN_ERROR, e.message)
    }
}
