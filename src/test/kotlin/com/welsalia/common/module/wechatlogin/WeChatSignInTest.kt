package com.welsalia.common.module.wechatlogin

import ahzy.common.callbacks.AhzyLib
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.bririvik.nomo.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.welsalia.camera.R
import com.welsalia.camera.ui.act.WeChatLoginAct
import net.NetConfig
import app.core.LoginSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testsupport.CallerAct
import testsupport.TestApp
import testsupport.TestBackend
import testsupport.WECHAT
import testsupport.idleUntil
import testsupport.installWeChat
import testsupport.returnToCaller
import testsupport.weChatReply
import userprefs.UserPrefs

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class WeChatSignInTest {
    private val app: TestApp = ApplicationProvider.getApplicationContext()
    private lateinit var caller: CallerAct
    private lateinit var pageRequest: Intent
    private lateinit var page: WeChatLoginAct

    @Before
    fun openLoginPage() {
        // WeChat is installed, signed as the OpenSDK expects.
        installWeChat(app)

        caller = Robolectric.buildActivity(CallerAct::class.java).setup().get()
        // The two lambdas write the only values the tests compare outcome with: "failed" on
        // failure or cancel, "signed in" on success; they run only after the page's result is
        // delivered.
        AhzyLoginActivity.startLogin(caller.loginLauncher, caller, onFailOrCancel = { caller.outcome = "failed" }) {
            caller.outcome = "signed in"
        }
        // Robolectric records the started activity instead of running it, so the page is built by
        // hand from this same intent; it is kept so returnToCaller can match the result to this
        // request.
        pageRequest = shadowOf(caller).nextStartedActivityForResult.intent
        page = Robolectric.buildActivity(WeChatLoginAct::class.java, pageRequest).setup().get()
        idle()
    }

    /**
     * Robolectric's main looper is paused, so posted work runs only when it is idled like this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(id: Int) {
        // Idling after the click lets handlers and state changes that the click posted run before
        // the next assertion.
        page.findViewById<View>(id).performClick()
        idle()
    }

    /** The request the OpenSDK handed to WeChat, or null. */
    private fun requestToWeChat(): SendAuth.Req? {
        // Each call consumes started intents in order; ones aimed at other packages are dropped,
        // and null comes once the queue is empty, which is how a request that was never sent is
        // detected.
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return null
            if (intent.component?.packageName == WECHAT) return SendAuth.Req(intent.extras)
        }
    }

    /** WeChat answers the sign-in request through the app's WXEntryActivity, as its OpenSDK reply. */
    private fun weChatReplies(req: SendAuth.Req, errCode: Int, code: String?) {
        // state is copied from the request so that the reply matches it; errCode 0 with a code is
        // a grant, while a denial code with a null code is a refusal.
        val resp = SendAuth.Resp().apply { this.errCode = errCode; this.code = code; state = req.state }
        // Only create() is run, which is enough for the entry activity to receive the reply;
        // idleUntil then waits up to 8 s for the page to finish, because finishing depends on
        // background work that posts back to the main looper.
        Robolectric.buildActivity(WXEntryActivity::class.java, weChatReply(app, WXEntryActivity::class.java, resp)).create()
        idleUntil { page.isFinishing }
    }

    @Test
    fun weChatSignInStoresUserAndReturnsSuccess() {
        val checkbox = page.findViewById<ImageView>(R.id.ivCheckbox)
        // The box starts on drawable x and shows w once it has been clicked, so the assertions
        // follow its checked state through the image resource.
        assertEquals(R.drawable.x, shadowOf(checkbox.drawable).createdFromResId)
        click(R.id.ivCheckbox)
        // The box shows the agreement.
        assertEquals(R.drawable.w, shadowOf(checkbox.drawable).createdFromResId)
        click(R.id.wechatLogin)
        val req = requestToWeChat()!!
        assertEquals("snsapi_userinfo", req.scope)

        // wechatCode registers a one-time code on the server for account wx-alice with nickname
        // Alice; the page's exchange of that code is what makes the stored nickname Alice.
        weChatReplies(req, 0, TestBackend.server.wechatCode("wx-alice", "Alice", "http://img/alice.png"))

        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        returnToCaller(caller, pageRequest, page)
        assertEquals("signed in", caller.outcome)
        val user = UserPrefs.getUser(app)!!
        assertEquals("Alice", user.nickName)
        // The session token must have been copied into the shared request headers, which TestApp
        // had cleared.
        assertEquals(user.token, NetConfig.headerParams["Authorization"])
        // A new server user has no VIP end time, so the server reports mStatus false.
        assertFalse(AhzyLib.isUserVip(app))
        assertEquals("Alice", LoginSession.userLiveData.value?.nickName)
    }

    @Test
    fun withoutAgreementNothingIsSent() {
        click(R.id.wechatLogin)

        // Without the agreement box ticked, no intent went to WeChat, the page stays open, and
        // only the toast reacts.
        assertNull(requestToWeChat())
        assertFalse(page.isFinishing)
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast())
        assertNull(UserPrefs.getUser(app))
    }

    @Test
    fun refusedReplyReportsFailure() {
        click(R.id.ivCheckbox)
        click(R.id.wechatLogin)

        // A refusal carries no code, so nothing can be exchanged with the server and the caller
        // receives the failure callback.
        weChatReplies(requestToWeChat()!!, BaseResp.ErrCode.ERR_AUTH_DENIED, null)

        returnToCaller(caller, pageRequest, page)
        assertEquals("failed", caller.outcome)
        assertNull(UserPrefs.getUser(app))
    }

    @Test
    fun qqSignInStoresUserAndReturnsSuccess() {
        // A bare package entry with no signature is enough for the QQ button to launch QQ in this
        // test.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        click(R.id.ivCheckbox)
        click(R.id.qqLogin)
        val toQq = shadowOf(page).nextStartedActivityForResult
        assertEquals("com.tencent.mobileqq", toQq.intent.component?.packageName)

        // QQ answers the page with its sign-in of Bob's account.
        shadowOf(page).receiveResult(toQq.intent, Activity.RESULT_OK,
            Intent().putExtra("key_response", TestBackend.server.qqReply("qq-bob", "Bob")))
        // The reply holds a token that qqReply registered on the server; the page finishes only
        // after the background exchange that uses it.
        idleUntil { page.isFinishing }

        returnToCaller(caller, pageRequest, page)
        assertEquals("signed in", caller.outcome)
        assertEquals("Bob", UserPrefs.getUser(app)!!.nickName)
    }

    @Test
    fun qqNotInstalledReportsFailure() {
        // QQ is not installed in this test, so the click ends the page with a failure and no user
        // is stored.
        click(R.id.ivCheckbox)
        click(R.id.qqLogin)

        returnToCaller(caller, pageRequest, page)
        assertEquals("failed", caller.outcome)
        assertNull(UserPrefs.getUser(app))
    }
}
