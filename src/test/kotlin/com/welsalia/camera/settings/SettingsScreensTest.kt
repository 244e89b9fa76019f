/*
 * Drives Settings, Account, Feedback and About against TestBackend.server. That object is shared
 * across tests and records feedback and serves updateInfo, so any test that changes updateInfo
 * resets it in a finally block. signIn completes a WeChat sign-in through AhzyLib, with the test
 * supplying WeChat's reply. The update tests start a one-request local socket server to serve a
 * complete, a truncated or no APK, and check that the update dialog either installs or can still
 * be closed. WeChatProvider records the query the About screen's contact row makes.
 */
package com.welsalia.camera.settings

import ahzy.common.callbacks.AhzyLib
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.core.LoginSession
import app.update.UpdateDialog
import backend.Update
import app.wxpay.WechatUtil
import buy.BuyFragment
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.rainy.base.WebAct
import com.welsalia.camera.R
import com.welsalia.camera.ui.act.AboutAct
import com.welsalia.camera.ui.act.AccountAct
import com.welsalia.camera.ui.act.FeedAct
import com.welsalia.camera.ui.act.SettingAct
import com.welsalia.camera.ui.act.WeChatLoginAct
import feedback.FeedbackFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.TestApp
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.installWeChat
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/** Settings, Account, Feedback and About as the user drives them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class SettingsScreensTest {
    private val app: TestApp = ApplicationProvider.getApplicationContext()
    /**
     * One server object serves every test, so the tests compare against counts taken beforehand
     * and restore what they change.
     */
    private val server = TestBackend.server

    /** A WeChat sign-in through AhzyLib and the stand-in's OAuth routes; the test gives WeChat's reply. */
    private fun signIn(account: String, nickname: String) {
        // WeChat must look installed before AhzyLib will start a sign-in.
        installWeChat(app)
        var ok: Boolean? = null
        AhzyLib.loginWithWeChat { success, _, _, _ -> ok = success }
        // Stands in for WeChat's reply: errCode 0 means success, and the code comes from the
        // server for the given account and nickname.
        WechatUtil.onResp(SendAuth.Resp().apply { errCode = 0; code = server.wechatCode(account, nickname) })
        // The wait's own result is ignored; the next line fails if the callback never reported
        // success.
        idleUntil { ok != null }
        assertEquals(true, ok)
    }

    @Test
    fun loginRowSignsInShowsUserAndVipStateThenOffersVip() {
        val act = Robolectric.buildActivity(SettingAct::class.java).setup().get()
        assertEquals("未登录", act.binding.tvUserName.text.toString())
        (act.binding.imgUser.parent as View).performClick()
        val loginPage = shadowOf(act).nextStartedActivityForResult
        assertEquals(WeChatLoginAct::class.java.name, loginPage.intent.component?.className)

        // the sign-in page signs the user in and ends with RESULT_OK
        signIn("wx-dave", "Dave")
        // Returns RESULT_OK to Settings as if the sign-in page had ended; Settings then shows the
        // user and the VIP state.
        shadowOf(act).receiveResult(loginPage.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Dave", act.binding.tvUserName.text.toString())
        assertEquals("普通用户", act.binding.tvVip.text.toString())
        // llVipStatus0 is shown and llVipStatus1 hidden for a user who is not VIP, and Settings
        // then opens the VIP page for a result.
        assertEquals(View.VISIBLE, act.binding.llVipStatus0.visibility)
        assertEquals(View.GONE, act.binding.llVipStatus1.visibility)
        val vipPage = shadowOf(act).nextStartedActivityForResult
        assertEquals(BuyFragment::class.java.name, vipPage.intent.getStringExtra("fragment_class"))
    }

    @Test
    fun backWithBuyFlagOpensTheVipPage() {
        // With "isBuy" set, leaving Settings leads to the VIP page.
        val start = Intent(app, SettingAct::class.java).putExtra("isBuy", true)
        val act = Robolectric.buildActivity(SettingAct::class.java, start).setup().get()
        act.binding.imgBack.performClick()

        // The VIP start is read from the application's queue, not the activity's.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(BuyFragment::class.java.name, next.getStringExtra("fragment_class"))
        assertTrue(act.isFinishing)
    }

    @Test
    fun logoutAskedFirstThenClearsTheUser() {
        signIn("wx-carol", "Carol")
        val act = Robolectric.buildActivity(AccountAct::class.java).setup().get()

        // setting2 is the logout row; the first time it is cancelled, the second time confirmed.
        act.binding.setting2.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals("是否确认退出当前账号？", dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        dialog.findViewById<View>(R.id.tvCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(AhzyLib.getUser(app))

        act.binding.setting2.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tvSure).performClick()
        // Waits for both AhzyLib's stored user and LoginSession's live data to be cleared, since
        // the two clear separately.
        idleUntil { AhzyLib.getUser(app) == null && LoginSession.userLiveData.value == null }
        assertNull(AhzyLib.getUser(app))
        assertNull(LoginSession.userLiveData.value)
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast())
        assertTrue(act.isFinishing)
    }

    @Test
    fun feedbackReachesServer_emptyOneIsRefused_backCloses() {
        val left = Robolectric.buildActivity(FeedAct::class.java).setup().get()
        left.findViewById<View>(R.id.imgBack).performClick()
        assertTrue(left.isFinishing)

        val act = Robolectric.buildActivity(FeedAct::class.java).setup().get()
        // Feedback from earlier tests stays on the shared server, so counts are taken relative to
        // this snapshot.
        val before = server.feedbacks().size

        // Submitting with no content shows a toast and sends nothing.
        act.findViewById<View>(R.id.tvSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("您的心思我猜不到哦，请直接吐槽吧~", ShadowToast.getTextOfLatestToast())
        assertEquals(before, server.feedbacks().size)

        act.findViewById<EditText>(R.id.etContent).setText("photos are too dark")
        act.findViewById<EditText>(R.id.etContact).setText("qq 10001")
        act.findViewById<View>(R.id.tvSubmit).performClick()
        idleUntil { act.isFinishing }
        assertTrue(act.isFinishing)
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        val sent = server.feedbacks().last()
        assertEquals("photos are too dark", sent["content"].asString)
        assertEquals("qq 10001", sent["contact"].asString)
        // The versionCode sent is 10, below the 11 the update tests offer as newer.
        assertEquals(10, sent["versionCode"].asInt)
    }

    @Test
    fun feedbackPageOnTheBackStackLeavesNoPageStateObserver() {
        val act = Robolectric.buildActivity(FeedAct::class.java).setup().get()
        // single() fails unless FeedAct hosts exactly one FeedbackFragment.
        val page = act.supportFragmentManager.fragments.filterIsInstance<FeedbackFragment>().single()
        // Replacing the page and adding the transaction to the back stack destroys its view but
        // keeps the fragment. pageState then has no observers, and popping the back stack brings
        // the observer back with the new view.
        act.supportFragmentManager.beginTransaction().replace(android.R.id.content, androidx.fragment.app.Fragment())
            .addToBackStack(null).commit()
        act.supportFragmentManager.executePendingTransactions()
        assertFalse(page.viewModel.pageState.hasObservers())
        act.supportFragmentManager.popBackStackImmediate()
        assertTrue(page.viewModel.pageState.hasObservers())
    }

    /** The version row, with a newer version on the server whose APK is at [url], opens the update dialog; its update is tapped. */
    private fun tapUpdateOfNewVersionAt(url: String): android.app.Dialog {
        // versionCode 11 is the newer version, and installPackageSwitch and tipsStatus are set so
        // the dialog offers the install.
        server.updateInfo = Update(versionCode = 11, content = "new", url = url, installPackageSwitch = true, tipsStatus = true)
        val act = Robolectric.buildActivity(SettingAct::class.java).setup().get()
        act.binding.llVersion.performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is UpdateDialog })
        // Returns the dialog after its update button has been tapped, with the download started.
        return ShadowDialog.getLatestDialog().apply { findViewById<View>(R.id.updateConfirm).performClick() }
    }

    /** After a failed download the update [dialog]'s cancel works again and closes it. */
    private fun assertClosableAfterFailure(dialog: android.app.Dialog) {
        val cancel = dialog.findViewById<View>(R.id.updateCancel)
        // Cancel stays disabled while the download runs and is enabled again once the download
        // fails.
        assertTrue(idleUntil { cancel.isEnabled })
        cancel.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun updateWhoseDownloadFailsLeavesTheDialogClosable() {
        try {
            // The download fails because the APK path names a file the server does not serve.
            assertClosableAfterFailure(tapUpdateOfNewVersionAt(server.baseUrl + "missing.apk"))
        } finally {
            // Puts back a default Update so later tests see no newer version.
            server.updateInfo = Update()
        }
    }

    /** Serves one request for the APK with [reply], on a free port of 127.0.0.1. */
    private fun apkServer(reply: String) = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).also { apkServer ->
        thread {
            // Accepts exactly one connection, and use closes the socket once the reply is written.
            apkServer.accept().use { socket ->
                val request = socket.getInputStream().bufferedReader()
                // Reads request lines until the blank line that ends the headers, or until the
                // stream ends, and only then writes the reply.
                while (!request.readLine().isNullOrEmpty()) Unit
                socket.getOutputStream().write(reply.toByteArray())
            }
        }
    }

    @Test
    fun updateDownloadsTheApkThenOpensItsInstall() {
        // Content-Length 2 matches the two-byte body "PK", so the download completes.
        val apkServer = apkServer("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\nPK")
        try {
            val dialog = tapUpdateOfNewVersionAt("http://127.0.0.1:${apkServer.localPort}/app.apk")
            assertTrue(idleUntil { !dialog.isShowing })
            // peekNextStartedActivity leaves the start queued; the install is an intent with the
            // APK MIME type.
            assertTrue(idleUntil { shadowOf(app).peekNextStartedActivity()?.type == "application/vnd.android.package-archive" })
        } finally {
            server.updateInfo = Update()
            // Closing the server socket also frees the port if the download never connected.
            apkServer.close()
        }
    }

    @Test
    fun updateWhoseDownloadBreaksOffLeavesTheDialogClosable() {
        // The connection ends after the first bytes of the APK.
        val apkServer = apkServer("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\nPK")
        try {
            assertClosableAfterFailure(tapUpdateOfNewVersionAt("http://127.0.0.1:${apkServer.localPort}/app.apk"))
        } finally {
            server.updateInfo = Update()
            apkServer.close()
        }
    }

    @Test
    fun contactRowOpensWeChatCustomerService_withoutWeChatSaysSo() {
        val act = Robolectric.buildActivity(AboutAct::class.java).setup().get()
        act.binding.ll1.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without WeChat installed, the contact row only shows this toast.
        assertEquals("wx is not install", ShadowToast.getTextOfLatestToast())

        installWeChat(app)
        // Registers the provider under the authority the OpenSDK queries, so the next tap reaches
        // it.
        val weChat = Robolectric.setupContentProvider(WeChatProvider::class.java, "com.tencent.mm.sdk.comm.provider")
        act.binding.ll1.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("/openCustomerServiceChat", weChat.uri?.path)
        // The customer-service request is passed as three selection arguments.
        assertEquals(listOf("wx-test-app", "corp-test", "https://work.weixin.qq.com/kfid/kf-test"), weChat.args)
    }

    /** WeChat's provider, as the OpenSDK reaches it; it keeps the last query. */
    class WeChatProvider : ContentProvider() {
        /**
         * Hold the URI and arguments of the latest query only; each query overwrites them.
         */
        var uri: Uri? = null
        var args: List<String>? = null

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor? {
            this.uri = uri
            this.args = args?.toList()
            // Returns no cursor, which is enough for the call to be recorded.
            return null
        }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun privacyRowOpensWebActWithTitleAndAddress() {
        val act = Robolectric.buildActivity(AboutAct::class.java).setup().get()
        // ll2 is the privacy row; it opens WebAct with a title and the agreement_privacy_url
        // string.
        act.binding.ll2.performClick()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebAct::class.java.name, intent.component?.className)
        val web = Robolectric.buildActivity(WebAct::class.java, intent).setup().get()
        assertEquals("隐私政策", web.findViewById<TextView>(R.id.webTitle).text.toString())
        // lastLoadedUrl shows that the WebView loaded the string resource's address.
        assertEquals(app.getString(R.string.agreement_privacy_url),
            shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
