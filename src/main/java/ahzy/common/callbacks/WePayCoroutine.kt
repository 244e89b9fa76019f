/*
 * Starts a WeChat payment for a packet. It creates an order on the server, turns the returned
 * signing fields into a WxPayBean, and hands that to the registered plugin along with a
 * WePayCallback that verifies the order once the plugin reports back. Failures before the hand-off
 * reach the callback directly, while later results arrive through WePayCallback.
 */
package ahzy.common.callbacks

import android.app.Application

import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WxPayBean
import com.welsalia.common.net.MainApi
import app.crypto.DeviceUtils
import org.koin.java.KoinJavaComponent.inject as lazyClass
import logging.Logger

suspend fun WePayCoroutine(
    app: Application,
    packetId: Long,
    user: User,
    money: Double,
    callback: (success: Boolean, errorCode: Int?, errorMessage: String?) -> Unit
) {
    try {
        val api = lazyClass<MainApi>(MainApi::class.java).value

        val req = PayOrderReq(
            channelId = AhzyLib.getUmengChannel2(app),
            deviceId = DeviceUtils.getDeviceId(app),
            packetId = packetId,
            userPacketId = user.packetId,
            money = money
        )
        val payReq = api.createWePayOrder(req)
        val signMap = payReq.signMap
        val outTradeNo = payReq.outTradeNo


        // If no plugin is registered, no payment starts and the caller gets code 10001.
        val wechatPlugin = AhzyLib.wechatLoginPayPlugin

        if (wechatPlugin != null) {
            // Copies the server's signing fields one to one. The package field needs backticks
            // because package is a Kotlin keyword.
            val wePayBean = WxPayBean(
                appId = signMap.appid,
                partnerId = signMap.partnerid,
                prepayId = signMap.prepayid,
                nonceStr = signMap.nonceStr,
                timeStamp = signMap.timeStamp,
                packageValue = signMap.`package`,
                sign = signMap.sign
            )

            wechatPlugin.pay(
                wePayBean,
                WePayCallback(
                    callback = callback,
                    api = api,
                    signMap = signMap,
                    money = money,
                    outTradeNo = outTradeNo,
                    packetId = packetId,
                    app = app
                )
            )
        } else {
            callback(false, 10001, "please register wechat plugin first!!!")
        }
    } catch (e: Exception) {
        Logger.log("wepay error: ${e.message}")
        AhzyLib.reportError("wepay", e)
        // Any exception while creating the order, including one from the API lookup, ends as code
        // 10000.
        callback(false, 10000, e.message)
    }
}
