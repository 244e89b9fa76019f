/*
 * Handles the outcome of a WeChat payment. A reported failure goes straight to the callback, while
 * a reported success is first checked against the server by prepay id. Only a confirmed order is
 * tracked, triggers a user-info refresh, and is reported as success.
 */
package ahzy.common.callbacks

import android.app.Application

import com.welsalia.common.data.bean.SignMap
import com.welsalia.common.net.MainApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

class WePayCallback(
    private val callback: (success: Boolean, errorCode: Int?, errorMessage: String?) -> Unit,
    private val api: MainApi,
    private val signMap: SignMap,
    private val money: Double,
    private val outTradeNo: String,
    private val packetId: Long,
    private val app: Application
) : (Boolean, Int?, Throwable?) -> Unit {

    override fun invoke(success: Boolean, errorCode: Int?, throwable: Throwable?) {
        Logger.log("pay, success: $success, throwable: $throwable")

        if (!success) {
            AhzyLib.reportError("wepay", throwable)
            callback(false, errorCode, throwable?.message)
            return
        }

        MainScope().launch {
            try {
                // The status is checked once, half a second after payment, with no retry. An
                // unpaid result ends with code 10000 and no message.
                delay(500)
                val orderStatus = api.isPrepayIdPaid(
                    prepayId = signMap.prepayid,
                    type = AhzyLib.getConfig().storeType.name
                )
                if (!orderStatus) {
                    callback(false, 10000, null)
                    return@launch
                }
                AhzyLib.trackApiPay()

                // The amount is scaled by 100 and truncated, so 12.5 becomes 1250.
                AhzyLib.trackPayment(
                    payAmount = (money * 100).toInt(),
                    orderId = outTradeNo,
                    payReason = packetId.toString(),
                    payMethod = "微信"
                )

                AhzyLib.queryUserInfo(app)

                callback(true, null, null)
            } catch (e: Exception) {
                Logger.log("order fail: ${e.message}")
                AhzyLib.reportError("wepay", e)
                // Uses the error code the payment step passed in, which may be null.
                callback(false, errorCode, e.message)
            }
        }
    }
}
