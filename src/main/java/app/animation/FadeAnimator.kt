/*
 * Fades a view's alpha from the given start value, fully transparent by default, up to fully
 * opaque over 300 ms.
 */
package app.animation

import android.animation.ObjectAnimator
import android.view.View

class FadeAnimator @JvmOverloads constructor(private val mFrom: Float = DEFAULT_FROM) : ViewAnimator {

    companion object {
        const val DEFAULT_FROM = 0f
    }

    override fun animate(view: View) {
        ObjectAnimator.ofFloat(view, "alpha", mFrom, 1f).setDuration(300).start()
    }
}
