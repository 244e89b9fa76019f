/*
 * Slides a view up over 300 ms, starting its own measured height below its resting place.
 */
package app.animation

import android.animation.ObjectAnimator
import android.view.View

class SlideUpAnimator : ViewAnimator {

    override fun animate(view: View) {
        ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f)
            .setDuration(300)
            .start()
    }
}
