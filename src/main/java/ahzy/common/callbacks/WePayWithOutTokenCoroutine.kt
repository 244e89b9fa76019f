/*
 * After a half-second wait, checks the order status for a WeChat prepay id without a user token,
 * records the payment for tracking, and passes the returned status to the callback.
 */
package ahzy.common.callbacks


import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.SignMap
import com.welsalia.common.net.MainApi
import kotlinx.coroutines.delay
import logging.Logger

suspend fun WePayWithOutTokenCoroutine(
    api: MainApi,
    signMap: SignMap,
    money: Double,
    outTradeNo: String,
    packetId: String,
    callback: (success: Boolean, orderStatus: OrderStatusWithOutTokenResp?, errorCode: Int?, errorMessage: String?) -> Unit,
    errorCode: Int?
) {

    try {
        delay(500)
        val orderStatus = api.queryPrepayIdStatusNot(
            prepayId = signMap.prepayid,
            type = AhzyLib.getConfig().storeType.name
        )
        AhzyLib.trackApiPay()

        AhzyLib.trackPayment(
            payAmount = (money * 100).toInt(),
            orderId = outTradeNo,
            payReason = packetId,
            payMethod = "微信"
        )

        // Success here only means the query returned, so the caller must read orderStatus to learn
        // whether the order was paid.
        callback(true, orderStatus, null, null)
    } catch (e: Exception) {
        Logger.log("order fail: ${e.message}")
        AhzyLib.reportError("wepay", e)
        // The passed-in errorCode is used only on this failure path.
        callback(false, null, errorCode, e.message)
    }


}
