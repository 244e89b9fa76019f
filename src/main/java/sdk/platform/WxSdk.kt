/*
 * WeChat contract: after init with app id and secret, pay a WxPayBean or log in; results arrive
 * via callbacks, login's as a token and user-info pair.
 */
package sdk.platform

import android.content.Context
import com.welsalia.common.data.bean.WxPayBean
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean

interface WxSdk {
    fun init(context: Context, appId: String, appSecret: String)
    fun pay(bean: WxPayBean, callback: (boolean: Boolean, rollback: Int?, throwable: Throwable?) -> Unit)
    /**
     * 微信登录
     */
    fun loginWeChat(callback: (success: Boolean, data: Pair<WxTokenBean, WxUserInfoBean>?, type: Int?, throwable: Throwable?) -> Unit)
}
