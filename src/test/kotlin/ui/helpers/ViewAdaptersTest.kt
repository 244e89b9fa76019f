/*
 * Checks that ViewAdapters' plain fades leave layoutParams.height as they find it, even after a
 * height animation on the same view. The test runs a grow, a fade-out, a set height, a collapse
 * and a fade-in on one view, and advances the main looper's clock after each step.
 */
package ui.helpers

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import ui.helpers.ViewAdapters.goneAlphaAnimation
import ui.helpers.ViewAdapters.goneAlphaWithHeightAnimation
import ui.helpers.ViewAdapters.visibleAlphaAnimation
import ui.helpers.ViewAdapters.visibleAlphaWithHeightAnimation

/** A plain fade after a height animation on the same view leaves the view's height alone. */
@RunWith(RobolectricTestRunner::class)
class ViewAdaptersTest {

    /**
     * Advancing the paused main looper by 500 ms of fake time runs the animation to its end
     * without waiting in real time.
     */
    private fun runAnimation() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun aPlainFadeAfterAHeightAnimationKeepsTheHeight() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = View(activity).apply { visibility = View.GONE }
        // The view starts GONE with height 0 inside a FrameLayout, so the height animation has a
        // collapsed start.
        activity.setContentView(FrameLayout(activity).apply { addView(view, ViewGroup.LayoutParams(100, 0)) })

        view.visibleAlphaWithHeightAnimation(200, 100)
        runAnimation()
        // The height ends at the first argument, 200.
        assertEquals(200, view.layoutParams.height)
        // Setting WRAP_CONTENT before the fade means any other height afterwards would have to
        // come from the fade itself.
        view.layoutParams = view.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        view.goneAlphaAnimation(100)
        runAnimation()
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view.layoutParams.height)

        view.visibility = View.VISIBLE
        // The view is set visible at 200 by hand, so the collapse starts from a known height.
        view.layoutParams = view.layoutParams.apply { height = 200 }
        runAnimation()
        view.goneAlphaWithHeightAnimation(100)
        runAnimation()
        // The collapse ends at height 0.
        assertEquals(0, view.layoutParams.height)
        view.layoutParams = view.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        view.visibleAlphaAnimation(100)
        runAnimation()
        // The fade-in must keep WRAP_CONTENT rather than restore 0 or 200 from the earlier height
        // animations.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view.layoutParams.height)
    }
}
