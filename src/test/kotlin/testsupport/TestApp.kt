package testsupport

import ahzy.common.callbacks.AhzyLib
import app.wxpay.QqApi
import app.wxpay.WechatApi
import app.wxpay.WechatCustomerService
import com.luck.picture.lib.utils.DoubleUtils
import com.welsalia.camera.App
import net.NetConfig
import userprefs.UserPrefs

/**
 * The app with its own settings (version 10, WeChat app id wx-test-app, customer service of corp-test, QQ app id
 * 1100000000), pointed at the backend stand-in; it first resets the JVM statics that outlive Robolectric's per-test
 * Application.
 */
open class TestApp : App() {
    override fun getPacketSha() = "sha-test"
    override fun getVersionCode() = 10
    override fun getAppKey() = "key-test"
    override fun getAppName() = "camera"
    override fun isDebug() = false

    override fun initSdks() {
        // Clears the signed-in user and its header before super.initSdks(), so each test starts
        // signed out.
        UserPrefs.clearUser(this)
        NetConfig.headerParams.remove("Authorization")
        // AhzyLib asks for the update once a process.
        AhzyLib::class.java.getDeclaredField("updateInfo").apply { isAccessible = true }.set(AhzyLib, null)
        // PictureSelector drops a click within 600 ms of its last one, in any earlier test.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        NetConfig.baseUrl = TestBackend.server.baseUrl
        NetConfig.wechatBaseUrl = TestBackend.server.baseUrl
        NetConfig.qqBaseUrl = TestBackend.server.baseUrl
        super.initSdks()
        // Uses the same app id as weChatReply.
        AhzyLib.initWeChatLoginPay(WechatApi(), "wx-test-app", "wx-test-secret")
        AhzyLib.initWeChatCustomerService(WechatCustomerService(), "wx-test-app", "corp-test", "https://work.weixin.qq.com/kfid/kf-test")
        AhzyLib.initQqLogin(QqApi(), "1100000000")
    }
}
