/*
 * Adapts the WxSdk interface to WechatUtil. init passes its arguments straight through. pay
 * rebuilds the payment bean and relays the outcome. loginWeChat turns WechatUtil's token and
 * user-info results into a pair of WxTokenBean and WxUserInfoBean. Results reach the caller only
 * through the callback each method receives.
 */
package app.wxpay

import ahzy.common.callbacks.AhzyLib
import android.content.Context
import com.welsalia.common.data.bean.WxPayBean
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import logging.Logger
import sdk.platform.WxSdk

class WechatApi : sdk.platform.WxSdk {
    override fun init(context: Context, appId: String, appSecret: String) {
        WechatUtil.init(context, appId, appSecret)
    }

    override fun pay(wxPayBean: WxPayBean, callback: (success: Boolean, code: Int?, throwable: Throwable?) -> Unit) {
        // Sends a new WxPayBean built positionally from the seven fields of the one passed in.
        WechatUtil.pay(
            WxPayBean(
                wxPayBean.appId,
                wxPayBean.partnerId,
                wxPayBean.prepayId,
                wxPayBean.nonceStr,
                wxPayBean.timeStamp,
                wxPayBean.packageValue,
                wxPayBean.sign
            )
        ) { success, code, throwable ->

            Logger.e("wePay, success: $success, throwable: $throwable")
            // The success == true check reports any value but true as a failure.
            callback.invoke(success == true, code, throwable)
        }
    }

    override fun loginWeChat(callback: (success: Boolean, data: Pair<WxTokenBean, WxUserInfoBean>?, code: Int?, throwable: Throwable?) -> Unit) {

        WechatUtil.login(success = { (token, data), extData ->
            try {
                // The !! assertions throw when access_token, refresh_token, openid, scope or
                // unionid is null, and the catch below handles that.
                val ret = Pair(
                    WxTokenBean(
                        token.access_token!!,
                        token.errcode,
                        token.errmsg,
                        token.expires_in,
                        token.refresh_token!!,
                        token.openid!!,
                        token.scope!!,
                        token.unionid!!
                    ),
                    WxUserInfoBean(
                        data.city,
                        data.country,
                        data.headimgurl,
                        data.nickname,
                        data.openid,
                        data.privilege,
                        data.province,
                        data.sex,
                        data.unionid
                    )
                )
                callback.invoke(true, ret, null, null)
            } catch (e: Exception) {
                // Any exception in the try block, including one thrown by the caller's callback on
                // success, is reported as a failure with AhzyLib.CODE_UNKNOWN_ERROR.
                callback.invoke(false, null, AhzyLib.CODE_UNKNOWN_ERROR, e)
            }
        }, failed = { code, msg ->
            callback.invoke(false, null, code, msg)
        })
    }
}
