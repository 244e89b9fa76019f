/*
 * Slides a view in over 300 ms from one root-view width to its right back to zero translation.
 */
package app.animation

import android.animation.ObjectAnimator
import android.view.View

class SlideInFromRightAnimator : ViewAnimator {

    override fun animate(view: View) {
        ObjectAnimator.ofFloat(view, "translationX", view.rootView.width.toFloat(), 0f)
            .setDuration(300)
            .start()
    }
}
