/*
 * Entry point for running the app headless: main starts the BackendServer, sets the app's base-URL
 * system properties to its address, runs LaunchFlow through JUnitCore, and exits with 0 only if
 * every test passed. LaunchFlow walks a first launch from splash through the guide pages and
 * FirstUseAct to MainAct. Each screen comes from the previous one's started intent, which start
 * checks before building the activity. show prints each screen's visible texts and saves the
 * screen as a numbered PNG in target/screens.
 */
package com.welsalia.camera

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.rainy.base.FragmentHostAct
import com.welsalia.camera.ui.act.FirstUseAct
import com.welsalia.camera.ui.act.MainAct
import com.welsalia.camera.ui.act.SplashAct
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import testsupport.allowCameraScreen
import java.io.File
import java.time.Duration

/**
 * The README's start command (mvn -B test-compile exec:exec): starts the backend stand-in, points the app's
 * base URLs at it (NetConfig reads app.baseUrl / app.wechatBaseUrl / app.qqBaseUrl) and runs [LaunchFlow]
 * under Robolectric.
 */
object LaunchMain {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = BackendServer.start()
        // The properties must be set before JUnitCore runs, because the app reads them when its
        // network setup starts.
        System.setProperty("app.baseUrl", server.baseUrl)
        System.setProperty("app.wechatBaseUrl", server.baseUrl)
        System.setProperty("app.qqBaseUrl", server.baseUrl)
        println("backend stand-in: ${server.baseUrl}")
        val result = JUnitCore.runClasses(LaunchFlow::class.java)
        // Failures are printed because JUnitCore by itself reports nothing to the console.
        result.failures.forEach { println(it.trace) }
        server.stop()
        // System.exit also ends any threads the server or Robolectric left running; the exit code
        // tells the command whether the flow passed.
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

/** A first launch as a user makes it, each screen's texts printed and drawn to target/screens/. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchFlow {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val out = File("target/screens").apply { mkdirs() }
    /**
     * Counter that numbers the saved screens in the order they are drawn.
     */
    private var shot = 0

    @Test
    fun firstLaunch() {
        // Uses the package's launcher intent, the same intent a tap on the home-screen icon would
        // give.
        val splash = Robolectric.buildActivity(SplashAct::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        show(splash, "splash")

        // The splash has to start the fragment host next; start fails on anything else.
        val host = start(FragmentHostAct::class.java, next()).get()
        val pageNext = host.findViewById<View>(R.id.pageNext)
        var page = 1
        // Clicks next until the host finishes, which happens once the last guide page is passed;
        // the page number names each shot.
        while (!host.isFinishing) {
            show(host, "guide-${page++}")
            pageNext.performClick()
            // The pager scrolls to the next page in well under a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }

        // FirstUseAct's slide repeats for ever: while it shows, frames run only when the clock is moved.
        ShadowChoreographer.setPaused(true)
        val firstUse = start(FirstUseAct::class.java, next())
        val first = firstUse.get()
        show(first, "first-use")
        // The swipe: rightward across more than half the screen.
        val root = (first.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)
        // Example: on a screen 720 px wide, the finger goes down at x=5 and lifts at x=576.
        val w = first.resources.displayMetrics.widthPixels.toFloat()
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 5f, MotionEvent.ACTION_MOVE to w * 0.8f, MotionEvent.ACTION_UP to w * 0.8f)) {
            // All three events share one down time and one y, so they form a single horizontal
            // drag.
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 100f, 0))
        }

        // The swipe must have started the next activity, which is printed by class name.
        val main = next()
        println("started: ${main.component?.className}")
        // FirstUseAct is torn down while frames are still paused, so its animation never runs once
        // the Choreographer resumes.
        firstUse.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        show(start(MainAct::class.java, main).get(), "main")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Takes the oldest intent started in the app that has not been read yet; an empty queue is an
     * error here.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity
        ?: error("no activity was started")

    /** Starts the intent's activity, which must be [cls]. */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent): ActivityController<T> {
        // Fails with the expected and actual component when the flow went somewhere else.
        check(intent.component?.className == cls.name) { "${cls.simpleName} expected, ${intent.component} started" }
        // Called before every screen, since MainAct can be reached from this path.
        allowCameraScreen(app)
        // setup runs create through resume, and idle then runs the posted work.
        return Robolectric.buildActivity(cls, intent).setup().also { idle() }
    }

    private fun show(activity: Activity, name: String) {
        val decor = activity.window.decorView
        val texts = ArrayList<String>()
        fun walk(v: View) {
            // A hidden view hides its whole subtree, so the walk stops there.
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(decor)
        val dm = activity.resources.displayMetrics
        // Measuring and laying out at the exact screen size makes the drawn bitmap match the
        // screen.
        decor.measure(
            View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY)
        )
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels)
        val bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // Names look like "03-guide-2.png": the two-digit shot number, then the screen name.
        val file = File(out, "%02d-%s.png".format(++shot, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[${activity.javaClass.simpleName}] texts: $texts → ${file.path}")
    }
}
