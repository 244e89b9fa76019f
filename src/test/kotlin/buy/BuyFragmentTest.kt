/*
 * Drives the VIP purchase page end to end under Robolectric. A caller activity opens BuyFragment
 * in FragmentHostAct through AhzyVipFragment.startVip, and the page's goods load from TestBackend.
 * Each test then covers one path: Alipay reporting success for an unpaid order, WeChat paying
 * through WXPayEntryActivity, or closing the page and its retention offers. In each case the
 * result travels back to the caller's launcher, which records "success" or "cancel" in
 * caller.outcome. The backend's order and user state decide whether the user ends up VIP.
 */
package buy

import ahzy.common.callbacks.AhzyLib
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.core.BuyViewModel
import androidx.test.core.app.ApplicationProvider
import com.alipay.sdk.app.PayTask
import com.bririvik.nomo.wxapi.WXPayEntryActivity
import com.rainy.base.FragmentHostAct
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.welsalia.camera.R
import com.welsalia.camera.ui.act.MainAct
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import dialog2.BindingDialog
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
import testsupport.CallerAct
import testsupport.TestApp
import testsupport.TestBackend
import testsupport.WECHAT
import testsupport.allowCameraScreen
import testsupport.idleUntil
import testsupport.installWeChat
import testsupport.returnToCaller
import testsupport.smsSignIn
import testsupport.weChatReply
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class BuyFragmentTest {
    private val app: TestApp = ApplicationProvider.getApplicationContext()
    private val server = TestBackend.server
    private lateinit var caller: CallerAct
    private lateinit var pageRequest: Intent
    private lateinit var page: FragmentHostAct

    @Before
    fun signInAndOpenThePage() {
        // The nanoTime suffix is padded to 8 digits (e.g. 3 gives "13900000003"), so each test
        // signs in with its own number.
        val phone = "139" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        assertEquals(true, smsSignIn(phone))
        idle()

        caller = Robolectric.buildActivity(CallerAct::class.java).setup().get()
        // Both callbacks write to caller.outcome; which one fires is decided only after
        // returnToCaller delivers the page's result.
        AhzyVipFragment.startVip(caller.vipLauncher, caller, BuyFragment::class.java, onCancel = { caller.outcome = "cancel" }) {
            caller.outcome = "success"
        }
        // The intent the caller launched for a result is kept so returnToCaller can match the
        // page's result to it.
        pageRequest = shadowOf(caller).nextStartedActivityForResult.intent
        page = Robolectric.buildActivity(FragmentHostAct::class.java, pageRequest).setup().get()
        // The page fetches its goods asynchronously; the tests must not touch rows before the
        // adapter has items.
        idleUntil { goods().adapter!!.itemCount > 0 }
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun goods() = page.findViewById<RecyclerView>(R.id.recyclerView)

    private fun click(id: Int) {
        page.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * single fails if no BindingDialog is showing or if several are, so each step checks that
     * exactly one offer is open.
     */
    private fun shownDialog(): BindingDialog<*> =
        page.supportFragmentManager.fragments.filterIsInstance<BindingDialog<*>>().single { it.isDialogShowing() }

    @Test
    fun pageListsTheBackendsGoods() {
        // Each row is read as a ViewGroup whose child 0 is the name and child 1 is the price, in
        // backend order.
        val rows = (0 until goods().childCount).map { goods().getChildAt(it) as android.view.ViewGroup }
        assertEquals(listOf("月度会员", "季度会员", "永久会员"), rows.map { (it.getChildAt(0) as TextView).text.toString() })
        assertEquals(listOf("¥18.0", "¥45.0", "¥98.0"), rows.map { (it.getChildAt(1) as TextView).text.toString() })

        // Tapping a good selects it alone.
        rows[2].performClick()
        idle()
        // Only the tapped row's price takes the colour #FFF60707; the other rows must not.
        assertEquals(listOf(false, false, true), rows.map { row ->
            (row.getChildAt(1) as TextView).currentTextColor == android.graphics.Color.parseColor("#FFF60707")
        })
    }

    @Test
    fun alipayAnsweringPaidButUnpaidOnTheServerLeavesTheUserNonVip() {
        click(R.id.aliPay)
        // PayTask reports status 9000 to the page, but the server still holds the order unpaid, so
        // the page must trust the server.
        PayTask.nextResultStatus = "9000"
        click(R.id.tvBuy)
        // The failure shows up only as a toast, so the test waits for any toast before checking
        // its text.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        idle()

        assertEquals("购买失败，请稍后再试", ShadowToast.getTextOfLatestToast())
        assertFalse(AhzyLib.isUserVip(app))
        assertFalse(page.isFinishing)
        // The most recent ALIPAY order on the server must still be unpaid.
        assertFalse(server.orders().last { it.payChannel == "ALIPAY" }.paid)
    }

    @Test
    fun weChatPaymentMarkedPaidMakesTheUserVip() {
        // WeChat is installed, signed and declaring its pay entry as the OpenSDK expects.
        installWeChat(app, payEntry = true)

        click(R.id.tvBuy)
        var toWeChat: Intent? = null
        // Drains started activities until one targets WeChat's package; break leaves the loop when
        // the queue is empty, so idleUntil polls again later.
        idleUntil {
            while (toWeChat == null) {
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component?.packageName == WECHAT) toWeChat = next
            }
            toWeChat != null
        }
        idle()
        // The latest toast becomes the failure message, which shows why no intent went to WeChat.
        assertTrue(ShadowToast.getTextOfLatestToast(), toWeChat != null)
        // The pay request is rebuilt from the intent's extras to recover the prepayId that the
        // server issued.
        val req = PayReq().apply { fromBundle(toWeChat!!.extras) }
        assertTrue(server.markPaid(req.prepayId))

        // WeChat answers through the app's WXPayEntryActivity.
        val resp = PayResp().apply { errCode = 0; prepayId = req.prepayId }
        // Only create is needed: the entry activity handles WeChat's reply from its intent.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, weChatReply(app, WXPayEntryActivity::class.java, resp)).create()
        idleUntil { page.isFinishing }
        idle()

        assertTrue(AhzyLib.isUserVip(app))
        // A paid purchase ends the page with RESULT_OK before the caller is notified.
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        returnToCaller(caller, pageRequest, page)
        assertEquals("success", caller.outcome)

        // The camera screen no longer shows the VIP badge (GPUImageView wants GLES 2).
        allowCameraScreen(app)
        // The camera screen reads the user's VIP state on start, so it must hide the badge for the
        // new VIP.
        val main = Robolectric.buildActivity(MainAct::class.java).setup().get()
        assertEquals(View.GONE, main.binding.lottieAnim.visibility)
    }

    @Test
    fun offerShownAgainCountsDownAtTheClocksPace() {
        // Closing the page the first time shows an offer dialog instead of leaving.
        click(R.id.imgClose)
        // Paying from the offer fails (WeChat is not installed) and leaves the page; closing it shows the offer again.
        (shownDialog().view!!.findViewById<android.view.ViewGroup>(R.id.k)).getChildAt(0).performClick()
        idle()
        click(R.id.imgClose)
        val buy = page.supportFragmentManager.fragments.filterIsInstance<BuyFragment>().single()
        // ViewModelProvider scoped to the fragment returns the same BuyViewModel instance the page
        // uses.
        val countDown = ViewModelProvider(buy)[BuyViewModel::class.java].countDownMillis
        val before = countDown.value!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // One second of looper time may take at most 1000 ms off the countdown; a faster drop
        // means it ticks faster than the clock.
        assertTrue(before - countDown.value!! <= 1000)
    }

    @Test
    fun closingOffersTwiceThenReturnsCancel() {
        click(R.id.imgClose)
        // The first offer shown is the ¥45.0 one.
        val one = shownDialog()
        // The countdown starts at 29:59.
        val closeOne = one.view!!.let { root ->
            assertTrue(root.findViewById<TextView>(R.id.tvMoney).text.toString() == "¥45.0")
            // The offer's close control is found by its content description, which must match
            // exactly one view.
            ArrayList<View>().also { root.findViewsWithText(it, app.getString(R.string.ui_close), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
        }
        closeOne.performClick()
        idle()
        val two = shownDialog()
        // The first close leads to a second offer instead of ending the page.
        assertFalse(page.isFinishing)
        ArrayList<View>().also { two.view!!.findViewsWithText(it, app.getString(R.string.ui_close), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
            .single().performClick()
        idle()

        // Closing both offers ends the page with RESULT_CANCELED, which the caller records as
        // "cancel".
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
        returnToCaller(caller, pageRequest, page)
        assertEquals("cancel", caller.outcome)
        assertFalse(AhzyLib.isUserVip(app))
    }
}
