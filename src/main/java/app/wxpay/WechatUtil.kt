/*
 * Wraps the WeChat open SDK for login and payment in one singleton that also handles the SDK's
 * responses. init must run first: it stores the app id and secret, creates and registers the
 * IWXAPI, and registers again whenever the refresh broadcast arrives. login and pay save the
 * caller's callbacks in shared fields and send a request. The handling activity passes its intent
 * to handleActivityIntent, which routes the result to onResp. A successful auth response exchanges
 * the code for a token and then fetches user info; a pay response goes straight to the pay
 * callback.
 */
package app.wxpay

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.welsalia.common.data.bean.WxPayBean
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import ahzy.common.callbacks.AhzyLib
import app.ads.HttpRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import net.NetConfig

object WechatUtil : IWXAPIEventHandler {

    //获取accessToken返回的过期时间
    const val EXPIRES_IN_OK = 7200
    /**
     * Both URLs are rebuilt from NetConfig.wechatBaseUrl on every read, so a changed base URL
     * applies to the next request.
     */
    val ACCESS_TOKEN_URL get() = NetConfig.wechatBaseUrl + "sns/oauth2/access_token"
    val USER_INFO_URL get() = NetConfig.wechatBaseUrl + "sns/userinfo"

    /** appSecret */
    private lateinit var secret: String

    /** appId */
    private lateinit var appid: String

    /** 登录成功 */
    private var successCallback: ((Pair<WxTokenBean, WxUserInfoBean>, String) -> Unit)? = null

    /** 登录失败 */
    private var failureCallback: ((Int, Throwable) -> Unit)? = null

    /** 支付结果 */
    private var payCallback: ((Boolean?, Int?, Throwable?) -> Unit)? = null

    /** IWXAPI 是第三方app和微信通信的openapi接口 */
    private var api: IWXAPI? = null


    /**
     * Before init, api is null and the intent is ignored, but the activity is still finished.
     */
    fun handleActivityIntent(act: Activity) {
        // 如果没回调 onResp，八成是这句没有写
        api?.handleIntent(act.intent, this)
        act.finish()
    }


    /** 获取accessToken */
    private fun fetchAccessToken(code: String) {
        // Each call starts a new coroutine in a fresh MainScope, and the user-info request runs in
        // another one.
        MainScope().launch {

            val request = HttpRequests.get(ACCESS_TOKEN_URL)
                .addParam("appid", appid)
                .addParam("secret", secret)
                .addParam("grant_type", "authorization_code")
                .addParam("code", code)

            request.execute<WxTokenBean>().onSuccess {

                Logger.log("get access token :$it")

                // Success is judged only by expires_in being exactly 7200. Any other value,
                // including null, takes the failure branch.
                when (it.expires_in) {
                    EXPIRES_IN_OK -> {//成功

                        Logger.log("get access token success")

                        fetchUserInfo(it)
                    }

                    else -> {
                        Logger.log("get access token failed: 错误码:${it.errcode} ${it.errmsg}")
                        Logger.log("https://developers.weixin.qq.com/doc/oplatform/Return_codes/Return_code_descriptions_new.html")

                        withContext(Dispatchers.Main) {
                            // errcode is parsed from text, so "40029" becomes 40029. A missing or
                            // non-numeric code becomes CODE_UNKNOWN_ERROR.
                            failureCallback?.invoke(it.errcode?.toIntOrNull() ?: AhzyLib.CODE_UNKNOWN_ERROR, Throwable("err_msg:${it.errmsg}"))

                        }
                    }
                }

            }.onFailure {

                Logger.log("get access token failed:$it")

                withContext(Dispatchers.Main) {

                    failureCallback?.invoke(AhzyLib.CODE_UNKNOWN_ERROR, it)
                }
            }
        }


    }


    /** 获取用户数据 */
    private fun fetchUserInfo(token: WxTokenBean) {
        MainScope().launch {

            val request = HttpRequests.get(USER_INFO_URL)
                .addParam("access_token", token.access_token ?: "")
                .addParam("openid", token.openid ?: "")

            request.execute<WxUserInfoBean>().onSuccess {

                Logger.log("user info:$it")

                withContext(Dispatchers.Main) {

                    // The second argument repeats the access token, or an empty string when it is
                    // null.
                    successCallback?.invoke(Pair(token, it), token.access_token ?: "")
                }

            }.onFailure {

                Logger.log("get user info failed:$it")

                withContext(Dispatchers.Main) {

                    failureCallback?.invoke(AhzyLib.CODE_UNKNOWN_ERROR, it)
                }

            }

        }
    }


