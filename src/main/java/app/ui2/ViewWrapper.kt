package app.ui2

import android.view.View
import android.view.ViewGroup
import widget.StateRefreshLayout

/**
 * Replaces this view in its parent with a [StateRefreshLayout] that wraps it,
 * keeping the view's id, position and layout params.
 */
fun View.wrapView(loadMoreEnabled: Boolean = true, stateEnabled: Boolean = true): StateRefreshLayout {
    val clone = StateRefreshLayout(context)
    // Throws if this view has no parent, so it must already be attached to a ViewGroup.
    val viewGroup = parent as ViewGroup
    clone.id = id
    val index = viewGroup.indexOfChild(this)
    val layoutParams = layoutParams
    // Index and layout params are read before removal, so the wrapper takes the same slot.
    viewGroup.removeView(this)
    clone.setContentView(this)
    viewGroup.addView(clone, index, layoutParams)
    clone.setLoadMoreEnabled(loadMoreEnabled)
    clone.setStateEnabled(stateEnabled)
    clone.initState()
    return clone
}
