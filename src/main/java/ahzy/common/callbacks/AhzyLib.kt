/*
 * Gathers the app's login, payment, sharing, ad-display, ad-tracking, attribution and update-check
 * entry points in one singleton. Platform plugins are stored in nullable fields by the init
 * methods. Most calls reach them through safe calls, so an unregistered plugin makes those calls
 * do nothing, while the WeChat and QQ login and the pay methods report an error code instead. The
 * Application and MainApi are looked up through Koin on every call, and the Application is cast to
 * AhzyApplication or IAhzyParamsProvider where needed. Every successful login runs the same steps:
 * save the user with its token, set the Authorization header, track a first registration, call
 * stopTracking, then call back.
 */
package ahzy.common.callbacks

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.GravityInt
import androidx.appcompat.widget.ContentFrameLayout
import androidx.fragment.app.FragmentActivity
import yc.DensityUtils
import image.ImageLoader
import logging.Logger
import splash.AppStateProvider
import app.statistics.StatisticsRecorder
import app.ads.AdListener.AdType as TopOnAdType
import app.ads.AdOptionManager
import app.device.AppStoreHelper
import app.device.ChannelUtils
import app.device.PhoneValidator
import app.internal.ViewUtils
import app.internal.WebPageFragment
import app.internal.ScalingImageView
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.data.bean.SendPhoneCodeReq
import com.welsalia.common.data.bean.UpdateInfo
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.UserGoodTokenInfo
import com.welsalia.common.net.MainApi
import com.anythink.core.api.ATAdInfo
import com.bumptech.glide.Glide
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.NetConfig
import org.json.JSONObject
import sdk.platform.AdSdk
import sdk.platform.AuthSdk
import sdk.platform.LoginSdk
import sdk.platform.PaySdk
import sdk.platform.QqLoginSdk
import sdk.platform.ShareSdk
import sdk.platform.UserActionSdk
import sdk.platform.WxSdk
import userprefs.UserPrefs
import java.security.InvalidParameterException
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import app.ads.CryptoUtils
import app.crypto.DeviceUtils
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.QqLoginInfoBean
import org.koin.java.KoinJavaComponent.inject

/**
 * Holds process-wide state in its fields: the registered plugins, the config, the cached update
 * result and the pending splash-pause job. These live as long as the process and are shared by
 * every caller.
 */
object AhzyLib {
    /**
     * 微信
     */
    var wechatLoginPayPlugin: WxSdk? = null

    /**
     * 支付宝
     */
    var aliPayPlugin: PaySdk? = null

    /**
     * qq登录
     */
    var qqLoginPlugin: QqLoginSdk? = null

    /**
     * 分享
     */
    var sharePlugin: ShareSdk? = null

    /**
     * 应用商店广告归因
     */
    var storeAdvertisingPlugin: UserActionSdk? = null

    /**
     * 手机号一键登录
     */
    var phoneAutoLoginPlugin: LoginSdk? = null
    /**
     * Error codes passed as the Int? code argument of the login and pay callbacks. 10001 is
     * returned when the WeChat or QQ plugin is null, 10004 when no local user exists for payment,
     * and 10000 when an exception occurs after the platform step succeeded.
     */
    const val CODE_UNKNOWN_ERROR = 10000
    const val CODE_PLUGIN_NOT_REGISTERED = 10001
    const val CODE_APP_NOT_INSTALLED = 10002
    const val CODE_USER_CANCELLED = 10003
    const val CODE_NOT_LOGGED_IN = 10004
    /**
     * Filled at most once by a successful queryUpdateInfo and never cleared here. While it is
     * non-null, later checks reuse it without another network call.
     */
    private var updateInfo: UpdateInfo? = null

    /**
     * Returns null until checkAppUpdate or isNeedTipUpdate has completed a successful server
     * query.
     */
    fun getUpdateInfo(): UpdateInfo? = updateInfo

    /** 激活 */
    const val ACTIVATION_ACTION = "ACTIVATION"

    /** 注册 */
    const val REGISTER_ACTION = "REGISTER"

    /** 付费 */
    const val API_PAY_ACTION = "API_PAY"

    /** 广告变现 */
    const val AD_UP_ACTION = "AD_UP"

    /**
     * Logs the click with the same params map that was logged for the banner show event. It then
     * opens the "url" entry in WebPageFragment, or an empty string when that entry is missing or
     * null.
     */
    fun <T : View> onBannerClick(container: FrameLayout, adEventParams: Map<String, String?>, view: T) {
        MobclickAgent.onEvent(container.context, "interactive_ad_banner_click", adEventParams)

        WebPageFragment.start(container.context, adEventParams["url"] ?: "")
    }

    fun <T : View> onFloatClick(
        activity: Activity?,
        layout: FrameLayout?,
        adEventParams: Map<String, String?>,
        view: T
    ) {
        // Uses the activity as the context when present, otherwise the layout's context. If both
        // are null, onEvent receives null.
        MobclickAgent.onEvent(activity ?: layout?.context, "interactive_ad_float_click", adEventParams);

        // With a null activity this needs a non-null layout, because its context is taken with !!.
        WebPageFragment.start(activity ?: layout!!.context, adEventParams["url"] ?: "")
    }

    // 暂停后台开屏广告时启动的任务
    private var splashAdJob: Job? = null

    /**
     * 打开微信客服
     */
    var weChatCustomerServicePlugin: AuthSdk? = null

    /**
     * 引力引擎
     */
    var gravityEnginePlugin: AdSdk? = null

    /**
     * Starts as a default AhzyConfig, so getConfig never returns null even if setConfig was never
     * called.
     */
    private var config: AhzyConfig = AhzyConfig()

    fun getConfig(): AhzyConfig = config

    /**
     * A null argument, including the default, leaves the current config unchanged, so setConfig()
     * with no arguments does nothing.
     */
    fun setConfig(config: AhzyConfig? = null) {
        if (config != null) {
            this.config = config
        }
    }

    /**
     * 应用商店广告归因
     */
    fun initStoreAdvertising(iStoreAdvertisingPlugin: UserActionSdk) {
        // Resolves the Application from Koin, because the privacy check and the plugin init both
        // need it.
        val app = inject<Application>(Application::class.java).value

        // Privacy gate: until UserPrefs reports agreement, this throws a plain Throwable before
        // the plugin is stored. A catch (Exception) will not catch it.
        if (!UserPrefs.isAgreed(app))
            throw Throwable("please register storeAdvertisingPlugin after privacy policy agreed")
        storeAdvertisingPlugin = iStoreAdvertisingPlugin
        iStoreAdvertisingPlugin.init(app, "https://advertise.example")
    }

