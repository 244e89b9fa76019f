package buy

import ahzy.common.callbacks.AhzyLib
import android.app.Activity
import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alipay.sdk.app.PayTask
import com.bririvik.nomo.wxapi.WXPayEntryActivity
import com.rainy.base.FragmentHostAct
import com.tencent.mm.opensdk.channel.a.b as WxChecksum
import com.tencent.mm.opensdk.constants.Build as WxBuild
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.welsalia.camera.R
import com.welsalia.camera.ui.act.MainAct
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import dialog2.BindingDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import testsupport.TestApp
import testsupport.TestBackend

/** An activity that opens the VIP page as MainAct does. */
class VipCallerAct : ComponentActivity() {
    val vipLauncher by lazy { AhzyVipFragment.VipResultLauncherLifecycleObserver(activityResultRegistry) }
    var outcome: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(vipLauncher)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class BuyFragmentTest {
    private val app: TestApp = ApplicationProvider.getApplicationContext()
    private val server = TestBackend.server
    private lateinit var caller: VipCallerAct
    private lateinit var pageRequest: Intent
    private lateinit var page: FragmentHostAct

    @Before
    fun signInAndOpenThePage() {
        val phone = "139" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        var signedIn: Boolean? = null
        runBlocking {
            val uuid = AhzyLib.sendLoginPhoneCode(phone)
            AhzyLib.loginWithPhoneCode(phone, uuid, server.smsCode(phone)!!) { ok, _, _ -> signedIn = ok }
        }
        waitFor { signedIn != null }
        assertEquals(true, signedIn)

        caller = Robolectric.buildActivity(VipCallerAct::class.java).setup().get()
        AhzyVipFragment.startVip(caller.vipLauncher, caller, BuyFragment::class.java, onCancel = { caller.outcome = "cancel" }) {
            caller.outcome = "success"
        }
        pageRequest = shadowOf(caller).nextStartedActivityForResult.intent
        page = Robolectric.buildActivity(FragmentHostAct::class.java, pageRequest).setup().get()
        waitFor { goods().adapter!!.itemCount > 0 }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        // The pay flows wait on the main looper's clock (delay), the backend on real time.
        repeat(250) { if (!done()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) } }
        idle()
    }

    private fun goods() = page.findViewById<RecyclerView>(R.id.recyclerView)

    private fun click(id: Int) {
        page.findViewById<View>(id).performClick()
        idle()
    }

    /** The page's result reaches the caller. */
    private fun returnToCaller() {
        assertTrue(page.isFinishing)
        shadowOf(caller).receiveResult(pageRequest, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        idle()
    }

    private fun shownDialog(): BindingDialog<*> =
        page.supportFragmentManager.fragments.filterIsInstance<BindingDialog<*>>().single { it.isDialogShowing() }

    @Test
    fun pageListsTheBackendsGoods() {
        val rows = (0 until goods().childCount).map { goods().getChildAt(it) as android.view.ViewGroup }
        assertEquals(listOf("月度会员", "季度会员", "永久会员"), rows.map { (it.getChildAt(0) as TextView).text.toString() })
        assertEquals(listOf("¥18.0", "¥45.0", "¥98.0"), rows.map { (it.getChildAt(1) as TextView).text.toString() })

        // Tapping a good selects it alone.
        rows[2].performClick()
        idle()
        assertEquals(listOf(false, false, true), rows.map { row ->
            (row.getChildAt(1) as TextView).currentTextColor == android.graphics.Color.parseColor("#FFF60707")
        })
    }

    @Test
    fun alipayAnsweringPaidButUnpaidOnTheServerLeavesTheUserNonVip() {
        click(R.id.aliPay)
        PayTask.nextResultStatus = "9000"
        click(R.id.tvBuy)
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("购买失败，请稍后再试", ShadowToast.getTextOfLatestToast())
        assertFalse(AhzyLib.isUserVip(app))
        assertFalse(page.isFinishing)
        assertFalse(server.orders().last { it.payChannel == "ALIPAY" }.paid)
    }

    @Test
    fun weChatPaymentMarkedPaidMakesTheUserVip() {
        // WeChat is installed, signed and declaring its pay entry as the OpenSDK expects.
        val weChatSignature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = WECHAT
            applicationInfo = ApplicationInfo().apply {
                packageName = WECHAT
                metaData = Bundle().apply {
                    putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity")
                }
            }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(weChatSignature))
        })

        click(R.id.tvBuy)
        var toWeChat: Intent? = null
        waitFor {
            while (toWeChat == null) {
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component?.packageName == WECHAT) toWeChat = next
            }
            toWeChat != null
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), toWeChat != null)
        val req = PayReq().apply { fromBundle(toWeChat!!.extras) }
        assertTrue(server.markPaid(req.prepayId))

        // WeChat answers through the app's WXPayEntryActivity.
        val resp = PayResp().apply { errCode = 0; prepayId = req.prepayId }
        val content = "weixin://sendresp?appid=wx-test-app"
        val reply = Intent(app, WXPayEntryActivity::class.java)
            .putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", WxBuild.SDK_INT)
            .putExtra("_mmessage_appPackage", WECHAT)
            .putExtra("_mmessage_checksum", WxChecksum.a(content, WxBuild.SDK_INT, WECHAT))
        Robolectric.buildActivity(WXPayEntryActivity::class.java, reply).create()
        waitFor { page.isFinishing }

        assertTrue(AhzyLib.isUserVip(app))
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        returnToCaller()
        assertEquals("success", caller.outcome)

        // The camera screen no longer shows the VIP badge (GPUImageView wants GLES 2).
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val main = Robolectric.buildActivity(MainAct::class.java).setup().get()
        assertEquals(View.GONE, main.binding.lottieAnim.visibility)
    }

    @Test
    fun closingOffersTwiceThenReturnsCancel() {
        click(R.id.imgClose)
        val one = shownDialog()
        // The countdown starts at 29:59.
        val closeOne = one.view!!.let { root ->
            assertTrue(root.findViewById<TextView>(R.id.tvMoney).text.toString() == "¥45.0")
            ArrayList<View>().also { root.findViewsWithText(it, app.getString(R.string.ui_close), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
        }
        closeOne.performClick()
        idle()
        val two = shownDialog()
        assertFalse(page.isFinishing)
        ArrayList<View>().also { two.view!!.findViewsWithText(it, app.getString(R.string.ui_close), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
            .single().performClick()
        idle()

        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
        returnToCaller()
        assertEquals("cancel", caller.outcome)
        assertFalse(AhzyLib.isUserVip(app))
    }

    private companion object {
        const val WECHAT = "com.tencent.mm"
    }
}
