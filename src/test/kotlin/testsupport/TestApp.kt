package testsupport

import ahzy.common.callbacks.AhzyLib
import ahzy.common.callbacks.BaseApplication
import app.di.AppModules
import app.pay.AliPayHandler
import app.util.AppHolder
import app.wxpay.WechatApi
import net.NetConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.litepal.LitePal
import splash.SplashActivity

/**
 * The app's set-up as com.welsalia.camera.App does it (AppHolder, Koin, LitePal, the WeChat and
 * Alipay plugins), pointed at the backend stand-in, with a WeChat app id and version 10 of its own.
 */
class TestApp : BaseApplication() {
    override val launchActivityClass: Class<out SplashActivity> = SplashActivity::class.java
    override fun getPacketSha() = "sha-test"
    override fun getVersionCode() = 10
    override fun getAppKey() = "key-test"
    override fun getAppName() = "camera"
    override fun isDebug() = false
    override fun getAppParams() = "sha-test"

    override fun initSdks() {
        NetConfig.baseUrl = TestBackend.server.baseUrl
        NetConfig.wechatBaseUrl = TestBackend.server.baseUrl
        AppHolder.attach(this)
        stopKoin()
        startKoin {
            androidContext(this@TestApp)
            modules(AppModules.getNetworkModule(), AppModules.getViewModelModule())
        }
        LitePal.initialize(this)
        super.initSdks()
        AhzyLib.initWeChatLoginPay(WechatApi(), "wx-test-app", "wx-test-secret")
        AhzyLib.initAliPay(AliPayHandler())
    }
}