    /**
     * login and pay depend on this call. Without it, api stays null, isWxInstalled reads false,
     * and both report the app as not installed.
     */
    fun init(context: Context, appID: String, secret: String) {
        this.secret = secret
        appid = appID
        api = WXAPIFactory.createWXAPI(context, appID, true)

        val result: Boolean? = api?.registerApp(appID)

        Logger.log("register app success:$result")

        // 微信刷新时重新注册 app
        context.applicationContext.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // The receiver keeps the appID passed to this call and registers it again each
                    // time the broadcast arrives.
                    api?.registerApp(appID)
                }
            },
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        )
    }


    val isWxInstalled: Boolean
        get() = api?.isWXAppInstalled ?: false


    fun login(
        success: (Pair<WxTokenBean, WxUserInfoBean>, String) -> Unit,
        failed: (Int, Throwable) -> Unit
    ) {

        // Here the failure callback runs at once on the caller's thread, and the stored callbacks
        // are left unchanged.
        if (isWxInstalled.not()) {
            failed.invoke(AhzyLib.CODE_APP_NOT_INSTALLED, Throwable("wx is not install"))
            return
        }

        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "wechat_sdk_demo_test" // 非必要
        }

        api?.sendReq(req)

        // Both fields replace any earlier callbacks, so a second login before the first response
        // makes the first caller's callbacks unreachable.
        successCallback = success
        failureCallback = failed
    }


    /** 微信支付 */
    fun pay(info: WxPayBean, weChatPayCallback: (Boolean?, Int?, Throwable?) -> Unit) {

        if (isWxInstalled.not()) {

            // This path reports 10002 straight to the given callback and does not store it in
            // payCallback.
            weChatPayCallback.invoke(false, 10002, Throwable("wx is not install"))
            return
        }

        // The stored callback replaces any earlier one, and only the latest pay call gets the
        // result from onResp.
        payCallback = weChatPayCallback


        Logger.log("发起微信支付")


        // Each field is copied unchanged from the WxPayBean.
        val req = PayReq().apply {
            appId = info.appId
            partnerId = info.partnerId
            prepayId = info.prepayId
            packageValue = info.packageValue
            nonceStr = info.nonceStr
            timeStamp = info.timeStamp
            sign = info.sign
        }


        api?.sendReq(req)
    }


    /**
     * Requests from WeChat are only logged.
     */
    override fun onReq(req: BaseReq) {

        Logger.log("req:$req")

    }


    /**
     * The response type picks the flow: the auth type leads to login handling, and the literal 5
     * leads to payment handling. Any other type is only logged.
     */
    override fun onResp(resp: BaseResp) {

        Logger.log("wechat resp errorCode:${resp.errCode} type:${resp.type}")

        when (resp.type) {

            // 授权登录
            ConstantsAPI.COMMAND_SENDAUTH -> if (resp.errCode == BaseResp.ErrCode.ERR_OK) {//登录成功

                val authResp = resp as SendAuth.Resp

                val code = authResp.code

                Logger.log("微信登录成功 code:${code}")

                fetchAccessToken(code)

            } else {
                Logger.log("微信登录失败:$resp")
                // A user cancel becomes CODE_USER_CANCELLED, and every other error code is passed
                // on unchanged. The message holds the raw code.
                failureCallback?.invoke(
                    if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                        AhzyLib.CODE_USER_CANCELLED
                    } else {
                        resp.errCode
                    }, Throwable("code:${resp.errCode}")
                )
            }

            // 支付
            5 -> {

                when (resp.errCode) {

                    // On success the code and error arguments are both null.
                    BaseResp.ErrCode.ERR_OK -> {

                        payCallback?.invoke(true, null, null)

                    }

                    else -> {
                        // A user cancel becomes 10003, and any other code is passed through. The
                        // first argument is always false here.
                        payCallback?.invoke(
                            false, if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                                10003
                            } else {
                                resp.errCode
                            }, Throwable("code:${resp.errCode}")
                        )

                    }
                }
            }

        }

    }
}
