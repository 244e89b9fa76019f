package com.welsalia.common.module.wechatlogin

import ahzy.common.callbacks.AhzyLib
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.bririvik.nomo.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.a.b as WxChecksum
import com.tencent.mm.opensdk.constants.Build as WxBuild
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.welsalia.camera.R
import com.welsalia.camera.ui.act.WeChatLoginAct
import net.NetConfig
import app.core.LoginSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testsupport.TestApp
import testsupport.TestBackend
import userprefs.UserPrefs

/** An activity that asks for a sign-in as MainAct does. */
class CallerAct : ComponentActivity() {
    val loginLauncher by lazy { AhzyLoginActivity.LoginResultLauncherLifecycleObserver(activityResultRegistry) }
    var outcome: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(loginLauncher)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class WeChatSignInTest {
    private val app: TestApp = ApplicationProvider.getApplicationContext()
    private lateinit var caller: CallerAct
    private lateinit var pageRequest: Intent
    private lateinit var page: WeChatLoginAct

    @Before
    fun openLoginPage() {
        UserPrefs.clearUser(app)
        // WeChat is installed, signed as the OpenSDK expects.
        val weChatSignature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = WECHAT
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(weChatSignature))
        })

        caller = Robolectric.buildActivity(CallerAct::class.java).setup().get()
        AhzyLoginActivity.startLogin(caller.loginLauncher, caller, onFailOrCancel = { caller.outcome = "failed" }) {
            caller.outcome = "signed in"
        }
        pageRequest = shadowOf(caller).nextStartedActivityForResult.intent
        page = Robolectric.buildActivity(WeChatLoginAct::class.java, pageRequest).setup().get()
        idle()
    }

    /** UserPrefs' user, the header and Koin are static: they outlive Robolectric's per-test app. */
    @After
    fun leaveApp() {
        UserPrefs.clearUser(app)
        NetConfig.headerParams.remove("Authorization")
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(id: Int) {
        page.findViewById<View>(id).performClick()
        idle()
    }

    /** The request the OpenSDK handed to WeChat, or null. */
    private fun requestToWeChat(): SendAuth.Req? {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return null
            if (intent.component?.packageName == WECHAT) return SendAuth.Req(intent.extras)
        }
    }

    /** WeChat answers the sign-in request through the app's WXEntryActivity, as its OpenSDK reply. */
    private fun weChatReplies(req: SendAuth.Req, errCode: Int, code: String?) {
        val resp = SendAuth.Resp().apply { this.errCode = errCode; this.code = code; state = req.state }
        val content = "weixin://sendresp?appid=wx-test-app"
        val reply = Intent(app, WXEntryActivity::class.java)
            .putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", WxBuild.SDK_INT)
            .putExtra("_mmessage_appPackage", WECHAT)
            .putExtra("_mmessage_checksum", WxChecksum.a(content, WxBuild.SDK_INT, WECHAT))
        Robolectric.buildActivity(WXEntryActivity::class.java, reply).create()
        repeat(250) { if (!page.isFinishing) { idle(); Thread.sleep(20) } }
    }

    /** The page's result reaches the caller. */
    private fun returnToCaller() {
        assertTrue(page.isFinishing)
        shadowOf(caller).receiveResult(pageRequest, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        idle()
    }

    @Test
    fun weChatSignInStoresUserAndReturnsSuccess() {
        click(R.id.ivCheckbox)
        click(R.id.wechatLogin)
        val req = requestToWeChat()!!
        assertEquals("snsapi_userinfo", req.scope)

        weChatReplies(req, 0, TestBackend.server.wechatCode("wx-alice", "Alice", "http://img/alice.png"))

        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        returnToCaller()
        assertEquals("signed in", caller.outcome)
        val user = UserPrefs.getUser(app)!!
        assertEquals("Alice", user.nickName)
        assertEquals(user.token, NetConfig.headerParams["Authorization"])
        assertFalse(AhzyLib.isUserVip(app))
        assertEquals("Alice", LoginSession.userLiveData.value?.nickName)
    }

    @Test
    fun withoutAgreementNothingIsSent() {
        click(R.id.wechatLogin)

        assertNull(requestToWeChat())
        assertFalse(page.isFinishing)
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast())
        assertNull(UserPrefs.getUser(app))
    }

    @Test
    fun refusedReplyReportsFailure() {
        click(R.id.ivCheckbox)
        click(R.id.wechatLogin)

        weChatReplies(requestToWeChat()!!, BaseResp.ErrCode.ERR_AUTH_DENIED, null)

        returnToCaller()
        assertEquals("failed", caller.outcome)
        assertNull(UserPrefs.getUser(app))
    }

    private companion object {
        const val WECHAT = "com.tencent.mm"
    }
}
