/*
 * Matches aliPayResultCoroutine: the body goes to AhzyLib's Alipay plugin, and a missing plugin or
 * null result becomes failure with code 10000 and an empty message.
 */
package ahzy.common.callbacks

import android.app.Activity

import com.welsalia.common.data.bean.AlipayOrderResp

suspend fun aliPayWithoutTokenResultCoroutine(
    activity: Activity,
    orderRsp: AlipayOrderResp
): Pair<Boolean, Pair<Int, String?>?> {
    // 使用 orderRsp.body 发起支付
    val pay = AhzyLib.aliPayPlugin ?: return (Pair(
        false, 10000 to ""
    ))
    return pay.payOrder(activity, orderRsp.body) ?: (Pair(
        false, 10000 to ""
    ))
}