    /**
     * Only re-enables splash ads on the Application, which must be an AhzyApplication or the cast
     * fails. Any running pause job is not cancelled here.
     */
    fun resumeBgSplashAd() {
        Logger.d("resumeBgSplashAd")
        (inject<Application>(Application::class.java).value as AhzyApplication).enableSplashAd()
    }

    fun pauseBgSplashAd() {
        Logger.d("pauseBgSplashAd")
        // Cancels the previous pause job first, so repeated pauses leave only the newest
        // pauseBgSplashAdCoroutine running.
        splashAdJob?.cancel()

        (inject<Application>(Application::class.java).value as AhzyApplication).disableSplashAd()
        // Keeps the Job so that a later pauseBgSplashAd can cancel it. GlobalScope ties the job to
        // no screen's lifecycle.
        splashAdJob = GlobalScope.launch { pauseBgSplashAdCoroutine() }
    }

    /**
     * 获取手机自动登录的token
     */
    fun loginWithPhoneAuto(
        context: Context,
        callback: (
            success: Boolean,
            user: User?,
            code: Int?,
            msg: String?
        ) -> Unit,
        onFail: ((Any?) -> Unit)? = null
    ) {
        // Wraps the four-argument callback in PhoneAutoLoginCallback, which turns the plugin's
        // token into a server login. When no plugin is registered, neither callback nor onFail is
        // ever invoked.
        phoneAutoLoginPlugin?.getAutoPhoneLoginToken(context, PhoneAutoLoginCallback(callback), onFail)
    }

    /**
     * 初始化手机快捷登录
     */
    fun initPhoneAutoLogin(phoneAutoLoginPlugin: LoginSdk, openAppId: String? = null, appKey: String? = null) {
        val app = inject<Application>(Application::class.java).value

        // Same privacy gate as initStoreAdvertising: the plugin is neither stored nor initialised
        // before agreement.
        if (!UserPrefs.isAgreed(app)) throw Throwable("please register phoneLoginPlugin after privacy policy agreed")
        this.phoneAutoLoginPlugin = phoneAutoLoginPlugin
        phoneAutoLoginPlugin.init(openAppId, appKey)
    }

    /**
     * Returns MainApi.getAccountCount directly, with no caching and no error handling, so network
     * failures reach the caller.
     */
    suspend fun getUserGoodTokenInfo(): UserGoodTokenInfo {
        val mainApi = inject<MainApi>(MainApi::class.java).value
        return mainApi.getAccountCount()
    }

    /**
     * 初始化微信客服
     */
    fun initWeChatCustomerService(
        weChatCustomerServicePlugin: AuthSdk,
        wechatAppId: String,
        wechatCorpId: String,
        wechatScopeIdSecret: String
    ) {
        // Stored before reportLogin runs, so the plugin stays registered even if reportLogin
        // throws. No privacy check happens here.
        this.weChatCustomerServicePlugin = weChatCustomerServicePlugin
        weChatCustomerServicePlugin.reportLogin(wechatAppId, wechatCorpId, wechatScopeIdSecret)
    }

    /**
     * 初始化引力引擎
     */
    fun initGravityEngine(gravityEnginePlugin: AdSdk, accessToken: String, aesKey: String) {
        this.gravityEnginePlugin = gravityEnginePlugin

        // The Application comes from Koin, while the token and key are passed through unchanged to
        // the plugin's init.
        gravityEnginePlugin.init(inject<Application>(Application::class.java).value, accessToken, aesKey)
    }

    /**
     * 初始化支付宝
     */
    fun initAliPay(iAliPayPlugin: PaySdk) {
        // Only stores the plugin; no init call is made on it.
        aliPayPlugin = iAliPayPlugin
    }

    /**
     * 打开微信客服界面
     */
    suspend fun openCustomerService(
        context: Context,
        successCallback: () -> Unit,
        failCallback: (Throwable) -> Unit
    ) {
        // When no plugin is registered this returns without calling either callback.
        weChatCustomerServicePlugin?.authorize(context, successCallback, failCallback)
    }

    /**
     * 初始化分享
     */
    fun initSharePlugin(
        iSharePlugin: ShareSdk,
        wechatAppId: String,
        wechatAppSecret: String,
        qqAppId: String,
        qqAppSecret: String
    ) {
        // Stored before init, so sharePlugin is set even if init throws.
        sharePlugin = iSharePlugin

        iSharePlugin.init(
            inject<Application>(Application::class.java).value,
            wechatAppId,
            wechatAppSecret,
            qqAppId,
            qqAppSecret
        )
    }

    /**
     * 处理ShareActivity
     */
    fun handleShareActivity(activity: Activity) {
        // Only forwards to the share plugin's cancel for this activity; nothing happens when
        // sharing is not registered.
        sharePlugin?.cancel(activity)
    }

    /***
     * 转换TopOn广告平台ID
     */
    fun mapNetworkFirmId(topOnNetWorkFirmId: Int): AdSdk.AdNetwork? {
        // Converts a TopOn network firm id to the tracker's enum. For example, 15 or 46 gives Csj,
        // 8 gives Gdt, and any unlisted id such as 7 gives null, which makes trackTopOnAd drop the
        // event.
        return when (topOnNetWorkFirmId) {
            15, 46 -> AdSdk.AdNetwork.Csj
            8 -> AdSdk.AdNetwork.Gdt
            28 -> AdSdk.AdNetwork.Ks
            22 -> AdSdk.AdNetwork.Baidu
            6 -> AdSdk.AdNetwork.Mint
            else -> null
        }
    }

    fun getUmengChannel2(context: Context): String {
        // Plain pass-through to ChannelUtils. Every login request and the update check use this
        // value as the channel.
        return ChannelUtils.getUmengChannel(context)
    }

    /**
     * 第三方好友分享链接
     */
    fun shareWebPage(
        activity: Activity,
        url: String,
        title: String,
        desc: String,
        imgRes: Any? = null,
        channel: ShareSdk.ShareChannel? = null,
        callback: ShareSdk.ShareCallback? = null
    ) {
        // Splash ads are paused before the share plugin takes over. The argument channel == null
        // is true exactly when the caller did not fix a share channel.
        pauseBgSplashAd()
        sharePlugin?.shareH5(
            activity,
            title,
            desc,
            url,
            imgRes,
            channel == null,
            channel,
            callback
        )
    }

