/*
 * Animates a change of a ViewGroup's layout height with an AutoTransition of a given duration, and
 * calls an optional callback when the transition ends.
 */
package ui.helpers

import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.view.ViewGroup

object TransitionUtils {
    private class TransitionEndListener(
        private val onEnd: (() -> Unit)?
    ) : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition) {}
        /**
         * Only a normal end runs the callback; a cancelled transition never calls onEnd.
         */
        override fun onTransitionEnd(transition: Transition) { onEnd?.invoke() }
        override fun onTransitionCancel(transition: Transition) {}
        override fun onTransitionPause(transition: Transition) {}
        override fun onTransitionResume(transition: Transition) {}
    }
    fun ViewGroup.animateLayoutHeight(
        height: Int,
        duration : Long = 500,
        onEnd: (()->Unit)? = null
    ) {
        // The new height is written before the transition starts, and the change is animated on
        // the next layout pass.
        layoutParams = layoutParams.apply { this.height = height }
        val transition = AutoTransition().apply {
            addListener(TransitionEndListener(onEnd))
            setDuration(duration)

        }
        TransitionManager.beginDelayedTransition(this, transition)
    }
}
