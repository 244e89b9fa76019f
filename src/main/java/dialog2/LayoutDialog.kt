/*
 * Shows either an inflated layout resource or a caller-supplied view as the dialog content. Each
 * of withView and withLayout also registers the view callback that BaseDialog runs in
 * onViewCreated.
 */
package dialog2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * [View]或者[layoutId]二选一
 */
class LayoutDialog : BaseDialog() {
    var layoutRes: Int? = null
    /**
     * Returned as-is rather than inflated, so it must not already have a parent when the dialog
     * attaches it.
     */
    var customView: View? = null

    fun withView(view: View, action: (View, Dialog?) -> Unit): LayoutDialog {
        customView = view
        setOnViewCreated(action)
        return this
    }

    fun withLayout(@LayoutRes layoutId: Int, action: (View, Dialog?) -> Unit): LayoutDialog {
        layoutRes = layoutId
        setOnViewCreated(action)
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return when {
            // A layout resource takes priority, so when both are set customView is ignored. With
            // neither set, the superclass decides the content.
            layoutRes != null -> inflater.inflate(layoutRes!!, container, false)
            customView != null -> customView
            else -> super.onCreateView(inflater, container, savedInstanceState)
        }
    }
}
