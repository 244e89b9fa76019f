package net

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.welsalia.camera.R
import com.welsalia.camera.ui.act.FeedAct
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.TestApp
import testsupport.idleUntil

/** The app as a debug build. */
class DebugTestApp : TestApp() {
    /**
     * Only this differs from TestApp.
     */
    override fun isDebug() = true
}

/** A reply the backend refuses: a debug build shows the server's message in a dialog, a release build doesn't. */
@RunWith(RobolectricTestRunner::class)
class ServerErrorDialogTest {

    /** Sends feedback of blanks, which only the server refuses; the toast that tells of the failure. */
    private fun sendBlankFeedback(): String? {
        val act = Robolectric.buildActivity(FeedAct::class.java).setup().get()
        // Blanks pass the page's empty-content check, but the server refuses them.
        act.findViewById<EditText>(R.id.etContent).setText("   ")
        act.findViewById<View>(R.id.tvSubmit).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // Idles again after the toast so a dialog posted after it is shown too.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getTextOfLatestToast()
    }

    @After
    fun unregister() {
        val app: TestApp = ApplicationProvider.getApplicationContext()
        // The default EventBus outlives each test, so the app is unregistered before the next
        // test's app starts.
        if (EventBus.getDefault().isRegistered(app)) EventBus.getDefault().unregister(app)
    }

    @Test
    @Config(application = DebugTestApp::class)
    fun debugBuildShowsServerMessage() {
        assertEquals("提交失败，请稍后再试", sendBlankFeedback())
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("content is required", dialog.findViewById<TextView>(R.id.msg).text.toString())
    }

    @Test
    @Config(application = TestApp::class)
    fun releaseBuildShowsNone() {
        assertEquals("提交失败，请稍后再试", sendBlankFeedback())
        // A release build shows the toast but no dialog.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