    /**
     * @param activity 上下文
     * @param musicUrl 音乐第三方播放地址
     * @param musicJumpUrl 音乐点击跳转地址
     * @param title 分享标题
     * @param desc 分享描述
     * @param imgRes 图片资源
     * @param callback 分享结果回调
     * 第三方好友分享音乐
     */
    fun shareMusic(
        activity: Activity,
        musicUrl: String,
        musicJumpUrl: String,
        title: String? = null,
        desc: String? = null,
        imgRes: Any? = null,
        channel: ShareSdk.ShareChannel? = null,
        callback: ShareSdk.ShareCallback? = null
    ) {
        // Same order as shareWebPage: pause splash ads, then hand off. Null title, desc and image
        // are passed through as they are.
        pauseBgSplashAd()
        sharePlugin?.shareMusic(
            activity,
            musicUrl,
            musicJumpUrl,
            title,
            desc,
            imgRes,
            channel == null,
            channel,
            callback
        )
    }

    /**
     * 第三方好友分享视频网址
     */
    fun shareVideo(
        activity: Activity,
        videoUrl: String,
        title: String? = null,
        desc: String? = null,
        imgRes: Any? = null,
        channel: ShareSdk.ShareChannel? = null,
        callback: ShareSdk.ShareCallback? = null
    ) {
        // The boolean passed after imgRes is again true only when no channel was given.
        pauseBgSplashAd()
        sharePlugin?.shareVideo(
            activity,
            videoUrl,
            title,
            desc,
            imgRes,
            channel == null,
            channel,
            callback
        )
    }

    /**
     * 第三方好友分享本地图片、网络图片
     */
    fun shareImage(
        activity: Activity,
        image: Any,
        desc: String? = null,
        imgThumb: Any? = null,
        channel: ShareSdk.ShareChannel? = null,
        callback: ShareSdk.ShareCallback? = null
    ) {
        // image is typed Any, so the share plugin decides which image sources it accepts.
        pauseBgSplashAd()
        sharePlugin?.shareImage(
            activity,
            image,
            desc,
            imgThumb,
            channel == null,
            channel,
            callback
        )
    }

    /**
     * 初始化微信登录支付
     */
    fun initWeChatLoginPay(iWeChatLoginPayPlugin: WxSdk, appId: String, appSecret: String) {
        wechatLoginPayPlugin = iWeChatLoginPayPlugin
        // Stored before init, and the same plugin field serves WeChat login, payment and
        // isLoginChannelRegistered.
        iWeChatLoginPayPlugin.init(inject<Application>(Application::class.java).value, appId, appSecret)
    }

    /**
     * 初始化QQ登录
     */
    fun initQqLogin(iQqLoginPlugin: QqLoginSdk, appId: String) {
        qqLoginPlugin = iQqLoginPlugin
        // QQ results also rely on onActivityResult forwarding to this plugin.
        iQqLoginPlugin.init(appId)
    }

    /**
     * 清除登录状态
     */
    fun clearLoginState(context: Context) {
        // Clears the local user and the auth header without a server call, unlike logout. It also
        // leaves tracking unchanged.
        UserPrefs.clearUser(context)
        NetConfig.headerParams["Authorization"] = null
    }

    fun loadCustomerServiceWebView(
        activity: Activity,
        customerServiceUrl: String,
        successCallback: () -> Unit,
        failCallback: (e: Throwable) -> Unit
    ) {
        // Looks up the activity's content frame, which receives the hidden WebView.
        val layout = activity.window?.decorView?.rootView?.findViewById<ContentFrameLayout>(android.R.id.content)

        // runCatching sends every failure, including the missing-layout Throwable, to failCallback
        // instead of throwing.
        runCatching {
            layout?.let { viewGroup ->
                val webView = WebView(activity).apply {
                    // A 1×1 size lets the page load and redirect while staying practically
                    // invisible.
                    layoutParams = ViewGroup.LayoutParams(1, 1)

                    settings.javaScriptEnabled = true
                    settings.allowFileAccess = true
                    settings.domStorageEnabled = true
                    settings.databaseEnabled = true
                    settings.allowFileAccessFromFileURLs = true

                    webViewClient = WeixinRedirectWebViewClient(
                        this,
                        viewGroup,
                        successCallback,
                        failCallback
                    )
                }
                // Loading starts before the view is attached; the WebView is added to the content
                // frame right after.
                webView.loadUrl(customerServiceUrl)

                viewGroup.addView(webView)
            } ?: throw Throwable("未找到根布局")
        }.onFailure(failCallback)
    }

    /**
     * 跳转至应用商店
     */
    fun jumpToAppStore(context: Context, gotoOtherAppStore: Boolean = false): Boolean {
        // The other-market attempt only runs when openMarket returns false. The result is true if
        // either attempt succeeded.
        return AppStoreHelper.openMarket(context) ||
                AppStoreHelper.openOtherMarket(context, gotoOtherAppStore)
    }

    /**
     * 初始化插屏广告
     */
    fun initInteractiveAdInterstitial(
        activity: FragmentActivity,
        pageStateProvider: AppStateProvider,
        adPlacementId: String? = null
    ) {
        try {
            // Checks the remote switch for the interactive interstitial before any placement
            // fallback.
            val adOpen = AdOptionManager.isOperationEnabled("interactive_ad_interstitial")

            // 1. 优先使用交互广告
            if (adOpen) {
                // When the interactive ad is enabled and has an image URL, the method returns
                // here, so the placement branch is skipped.
                if (!AdOptionManager.getAdUrlBySource("interactive_ad_interstitial_image").isNullOrEmpty()) {
                    // The interstitial image dialog (InterstitialAdTarget) is not part of this app.
                    return
                }
            }

            // 2. 交互广告无效时使用广告位
            if (!adPlacementId.isNullOrEmpty()) {
                // This runs when the image ad is disabled or has no URL, but only if a placement
                // id was supplied; otherwise nothing is shown.
                // The TopOn interstitial (AutoInterstitialManager) is not part of this app.
                Logger.d("interstitial $adPlacementId not loaded")
            }
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, so a bad config never reaches the calling
            // activity.
            Logger.d("initInteractiveAdInterstitial error: ${e.message}")
            // 出错时不显示广告，避免崩溃
        }
    }

