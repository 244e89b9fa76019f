/*
 * Hands the order body to AhzyLib's Alipay plugin. A missing plugin or a null result yields
 * failure with code 10000 and an empty message.
 */
package ahzy.common.callbacks

import android.app.Activity

import com.welsalia.common.data.bean.AlipayOrderResp

suspend fun aliPayResultCoroutine(
    activity: Activity,
    orderRsp: AlipayOrderResp
): Pair<Boolean, Pair<Int, String?>?> {
    val pay = AhzyLib.aliPayPlugin ?: return (Pair(
        false, 10000 to ""
    ))
    return pay.payOrder(activity, orderRsp.body) ?: (Pair(
        false, 10000 to ""
    ))
}
