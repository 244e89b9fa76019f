package ahzy

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import feedback.FeedbackViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testsupport.TestBackend

@RunWith(RobolectricTestRunner::class)
@Config(application = LibTestApp::class)
class FeedbackViewModelTest {
    private val app: LibTestApp = ApplicationProvider.getApplicationContext()
    private val server = TestBackend.server

    @Test
    fun feedbackReachesServer_emptyOneIsRefused() {
        // from Koin, as the feedback page gets it
        val vm = GlobalContext.get().get<FeedbackViewModel>()
        var submitted = false
        vm.setCallback(object : FeedbackViewModel.Callback {
            override fun onSubmitted() { submitted = true }
        })
        val before = server.feedbacks().size

        vm.onClickSubmit(View(app))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("您的心思我猜不到哦，请直接吐槽吧~", ShadowToast.getTextOfLatestToast())
        assertEquals(before, server.feedbacks().size)

        vm.content.value = "photos are too dark"
        vm.contact.value = "qq 10001"
        vm.onClickSubmit(View(app))
        repeat(200) { if (!submitted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertTrue(submitted)
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        val sent = server.feedbacks().last()
        assertEquals("photos are too dark", sent["content"].asString)
        assertEquals("qq 10001", sent["contact"].asString)
        assertEquals(10, sent["versionCode"].asInt)
    }
}
