package com.welsalia.camera

import ahzy.common.callbacks.AhzyLib
import ahzy.common.callbacks.BaseApplication
import app.di.AppModules
import app.pay.AliPayHandler
import app.util.AppHolder
import app.wxpay.QqApi
import app.wxpay.WechatApi
import app.wxpay.WechatCustomerService
import com.welsalia.camera.ui.act.SplashAct
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.litepal.LitePal
import splash.SplashActivity
import userprefs.UserPrefs

/** The app's Application: Koin, LitePal, AppHolder and the WeChat, QQ, Alipay and customer-service plugins. */
open class App : BaseApplication() {
    override val launchActivityClass: Class<out SplashActivity> = SplashAct::class.java

    /** Settings of this app; the key values are its own and stay empty here. */
    override fun getPacketSha(): String = ""
    @Suppress("DEPRECATION")
    override fun getVersionCode(): Int = packageManager.getPackageInfo(packageName, 0).versionCode
    override fun getAppKey(): String = ""
    override fun getAppName(): String = getString(R.string.app_name)
    /**
     * True only for a debuggable build.
     */
    override fun isDebug(): Boolean =
        applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0
    /**
     * Returns the same value as getPacketSha.
     */
    override fun getAppParams(): String = getPacketSha()

    override fun initSdks() {
        // Attached before Koin and the other libraries start.
        AppHolder.attach(this)
        // A new Application (Robolectric makes one per test) replaces the last one's Koin.
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(AppModules.getNetworkModule(), AppModules.getViewModelModule())
        }
        LitePal.initialize(this)
        // The plugins below are handed to AhzyLib only after super.initSdks has run.
        super.initSdks()
        AhzyLib.initWeChatLoginPay(WechatApi(), WECHAT_APP_ID, WECHAT_APP_SECRET)
        AhzyLib.initQqLogin(QqApi(), QQ_APP_ID)
        AhzyLib.initAliPay(AliPayHandler())
        // These values reach WechatCustomerService.reportLogin as app id, corp id and address.
        AhzyLib.initWeChatCustomerService(WechatCustomerService(), WECHAT_APP_ID, WECHAT_CORP_ID, WECHAT_CUSTOMER_SERVICE_URL)
        // A user who agreed before (a later launch) gets the services at once.
        if (UserPrefs.isAgreed(this)) onPolicyAgreed {}
    }

    companion object {
        const val WECHAT_APP_ID = ""
        const val WECHAT_APP_SECRET = ""
        const val WECHAT_CORP_ID = ""
        const val WECHAT_CUSTOMER_SERVICE_URL = ""
        const val QQ_APP_ID = ""
    }
}
