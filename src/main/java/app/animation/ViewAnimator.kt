/*
 * Contract every animator here implements: start an animation on the given view.
 */
package app.animation

import android.view.View

interface ViewAnimator {
    fun animate(view: View)
}
