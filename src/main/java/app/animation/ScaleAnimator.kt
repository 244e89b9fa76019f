/*
 * Grows a view from the start scale, half size by default, to full size; one AnimatorSet runs the
 * scaleX and scaleY animators together with a shared 300 ms duration.
 */
package app.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

class ScaleAnimator @JvmOverloads constructor(private val mFrom: Float = DEFAULT_FROM) : ViewAnimator {

    companion object {
        const val DEFAULT_FROM = 0.5f
    }

    override fun animate(view: View) {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", mFrom, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", mFrom, 1f)

        AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            setDuration(300)
            start()
        }
    }
}
