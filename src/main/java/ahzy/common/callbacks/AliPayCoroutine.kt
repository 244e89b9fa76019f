/*
 * Runs an Alipay purchase and reports its outcome through callback rather than a return value. It
 * asks the server for an order, takes the trade number out of the order body, and runs the payment
 * plugin on the IO dispatcher. If the plugin reports success, it asks the server whether that
 * trade is paid before recording the payment and refreshing user info.
 */
package ahzy.common.callbacks

import android.app.Activity
import android.app.Application

import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.User
import com.welsalia.common.net.MainApi
import app.crypto.DeviceUtils
import org.koin.java.KoinJavaComponent as Injector
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger

suspend fun aliPayCoroutine(
    application: Application,
    goodsId: Long,
    user: User,
    money: Double,
    callback: (success: Boolean, resultStatus: Int?, errorMsg: String?) -> Unit,
    activity: Activity
) {
    try {

        val mainApi = Injector.inject<MainApi>(MainApi::class.java).value

        val channel = AhzyLib.getUmengChannel2(application)
        val deviceIdentifier = DeviceUtils.getDeviceId(application)

        // The response body is the payment string that is later handed to the plugin.
        val orderRsp =
            mainApi.createAlipayOrder(
                PayOrderReq(
                    channel, deviceIdentifier, goodsId,
                    user.packetId, money
                )
            )

        // 正则匹配条件的正则表达式字符串
        val p = Pattern.compile("out_trade_no%22%3A%22(.*?)%22%2C%22")
        // 创建一个matcher，用以找到字符串中满足匹配条件的子串
        val m = p.matcher(orderRsp.body)

        // The lazy group takes the text between the URL-encoded quotes after out_trade_no. With no
        // match, the function throws before the plugin is ever invoked.
        val outTradeNo: String = if (m.find()) {
            m.group(1)
        } else {
            throw Throwable("out_trade_no not find")
        }

        val resultPair =
            withContext(Dispatchers.IO) { aliPayResultCoroutine(activity, orderRsp) }

        // The inner pair supplies the status code and message; when it is null, both callback
        // values are null.
        if (!resultPair.first) {
            AhzyLib.reportError("alipay", Throwable(resultPair.second?.second))
            callback(false, resultPair.second?.first, resultPair.second?.second)
            return
        }

        delay(500)

        // An unpaid answer gives code 10000 with no message, even when the plugin itself reported
        // success.
        val checkOrderRes = mainApi.isAlipayOrderPaid(user.packetId.toString(), outTradeNo)
        if (!checkOrderRes) {
            callback(false, 10000, null)
            return
        }

        AhzyLib.trackApiPay()

        // The amount is sent in hundredths and truncated by toInt, so 12.5 becomes 1250.
        AhzyLib.trackPayment(
            (100 * money).toInt(), outTradeNo, "$goodsId", "支付宝"
        )

        AhzyLib.queryUserInfo(application)
        callback(true, null, null)
    } catch (e: Exception) {
        // Caught exceptions end in a failure callback with code 10000 and the exception message.
        Logger.debug("alipay error: ${e.message}")
        AhzyLib.reportError("alipay", e)
        callback(false, 10000, e.message)
    }
}
