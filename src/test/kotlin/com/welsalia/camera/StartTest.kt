/*
 * Walks the app's start under Robolectric. The launcher intent builds SplashAct, which finishes
 * and starts a FragmentHostAct guide. The guide's last page starts FirstUseAct or MainAct,
 * depending on the Prefs flag that FirstUseAct sets. Each step is built from the intent the step
 * before it started, and the looper is drained so posted navigation runs. Other tests cover the
 * hot-launch extra, the splash's system UI flags and the return from background. That last test
 * changes TestBackend.server.adOps and AdOptionManager.currentInfo, which are shared, so it
 * restores both in a finally block.
 */
package com.welsalia.camera

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.ads.AdOptionManager
import backend.AdOp
import com.rainy.base.FragmentHostAct
import com.welsalia.camera.ui.act.FirstUseAct
import com.welsalia.camera.ui.act.MainAct
import com.welsalia.camera.ui.act.SplashAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import splash.SplashActivity
import storage.Prefs
import testsupport.CallerAct
import testsupport.TestApp
import testsupport.TestBackend
import testsupport.allowCameraScreen
import testsupport.idleUntil
import userprefs.UserPrefs

/** The start: launcher → splash (no ad) → guide → FirstUseAct the first time, MainAct after. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class StartTest {
    private val app: App = ApplicationProvider.getApplicationContext()

    /**
     * Takes the oldest start still queued on the shadow application, then idles the main looper so
     * work posted by the start runs; because the return type is non-null, a call with nothing
     * queued throws instead of returning null.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity.also { shadowOf(Looper.getMainLooper()).idle() }

    /** Cold launch from the launcher's intent; pages through the guide and returns what its last page starts. */
    private fun launchThroughGuide(): Intent {
        // The package's own launch intent carries no HOT_LAUNCH extra, so the splash takes the
        // cold-start path that leads to the guide.
        val splash = Robolectric.buildActivity(SplashAct::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The splash finishes and starts the guide from posted work, so the looper must drain
        // before isFinishing and the queued start can be checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        val guideIntent = nextStarted()
        assertEquals(FragmentHostAct::class.java.name, guideIntent.component?.className)
        // The guide host is built from the splash's own intent, so it gets whatever fragment extra
        // the splash put there.
        val host = Robolectric.buildActivity(FragmentHostAct::class.java, guideIntent).setup().get()
        val next = host.findViewById<android.view.View>(R.id.pageNext)
        // Three taps of pageNext, each followed by an idle, take the guide past its last page,
        // after which the host finishes and starts the next screen.
        repeat(3) { next.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(host.isFinishing)
        return nextStarted()
    }

    @Test
    fun firstLaunchGoesThroughTheGuideToFirstUse_aSwipeOpensMain() {
        val intent = launchThroughGuide()
        assertEquals(FirstUseAct::class.java.name, intent.component?.className)
        // The splash took the opening of the app as agreeing to the policy.
        assertTrue(UserPrefs.isAgreed(app))

        // Its slide repeats for ever: frames run only when the clock is moved, or idling never ends.
        ShadowChoreographer.setPaused(true)
        // Building FirstUseAct sets the "is_frist_anim_in_use_crlip" flag, which is the flag the
        // later-launch test sets by hand.
        val first = Robolectric.buildActivity(FirstUseAct::class.java, intent).setup().get()
        assertTrue(Prefs.getBoolean("is_frist_anim_in_use_crlip"))
        // A back press leaves this screen open; only a long enough swipe closes it.
        first.onBackPressed()
        assertTrue(!first.isFinishing)
        // A single move of 30% of the width does not finish the screen, while the two moves of 60%
        // below do; on a 1000-pixel-wide screen that is 300 against 600 pixels.
        swipe(first, first.resources.displayMetrics.widthPixels * 0.3f)
        assertTrue(!first.isFinishing)
        swipe(first, first.resources.displayMetrics.widthPixels * 0.6f, moves = 2)
        assertTrue(first.isFinishing)
        assertEquals(MainAct::class.java.name, nextStarted().component?.className)
        // One MainAct for the whole swipe.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun laterLaunchGoesThroughTheGuideToMain() {
        // Sets the flag FirstUseAct would have left behind, so the guide ends at MainAct.
        Prefs.putBoolean("is_frist_anim_in_use_crlip", true)
        val intent = launchThroughGuide()
        assertEquals(MainAct::class.java.name, intent.component?.className)

        // The camera screen opens (GPUImageView wants GLES 2; the camera permission is granted).
        allowCameraScreen(app)
        val main = Robolectric.buildActivity(MainAct::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.binding.imgSave.isShown)
    }

    @Test
    fun hotLaunchOnlyClosesTheSplash() {
        // With HOT_LAUNCH true, the splash only closes itself and starts no activity.
        val intent = Intent(app, SplashAct::class.java).putExtra(SplashActivity.HOT_LAUNCH, true)
        val splash = Robolectric.buildActivity(SplashAct::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun splashIsFullScreenWithTheNavigationHidden() {
        val splash = Robolectric.buildActivity(SplashAct::class.java).setup().get()
        val flags = splash.window.decorView.systemUiVisibility
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, flags and View.SYSTEM_UI_FLAG_FULLSCREEN)
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, flags and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    @Test
    fun returnAfterTheBackgroundThresholdShowsTheSplash_leavingDoesNot() {
        // The threshold is 1 s (the app reads the real clock).
        TestBackend.server.adOps["bg_splash_ad"] = AdOp(onlineStatus = "1", numValue = 1)
        try {
            var loaded = false
            // Waits for the work that follows policy agreement to finish loading before the app
            // goes to the background.
            app.onPolicyAgreed { loaded = true }
            assertTrue(idleUntil { loaded })
            // CallerAct is an ordinary screen whose stop and restart stand for leaving and coming
            // back to the app.
            val screen = Robolectric.buildActivity(CallerAct::class.java).setup()
            // Longer than the threshold in the app, then home.
            Thread.sleep(1100)
            // Stopping the only screen sends the app to the background; leaving must not start the
            // splash.
            screen.pause().stop()
            assertNull(shadowOf(app).nextStartedActivity)
            // Back after longer than the threshold away.
            Thread.sleep(1100)
            // Restarting after more than the threshold away starts SplashAct with HOT_LAUNCH set,
            // so it shows over the current screen.
            screen.restart()
            val splash = shadowOf(app).nextStartedActivity
            assertEquals(SplashAct::class.java.name, splash.component?.className)
            assertTrue(splash.getBooleanExtra(SplashActivity.HOT_LAUNCH, false))
        } finally {
            // Both resets run even when an assertion fails, so the ad operation and the cached ad
            // info do not leak into later tests.
            TestBackend.server.adOps.remove("bg_splash_ad")
            AdOptionManager.currentInfo = null
        }
    }

    /**
     * Sends DOWN at (10, 100), then moves, then UP at (10+dx, 110) to the content view's first
     * child. With dx=300 and moves=1, the move lands at x=311 at t+50 and the UP at x=310 at t+60.
     */
    private fun swipe(activity: Activity, dx: Float, moves: Int = 1) {
        val root = activity.findViewById<android.view.View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) }
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 100f, 0))
        for (i in 1..moves) root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * i, MotionEvent.ACTION_MOVE, 10f + dx + i, 110f, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10f + dx, 110f, 0))
    }
}