    /**
     * 初始化交互广告Banner显示
     */
    fun initInteractiveAdBanner(container: FrameLayout) {
        // Each early return leaves the container's existing children in place, because
        // removeAllViews only runs after both checks pass.
        try {
            // 检查配置是否允许显示
            if (!AdOptionManager.isOperationEnabled("interactive_ad_banner")) {
                return
            }

            // 从配置中获取图片URL
            val adUrl = AdOptionManager.getAdUrlBySource("interactive_ad_banner_image")
            // Empty and null URLs are treated the same: nothing is shown.
            if (adUrl.isNullOrEmpty()) {
                return
            }

            // 清空之前的内容
            container.removeAllViews()

            // Fills the width and wraps the height; ScalingImageView is responsible for the
            // image's aspect.
            val imageView = ScalingImageView(container.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            }

            // 加载图片
            ImageLoader.load(imageView, adUrl)

            // The click URL can be null in this map. onBannerClick then opens an empty string.
            val adEventParams = mapOf("url" to AdOptionManager.getAdUrlBySource("interactive_ad_banner_url"))

            // The show event is logged as soon as the view is built, before the image has finished
            // loading.
            MobclickAgent.onEvent(container.context, "interactive_ad_banner_show", adEventParams)

            // 添加点击事件
            imageView.setOnClickListener {
                // The click reuses the same params map, so show and click events carry the same
                // URL.
                onBannerClick(container, adEventParams, it)
            }

            // 添加到容器
            container.addView(imageView)
        } catch (e: Exception) {
            // Any exception during setup is logged and the banner is simply absent.
            Logger.d("initInteractiveAdBanner error: ${e.message}")
            // 出错时不显示广告，避免崩溃
        }
    }

    /**
     * 初始化交互广告浮窗显示
     */
    fun initInteractiveAdFloat(
        activity: Activity? = null,
        container: FrameLayout? = null,
        @GravityInt floatBtnGravity: Int? = null,
        floatBtnSize: Int? = null,
        marginRight: Int? = null,
        marginBottom: Int? = null
    ) {
        try {
            // Same gating as the banner: the remote switch must be on and an image URL must be
            // present.
            if (!AdOptionManager.isOperationEnabled("interactive_ad_float")) return

            val adUrl = AdOptionManager.getAdUrlBySource("interactive_ad_float_image")
            if (adUrl.isNullOrEmpty()) return

            // floatBtnSize is used as pixels. Without it the size is dp2px(50); at density 3 that
            // is 150 px, which also gives default margins of 75 px.
            val targetSize = floatBtnSize ?: DensityUtils.dp2px(activity ?: container?.context, 50)

            // Prefers the activity's content frame and falls back to the given container. Parent
            // is null only when neither is available.
            val parent = activity?.window?.decorView?.rootView
                ?.findViewById<ContentFrameLayout>(android.R.id.content) ?: container

            // Removes any earlier float with the same tag, so repeated calls leave one float per
            // parent.
            parent?.findViewWithTag<ImageView>("interactiveAdFloatImage")?.let { parent.removeView(it) }

            if (parent != null) {
                // With a null activity the parent is the container, so the container's context
                // exists here.
                ImageView(activity ?: container!!.context).apply {
                    tag = "interactiveAdFloatImage"
                    layoutParams = FrameLayout.LayoutParams(targetSize, targetSize).also {
                        // Defaults to the bottom-end corner. Margins default to half the size, so
                        // a 150 px button sits 75 px from the right and bottom edges.
                        it.gravity = floatBtnGravity ?: (Gravity.END or Gravity.BOTTOM)
                        it.rightMargin = marginRight ?: (targetSize / 2)
                        it.bottomMargin = marginBottom ?: (targetSize / 2)
                    }

                    ImageLoader.load(this, adUrl)
                    val adEventParams = mapOf("url" to AdOptionManager.getAdUrlBySource("interactive_ad_float_url"))

                    MobclickAgent.onEvent(activity ?: container?.context, "interactive_ad_float_show", adEventParams);

                    // Click handling goes through onFloatClick, which logs the click and opens the
                    // configured URL.
                    setOnClickListener { onFloatClick(activity, container, adEventParams, it) }

                    ViewUtils.fadeIn(this, 100L)
                    // After 300 ms, any saved float position from ViewUtils replaces the gravity
                    // placement by translation.
                    postDelayed({ applyFloatPosition(this) }, 300)
                    parent.addView(this)
                }
            }
        } catch (e: Exception) {
            Logger.d("initInteractiveAdFloatImage error: ${e.message}")
            // 忽略异常，避免崩溃
        }
    }

    /**
     * 坐标不全为0时，将浮窗平移到该坐标
     */
    private fun applyFloatPosition(floatView: ImageView) {
        // Only a position other than (0, 0) moves the view. For example, (120, -40) shifts it 120
        // px right and 40 px up, while (0, 0) keeps the gravity and margin placement.
        val position = ViewUtils.getFloatPosition(floatView.context)
        if (position.x != 0f || position.y != 0f) {
            floatView.translationX = position.x
            floatView.translationY = position.y
        }
    }

    /**
     * 微信登录
     */
    fun loginWithWeChat(
        callback: (
            success: Boolean,
            user: User?,
            code: Int?,
            msg: String?
        ) -> Unit
    ) {
        // The Application is resolved before the plugin check and passed to WeChatLoginCallback
        // for the server login.
        val application = inject<Application>(Application::class.java).value

        // 检查插件是否初始化
        if (wechatLoginPayPlugin == null) callback(
            false,
            null,
            CODE_PLUGIN_NOT_REGISTERED,
            "please register wechat plugin first!!!"
        )
        else wechatLoginPayPlugin?.loginWeChat(WeChatLoginCallback(callback, application))
    }

    /**
     * QQ登录
     */
    fun loginWithQQ(
        activity: Activity,
        callback: (
            success: Boolean,
            user: User?,
            code: Int?,
            msg: String?
        ) -> Unit
    ) {
        // Same pattern as WeChat: a missing plugin gives 10001 at once, otherwise the plugin's
        // result goes to QqLoginCallback.
        val application = inject<Application>(Application::class.java).value

        // 检查插件是否初始化
        if (qqLoginPlugin == null) callback(
            false,
            null,
            CODE_PLUGIN_NOT_REGISTERED,
            "please register qq plugin first!!!"
        )
        else qqLoginPlugin?.loginQq(activity, QqLoginCallback(callback, application))
    }

    /**
     * 发送验证码
     */
    suspend fun sendLoginPhoneCode(phone: String): String {
        // 校验参数有效性
        if (!PhoneValidator.isValid(phone)) throw InvalidParameterException("手机号格式不正确")

        // The Application must implement IAhzyParamsProvider, otherwise this cast throws.
        val paramsProvider = inject<Application>(Application::class.java).value as IAhzyParamsProvider
        val mainApi = inject<MainApi>(MainApi::class.java).value

        // The packet value is encrypted with CryptoUtils.desEncrypt before it is sent, the same
        // way the login requests do it.
        val packetSha = CryptoUtils.desEncrypt(paramsProvider.getPacketSha())

        val req = SendPhoneCodeReq(phone, packetSha)

        val resp = mainApi.sendPhoneCode(req)

        // The returned uuid must be passed back as phoneCodeUuid to loginWithPhoneCode.
        return resp.uuid
    }

