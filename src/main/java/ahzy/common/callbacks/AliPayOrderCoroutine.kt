/*
 * Creates an Alipay order for the given amount and title through MainApi and pulls the trade
 * number out of the returned body. It then runs the payment off the main thread. On success it
 * queries the order status, records tracking and passes the status to cb. A failed payment reports
 * the error and passes its code and message to cb, and any Exception reports it and calls cb with
 * code 10000.
 */
package ahzy.common.callbacks

import org.koin.java.KoinJavaComponent.inject
import android.app.Activity
import android.app.Application
import app.crypto.DeviceUtils
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.net.MainApi
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger

suspend fun Application.aliPayOrderCoroutine(
    amount: Double,
    productTitle: String,
    cb: (success: Boolean, orderStatus: OrderStatusWithOutTokenResp?, errorCode: Int?, errorMsg: String?) -> Unit,
    activity: Activity
) {
    try {
        val mainApi = inject<MainApi>(MainApi::class.java).value
        val channel = AhzyLib.getUmengChannel2(this)
        val deviceId = DeviceUtils.getDeviceId(this)
        // The cast throws if the Application does not implement IAhzyParamsProvider, and that
        // ClassCastException reaches the catch below.
        val appId = (this as IAhzyParamsProvider).getAppId()
        val createAliPayOrderResp = mainApi.createAlipayOrderNot(
            PayOrderReq(channel, deviceId, null, null, amount, productTitle, appId)
        )
        // Captures, non-greedily, the text between the out_trade_no prefix and the next delimiter
        // sequence, and group(1) is read later from this same matcher.
        val fromForm = Pattern.compile("out_trade_no%22%3A%22(.*?)%22%2C%22")
            .matcher(createAliPayOrderResp.body)

        if (!fromForm.find()) {
            throw Throwable("out_trade_no not find")
        }

        // PayTask must not run on the main thread
        val result =
            withContext(Dispatchers.IO) { aliPayWithoutTokenResultCoroutine(activity, createAliPayOrderResp) }

        if (result.first) {
            delay(500)

            val appId = (this as IAhzyParamsProvider).getAppId()
            val orderStatusWithOutTokenResp =
                mainApi.queryAlipayOrderStatus(appId, fromForm.group(1)!!)
            AhzyLib.trackApiPay()
            // The amount is converted to hundredths, and toInt drops any fraction, so 12.5 gives
            // 1250.
            val priceAmount = (amount * 100).toInt()
            AhzyLib.trackPayment(priceAmount, fromForm.group(1)!!, productTitle, "支付宝")
            cb.invoke(true, orderStatusWithOutTokenResp, null, null)
        } else {
            AhzyLib.reportError("alipay", Throwable(result.second?.second))
            cb.invoke(false, null, result.second?.first, result.second?.second)
        }
    } catch (t: Exception) {
        Logger.d("alipay error: ${t.message}")
        AhzyLib.reportError("alipay", t)
        cb.invoke(false, null, 10000, t.message)
    }
}
