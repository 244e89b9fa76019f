/*
 * Checks that DoubleTapDetector calls its attached callback once for a single tap and not at all
 * for a double tap. Taps are fed straight into its gestureDetector, and the main looper's clock is
 * advanced past the double-tap timeout so a pending single tap is confirmed.
 */
package ui.touch

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** The camera's VIP badge reacts to a confirmed single tap only (MainAct's gestureHelper). */
@RunWith(RobolectricTestRunner::class)
class DoubleTapDetectorTest {

    private fun tap(detector: DoubleTapDetector, at: Long) {
        // The arguments are downTime, eventTime, action, x, y and metaState: a down at `at` and an
        // up 10 ms later at the same point.
        val down = MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        val up = MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, 10f, 10f, 0)
        detector.gestureDetector.onTouchEvent(down)
        detector.gestureDetector.onTouchEvent(up)
    }

    @Test
    fun singleTapFiresOnceAndDoubleTapDoesNot() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var taps = 0
        val detector = DoubleTapDetector().apply { attach(activity) { taps++ } }
        // A single tap is confirmed only after the double-tap timeout passes with no second tap,
        // so the wait adds a 50 ms margin.
        val timeout = Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout().toLong() + 50)

        tap(detector, SystemClock.uptimeMillis())
        shadowOf(Looper.getMainLooper()).idleFor(timeout)
        assertEquals(1, taps)

        val now = SystemClock.uptimeMillis()
        tap(detector, now)
        // The second tap comes 100 ms later, inside the platform's 300 ms double-tap timeout, so
        // the pair counts as a double tap.
        tap(detector, now + 100)
        shadowOf(Looper.getMainLooper()).idleFor(timeout)
        // The count is still 1 from the first tap, so the double tap added nothing.
        assertEquals(1, taps)
    }
}