    /**
     * 手机号登录
     */
    fun loginWithPhoneCode(
        phone: String,
        phoneCodeUuid: String,
        phoneCode: String,
        callback: (
            success: Boolean,
            user: User?,
            msg: String?
        ) -> Unit
    ) {
        val application = inject<Application>(Application::class.java).value
        val mainApi = inject<MainApi>(MainApi::class.java).value

        // Each call starts a new MainScope that nobody cancels. The callback therefore runs on the
        // main dispatcher even after the caller is gone.
        MainScope().launch {
            // No invitation code is sent on this path; the SMS uuid goes in as the final argument.
            loginWithPhoneCode(
                mainApi,
                application,
                phone,
                null,
                phoneCode,
                callback,
                phoneCodeUuid
            )
        }
    }

    /**
     * 获取用户信息
     */
    suspend fun getCurrentUser(): User? {
        val application = inject<Application>(Application::class.java).value

        // Without a stored user, or with a user whose token is null, this returns null without any
        // network call.
        val localUser = UserPrefs.getUser(application)

        return if (localUser != null && localUser.token != null) {
            // Otherwise the user is refreshed from the server, which also rewrites the local copy.
            queryUserInfo(application)
        } else null
    }

    /**
     * 获取用户信息
     */
    suspend fun queryUserInfo(context: Context): User {
        val mainApi = inject<MainApi>(MainApi::class.java).value

        // The server response replaces every local field except the token, which is copied over
        // below.
        val user = mainApi.getUserInfo()

        // 沿用本地保存的token
        user.token = getUser(context)?.token

        // Saving happens after the token copy, so the stored user keeps its token for the
        // Authorization header.
        UserPrefs.saveUser(context, user)

        return user
    }

    /**
     * 获取本地的用户信息
     */
    fun getUser(context: Context): User? {
        // Reads only local storage; callers that need fresh data use queryUserInfo.
        return UserPrefs.getUser(context)
    }


    /**
     * 是否VIP用户
     */
    fun isUserVip(context: Context): Boolean {
        val user = getUser(context)
        // Only an explicit mStatus of true counts; false, null or no user all give false.
        return user?.mStatus == true
    }

    /**
     * 用户是否登录
     */
    fun isUserLoggedIn(context: Context): Boolean {
        val user = getUser(context)
        // Checks only that a local user exists, without looking at the token.
        return user != null
    }

    /**
     * 退出登录
     */
    suspend fun logout() {
        val mainApi = inject<MainApi>(MainApi::class.java).value

        // Logs out on the server first. If that call throws, the local user, header and tracking
        // stay untouched.
        mainApi.logout()

        UserPrefs.clearUser(inject<Application>(Application::class.java).value)
        NetConfig.headerParams["Authorization"] = null

        // After the local state is cleared, clearTracking calls showAd and flush on the tracking
        // plugin.
        clearTracking()
    }

    /**
     * 获取单次使用商品列表
     */
    suspend fun getSingleUseGoodList(
        goodGroupId: String,
        needLogin: Boolean = true
    ): List<GoodInfo> {
        // needLogin picks the token-based endpoint. Otherwise the endpoint without a token is
        // used, and that one sorts with a different comparator.
        return if (needLogin) {
            getGoodList(goodGroupId, "SINGLE_USE")
        } else {
            getGoodListWithOutToken(goodGroupId, "SINGLE_USE")
        }
    }

    suspend fun fetchServerStatus() {
        val mainApi = inject<MainApi>(MainApi::class.java).value

        // Calls consumeOneCount and discards its result. Errors reach the caller.
        mainApi.consumeOneCount()
    }

    /**
     * 次数购买商品列表
     */
    suspend fun getBuyCountGoodList(
        goodGroupId: String,
        needLogin: Boolean = true
    ): List<GoodInfo> {
        return if (needLogin) {
            getGoodList(goodGroupId, "BUY_COUNT")
        } else {
            getGoodListWithOutToken(goodGroupId, "BUY_COUNT")
        }
    }

    /**
     * 时长购买商品列表
     */
    suspend fun getBuyDurationGoodList(
        goodGroupId: String,
        needLogin: Boolean = true
    ): List<GoodInfo> {
        return if (needLogin) {
            getGoodList(goodGroupId, "BUY_DURATION")
        } else {
            getGoodListWithOutToken(goodGroupId, "BUY_DURATION")
        }
    }

    /**
     * 获取指定商品组的商品列表
     */
    suspend fun getGoodList(
        goodGroupId: String,
        goodType: String = "BUY_DURATION"
    ): List<GoodInfo> {
        val mainApi = inject<MainApi>(MainApi::class.java).value
        val goodList = mainApi.getGoodInfoList(goodGroupId, goodType)
        // Keeps only items whose displaySwitch is exactly true, dropping false and null, then
        // sorts with GoodSortComparator.
        return goodList.filter { it.displaySwitch == true }.sortedWith(GoodSortComparator())
    }

    /**
     * 获取指定商品组的商品列表
     */
    suspend fun getGoodListWithOutToken(
        goodGroupId: String,
        goodType: String = "BUY_DURATION"
    ): List<GoodInfo> {
        val mainApi = inject<MainApi>(MainApi::class.java).value
        val goodList = mainApi.getGoodInfoListNot(goodGroupId, goodType)
        // Same filter as getGoodList, but sorted with GoodSortComparator2 and fetched through
        // getGoodInfoListNot.
        return goodList.filter { it.displaySwitch == true }.sortedWith(GoodSortComparator2())
    }

    /**
     * 创建微信支付订单
     */
    fun createWeChatOrder(
        goodName: String,
        actualAmount: Double,
        callback: (Boolean, OrderStatusWithOutTokenResp?, Int?, String?) -> Unit
    ) {
        // Splash ads are paused before any order is created, so they stay paused even if order
        // creation fails.
        pauseBgSplashAd()

        val application = inject<Application>(Application::class.java).value

        MainScope().launch { weChatOrderCoroutine(application, actualAmount, goodName, callback) }
    }

