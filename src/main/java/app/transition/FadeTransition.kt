/*
 * Switches a StateContainer's state views by fading alpha over duration milliseconds. The
 * container is held weakly. When a LOADING state comes for a container not yet held, it is shown
 * or hidden at once, and onShow records that container. Other hides fade to 0 and call
 * StateTransition.hide only when the fade ends. Other shows run the default show, then fade in
 * from 0.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.state.StateContainer
import app.state.StateTransition
import app.state.ViewStatus
import java.lang.ref.WeakReference

open class FadeTransition(var duration: Long = 400) : StateTransition {
    /**
     * Only onShow sets this; onHide just compares against it, and a weak reference does not keep a
     * finished container alive.
     */
    private var container: WeakReference<StateContainer?> = WeakReference(null)
    override fun onHide(
        container: StateContainer,
        state: View,
        status: ViewStatus,
        obj: Any?
    ) {
        // The first loading state of a container is switched without animation
        if (container != this.container.get() && status === ViewStatus.LOADING) {
            super.onHide(container, state, status, obj)
            return
        }
        state.animate()
            .setDuration(duration)
            .alpha(0.0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    StateTransition.hide(
                        container,
                        state,
                        status,
                        obj
                    )
                }
            })
            .start()
    }

    override fun onShow(
        container: StateContainer,
        state: View,
        status: ViewStatus,
        obj: Any?
    ) {
        if (container != this.container.get() && status === ViewStatus.LOADING) {
            this.container = WeakReference(container)
            StateTransition.show(
                container,
                state,
                status,
                obj
            )
            return
        }
        super.onShow(container, state, status, obj)
        state.alpha = 0.0f
        // The listener must be cleared: the view's animator keeps the one onHide set, which would
        // otherwise hide the view again when this fade-in ends.
        state.animate()
            .setDuration(duration)
            .alpha(1.0f)
            .setListener(null)
            .start()
    }
}
