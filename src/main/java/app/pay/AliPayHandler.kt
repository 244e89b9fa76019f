/*
 * Implements PaySdk over Alipay's PayTask: init does nothing, and payOrder runs payV2 with the
 * order string, returning true for status "9000" and otherwise false with a numeric code and the
 * memo.
 */
package app.pay

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import logging.Logger as LogUtil
import com.alipay.sdk.app.PayTask
import sdk.platform.PaySdk

class AliPayHandler : PaySdk {
    override fun init(context: Context, appID: String, secret: String) {}

    override suspend fun payOrder(
        activity: Activity,
        orderInfo: String
    ): Pair<Boolean, Pair<Int, String?>?>? {
        val result = PayTask(activity).payV2(orderInfo, true)
        val payResult = PayResult(result)
        val status: String = payResult.resultStatus
        return if (TextUtils.equals(status, "9000")) {
            true to null
        } else {
            LogUtil.e("aliPay error: $payResult, orderInfo: $orderInfo")
            // A status that does not parse as an integer reports code 10000.
            false to ((status.toIntOrNull() ?: 10000) to payResult.memo)
        }
    }

}