    /**
     * 创建支付宝支付订单
     */
    fun createAliPayOrder(
        activity: Activity,
        goodName: String,
        actualAmount: Double,
        callback: (Boolean, OrderStatusWithOutTokenResp?, Int?, String?) -> Unit
    ) {
        pauseBgSplashAd()

        val application = inject<Application>(Application::class.java).value

        // The Alipay order coroutine is an Application extension and also needs the activity.
        MainScope().launch { application.aliPayOrderCoroutine(actualAmount, goodName, callback, activity) }
    }

    /**
     * 微信支付
     */
    fun payWithWeChat(
        goodId: Long,
        actualAmount: Double,
        callback: (success: Boolean, code: Int?, msg: String?) -> Unit
    ) {
        val application = inject<Application>(Application::class.java).value

        val user = UserPrefs.getUser(application)

        // The login check comes before the pause, so a logged-out call neither pauses splash ads
        // nor starts a coroutine.
        if (user == null) callback(false, CODE_NOT_LOGGED_IN, "please login first!!!")
        else {
            pauseBgSplashAd()

            MainScope().launch {
                // The stored user is passed in with the good id and amount.
                WePayCoroutine(application, goodId, user, actualAmount, callback)
            }
        }
    }

    /**
     * 支付宝支付
     */
    fun payWithAliPay(
        activity: Activity,
        goodId: Long,
        actualAmount: Double,
        callback: (success: Boolean, code: Int?, msg: String?) -> Unit
    ) {
        val application = inject<Application>(Application::class.java).value

        val user = UserPrefs.getUser(application)

        // Same guard as payWithWeChat: with no local user the callback gets 10004 synchronously.
        if (user == null) {
            callback(false, CODE_NOT_LOGGED_IN, "please login first!!!")
        } else {
            pauseBgSplashAd()

            MainScope().launch {
                aliPayCoroutine(
                    application,
                    goodId,
                    user,
                    actualAmount,
                    callback,
                    activity
                )
            }
        }
    }

    fun payWithChannel(
        activity: Activity,
        payChannel: PayChannel,
        goodId: Long,
        actualAmount: Double,
        callback: (success: Boolean, code: Int?, msg: String?) -> Unit
    ) {
        // The when covers both PayChannel values and routes to the matching pay method.
        when (payChannel) {
            PayChannel.ALIPAY -> {
                payWithAliPay(activity, goodId, actualAmount, callback)
            }

            PayChannel.WEPAY -> {
                payWithWeChat(goodId, actualAmount, callback)
            }
        }
    }

    fun createOrderWithChannel(
        activity: Activity,
        payChannel: PayChannel,
        goodName: String,
        actualAmount: Double,
        callback: (Boolean, OrderStatusWithOutTokenResp?, Int?, String?) -> Unit
    ) {
        // Same routing as payWithChannel, but to order creation, which needs no logged-in user.
        when (payChannel) {
            PayChannel.ALIPAY -> {
                createAliPayOrder(activity, goodName, actualAmount, callback)
            }

            PayChannel.WEPAY -> {
                createWeChatOrder(goodName, actualAmount, callback)
            }
        }
    }

    fun loginByChannel(
        activity: Activity,
        loginChannel: LoginChannel,
        callback: (
            success: Boolean,
            user: User?,
            code: Int?,
            msg: String?
        ) -> Unit
    ) {
        // Routes to the login method, which itself reports 10001 when its plugin is missing.
        when (loginChannel) {
            LoginChannel.WECHAT -> loginWithWeChat(callback)
            LoginChannel.QQ -> loginWithQQ(activity, callback)
        }
    }

    fun isLoginChannelRegistered(loginChannel: LoginChannel): Boolean {
        // Only tells whether the matching plugin field has been set.
        return when (loginChannel) {
            LoginChannel.WECHAT -> wechatLoginPayPlugin != null
            LoginChannel.QQ -> qqLoginPlugin != null
        }
    }

    /**
     * 检查是否有版本更新
     */
    suspend fun checkAppUpdate(activity: Activity, alwaysShowDialog: Boolean = false): Boolean {
        val application = inject<Application>(Application::class.java).value
        val paramsProvider = application as IAhzyParamsProvider

        // Fills the cache at most once; later calls reuse the first successful result.
        queryUpdateInfo(application, paramsProvider)

        // The dialog is shown on the main thread only when update info exists. A failed query
        // gives false.
        return if (updateInfo != null) withContext(
            Dispatchers.Main
        ) { application.showUpdateDialogIfNeeded(alwaysShowDialog, activity) } else false
    }

    /**
     * 是否需要提示版本更新
     */
    suspend fun isNeedTipUpdate(): Boolean {
        val application = inject<Application>(Application::class.java).value
        val paramsProvider = application as IAhzyParamsProvider

        queryUpdateInfo(application, paramsProvider)

        // A missing update result counts as version 0, so it never exceeds the installed version.
        val newVersionCode = updateInfo?.versionCode ?: 0

        // Both conditions are needed. For example, server 12 against local 11 with tipsStatus true
        // gives true, but the same versions with tipsStatus false or null give false.
        return newVersionCode > paramsProvider.getVersionCode() && updateInfo?.tipsStatus == true
    }

    private suspend fun queryUpdateInfo(
        application: Application,
        paramsProvider: IAhzyParamsProvider
    ) {
        // 只获取一次，不重复获取
        if (updateInfo != null) return

        // Failures are logged and leave updateInfo null, so the next check tries the server again.
        try {
            val mainApi = inject<MainApi>(MainApi::class.java).value

            val packetSha = paramsProvider.getPacketSha()
            val channel = getUmengChannel2(application)

            // The request sends the raw packetSha, not the encrypted value used by the login
            // requests, together with the Umeng channel.
            updateInfo = mainApi.checkUpdate(packetSha, channel)
        } catch (e: Exception) {
            Logger.d("isNeedTipUpdate, e: ${e.message}")
        }
    }

    fun reportError(action: String, e: Throwable?) {
        // Puts the full stack trace under "exception". With a null e, JSONObject.put of null
        // removes the key, so the params stay empty.
        trackEvent("error", action, params = JSONObject().put("exception", e?.stackTraceToString()))
    }

    fun trackEvent(
        name: String, action: String? = null, contentId: String? = null, params: JSONObject? = null
    ) {
        // Fire-and-forget on GlobalScope; the caller gets no result and no error.
        GlobalScope.launch { addStatisticsCoroutine(action, name, contentId, params) }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Must be called from the host activity's result handling, so that the QQ plugin receives
        // the login result.
        qqLoginPlugin?.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * 记录统计事件
     */
    fun recordEvent(
        eventType: Int,
        value: Long,
        count: Int = 1,
        eCpmPerMille: Int = 1
    ) {
        // Default count and eCpmPerMille are 1, and the values go straight to the shared
        // StatisticsRecorder.
        StatisticsRecorder.getInstance().record(eventType, value, count, eCpmPerMille)
    }

    /**
     * 上报TopOn广告事件
     */
    fun trackTopOnAd(
        adInfo: ATAdInfo?,
        adType: TopOnAdType,
        adEvent: AdSdk.AdEvent,
        duration: Int? = null,
        isPlayOver: Boolean? = null
    ) {
        // Skips everything when the gravity engine is not registered. A null adInfo also results
        // in no report.
        gravityEnginePlugin ?: return

        adInfo?.let {
            // An unmapped network id, for example 99, returns from trackTopOnAd at once, so
            // nothing is reported.
            val adn: AdSdk.AdNetwork = AhzyLib.mapNetworkFirmId(it.networkFirmId) ?: return
            val adSdkAdType: AdSdk.AdType = AhzyLib.getTopOnAdType(adType) ?: return

            // The ad's ecpm is converted to Float, and the placement and source ids come from the
            // TopOn info.
            AhzyLib.trackAdEvent(
                it.topOnPlacementId,
                it.adsourceId,
                adn,
                adSdkAdType,
                adEvent,
                it.ecpm.toFloat(),
                duration,
                isPlayOver
            )
        }
    }

    /**
     * 上报广告事件
     */
    fun trackAdEvent(
        adPlacementId: String,
        adSourceId: String,
        adnType: AdSdk.AdNetwork,
        adType: AdSdk.AdType,
        adEvent: AdSdk.AdEvent,
        ecpm: Float? = null,
        duration: Int? = null,
        isPlayOver: Boolean? = null
    ) {
        Logger.d("gravityEngineTopOnAd, adPlacementId: $adPlacementId, adSourceId: $adSourceId, adnType: ${adnType.name}, adType: ${adType.name}, adEvent: ${adEvent.name}, ecpm:$ecpm, duration: $duration, isPlayOver: $isPlayOver")

        // The source label is always "topon", and null ecpm, duration and play state are passed
        // through.
        gravityEnginePlugin?.reportAdEvent(
            "topon",
            adPlacementId,
            adSourceId,
            adnType,
            adType,
            adEvent,
            ecpm,
            duration,
            isPlayOver
        )

        // Flushes after each event so it is sent without waiting for a batch.
        gravityEnginePlugin?.flush()
    }

    /**
     * 转换TopOn广告类型
     */
    fun getTopOnAdType(topOnAdType: TopOnAdType): AdSdk.AdType? {
        // Maps the five listed TopOn types to tracker types. Any other value gives null, and
        // trackTopOnAd then drops the event.
        return when (topOnAdType) {
            TopOnAdType.SPLASH -> AdSdk.AdType.Splash
            TopOnAdType.INTERSTITIAL -> AdSdk.AdType.Interstitial
            TopOnAdType.REWARD -> AdSdk.AdType.Reward
            TopOnAdType.BANNER -> AdSdk.AdType.Banner
            TopOnAdType.NATIVE -> AdSdk.AdType.Native
            else -> null
        }
    }

    /**
     * 应用商店广告归因 - 激活
     */
    suspend fun activate() {
        // The store attribution events go through sendStoreAdEvent and do nothing when no store
        // plugin is registered.
        sendStoreAdEvent(ACTIVATION_ACTION)
    }

    /**
     * 应用商店广告归因 - 注册
     */
    suspend fun trackRegister(loginType: String) {
        // The login type goes in as the only extra, under the key "login_type".
        sendStoreAdEvent(REGISTER_ACTION, mapOf(Pair("login_type", loginType)))
    }

    /**
     * 应用商店广告归因 - 付费
     */
    suspend fun trackApiPay() {
        sendStoreAdEvent(API_PAY_ACTION)
    }

    /**
     * 应用商店广告归因 - 广告变现
     */
    suspend fun trackAdUp() {
        sendStoreAdEvent(AD_UP_ACTION)
    }

    /**
     * Called after each successful login. It calls closeAd and then flushes.
     */
    fun stopTracking() {
        gravityEnginePlugin?.closeAd()

        gravityEnginePlugin?.flush()
    }

    /**
     * Called from logout. It calls showAd and then flushes.
     */
    fun clearTracking() {
        gravityEnginePlugin?.showAd()

        gravityEnginePlugin?.flush()
    }

    fun flushTracking() {
        // Calls preloadAd and then flushes.
        gravityEnginePlugin?.preloadAd()

        gravityEnginePlugin?.flush()
    }

    /**
     * 应用商店广告归因
     */
    suspend fun sendStoreAdEvent(action: String, extra: Map<String, Any>? = null) {
        // Uploads the action name and the optional extra map through the store plugin.
        storeAdvertisingPlugin?.storeAdvertisingUserActionUpload(action, extra)
    }

    /**
     * 上报支付事件
     */
    fun trackPayment(
        payAmount: Int,
        orderId: String,
        payReason: String,
        payMethod: String
    ) {
        // The payment amount, order id, reason and method go to reportAdError, followed by a
        // flush.
        gravityEnginePlugin?.reportAdError(payAmount, orderId, payReason, payMethod)

        gravityEnginePlugin?.flush()
    }
    /**
     * Adapts the phone plugin's (code, phone, token, msg) result into the four-argument login
     * callback, running the server login when the code is 200.
     */
    class PhoneAutoLoginCallback(
        private val callback: (Boolean, User?, Int?, String?) -> Unit
    ) : (Int, String?, String?, String?) -> Unit {
        override fun invoke(code: Int, phone: String?, token: String?, msg: String?) {
            handleResponse(code, phone, token, msg)
        }

        private fun handleResponse(
            code: Int,
            phone: String?,
            token: String?,
            msg: String?
        ) {
            // Any code other than 200 ends the flow at once. The plugin's code and message are
            // passed back, with no server call.
            if (code != 200) {
                reportError("qq_auto_login", Throwable(msg))
                callback(false, null, code, msg)
                return
            }

            val context: Application = inject<Application>(Application::class.java).value
            val mainApi: MainApi = inject<MainApi>(MainApi::class.java).value
            // The server login runs on a new MainScope. Any exception, including a null phone or
            // plugin, ends in the catch with code 10000.
            MainScope().launch {
                try {
                    // 获取本机号码token
                    val loginToken =
                        phoneAutoLoginPlugin!!.getLoginToken()

                    // 获取登录信息
                    val loginReq = LoginReq(
                        code = token,
                        umKey = getUmengChannel2(context),
                        deviceId = DeviceUtils.getDeviceId(context),
                        openId = null,
                        packet = CryptoUtils.desEncrypt((context as IAhzyParamsProvider).packetSha),
                        type = null,
                        unionId = null,
                        versionCode = (context as IAhzyParamsProvider).versionCode,
                    )

                    // 登录
                    val loginBean = mainApi.oneKeyLogin(loginToken, phone!!, loginReq)
                    val user = loginBean.user
                    // The token comes from the login response and is stored on the user before
                    // saving, so the Authorization header and getCurrentUser can use it.
                    user.token = loginBean.token
                    UserPrefs.saveUser(context, user)

                    // 头
                    NetConfig.headerParams["Authorization"] = user.token
                    // consumeFirstLogin decides whether a register event is sent, so only a first
                    // login is reported as a registration.
                    if (UserPrefs.consumeFirstLogin(context)) {
                        trackRegister("PHONE")
                    }

                    stopTracking()
                    // Success is reported only after the user is saved and the header is set.
                    callback(true, user, null, null)
                } catch (e: Exception) {
                    reportError("qq_auto_login", e)
                    callback(false, null, CODE_UNKNOWN_ERROR, e.message)
                }
            }
        }
    }

    /**
     * Turns the QQ plugin's result into a server login. The QQ token, openid and unionid become
     * the login request.
     */
    class QqLoginCallback(
        private val callback: (Boolean, User?, Int?, String?) -> Unit,
        private val application: Application
    ) : (Boolean, QqLoginInfoBean?, Int?, Throwable?) -> Unit {
        override fun invoke(
            success: Boolean,
            qqLoginInfoBean: QqLoginInfoBean?,
            responseCode: Int?,
            throwable: Throwable?
        ) {
            handleQqLoginResult(success, qqLoginInfoBean, responseCode, throwable)
        }

        private fun handleQqLoginResult(
            success: Boolean,
            qqLoginInfoBean: QqLoginInfoBean?,
            responseCode: Int?,
            throwable: Throwable?
        ) {
            // Both the success flag and a non-null bean are required. Otherwise the plugin's code
            // and error go straight back.
            if (success && qqLoginInfoBean != null) {
                MainScope().launch {
                    try {
                        val mainApi: MainApi = inject<MainApi>(MainApi::class.java).value
                        // 获取登录信息
                        val loginReq = LoginReq(
                            code = qqLoginInfoBean.access_token,
                            umKey = getUmengChannel2(application),
                            deviceId = DeviceUtils.getDeviceId(application),
                            openId = qqLoginInfoBean.openid,
                            packet = CryptoUtils.desEncrypt((application as IAhzyParamsProvider).packetSha),
                            type = "QQ",
                            unionId = qqLoginInfoBean.unionid,
                            versionCode = (application as IAhzyParamsProvider).versionCode,
                            wechatName = qqLoginInfoBean.nickname ?: "",
                            wechatPicture = qqLoginInfoBean.figureurl_qq ?: "",
                            appId = qqLoginInfoBean.appId,
                        )

                        // 登录
                        val loginBean = mainApi.appLogin(loginReq)
                        // Same steps as the other logins: put the token on the user, save it, then
                        // set the header.
                        val user = loginBean.user
                        user.token = loginBean.token
                        UserPrefs.saveUser(application, user)

                        // 头
                        NetConfig.headerParams["Authorization"] = user.token
                        if (UserPrefs.consumeFirstLogin(application)) {
                            trackRegister("QQ")
                        }

                        stopTracking()
                        callback(true, user, null, null)
                    } catch (e: Exception) {
                        // Server-side failures are logged, reported and returned with code 10000
                        // rather than the QQ code.
                        Logger.e("login fail: " + e.message)
                        reportError("qq_login", e)
                        callback(false, null, CODE_UNKNOWN_ERROR, e.message)
                    }
                }
            } else {
                reportError("qq_login", throwable)
                // With a null throwable, the message passed to the callback is null.
                callback(false, null, responseCode, throwable?.message)
            }
        }
    }

    class WeixinRedirectWebViewClient(
        private val webView: WebView,
        private val layout: ContentFrameLayout,
        private val onSuccess: () -> Unit,
        private val onError: (Throwable) -> Unit
    ) : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url = request?.url?.toString()
            var handled = false
            if (url != null && url.startsWith("weixin://")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // The activity starts first. If startActivity throws, for example because
                    // nothing handles the scheme, the WebView stays attached and only onError
                    // runs.
                    view!!.context.startActivity(intent)
                    layout.removeView(webView)
                    webView.destroy()
                    onSuccess()
                } catch (e: Throwable) {
                    onError.invoke(e)
                }
                handled = true
            }
            return handled
        }
    }

    /**
     * 短信登录
     */
    suspend fun loginWithPhoneCode(
        mainApi: MainApi,
        application: Application,
        phone: String,
        invitationCode: String?,
        code: String?,
        callback: (Boolean, User?, String?) -> Unit,
        uuid: String? = null
    ) {
        // Sends the phone number as openId and the SMS code as smsCode, leaving code null. The
        // uuid must come from sendLoginPhoneCode.
        try {
            // 获取登录信息
            val loginReq = LoginReq(
                code = null,
                umKey = getUmengChannel2(application),
                deviceId = DeviceUtils.getDeviceId(application),
                openId = phone,
                packet = CryptoUtils.desEncrypt((application as IAhzyParamsProvider).packetSha),
                type = "PHONE",
                unionId = null,
                versionCode = (application as IAhzyParamsProvider).versionCode,
                wechatName = null,
                wechatPicture = null,
                invitationCode = invitationCode,
                smsCode = code,
                uuid = uuid,
            )

            // 登录
            val loginBean = mainApi.smsLogin(loginReq)
            val user = loginBean.user
            user.token = loginBean.token
            // Saved with the server token, so later requests and getCurrentUser can use it.
            UserPrefs.saveUser(application, user)

            // 头
            NetConfig.headerParams["Authorization"] = user.token
            if (UserPrefs.consumeFirstLogin(application)) {
                trackRegister("PHONE")
            }

            stopTracking()
            // This callback carries no error code. Failures only give the exception message.
            callback(true, user, null)
        } catch (e: Exception) {
            // Every exception, whether from the network, the cast or the encryption, ends here and
            // is reported.
            reportError("qq_code_login", e)
            callback(false, null, e.message)
        }
    }
}
