package app.page

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.arch.PageState
import app.arch.PageStateType

/**
 * Shows a page's state in place of its view: a line of text while it loads, is empty or failed (a tap on it then
 * retries), and the page itself again once the state is normal.
 */
class PageStateRenderer private constructor(
    private val fragment: Fragment,
    private val onRetryClickListener: View.OnClickListener?
) {
    private var stateView: TextView? = null

    fun showState(pageState: PageState) {
        // Before the view exists or after it is destroyed, the state is dropped.
        val content = fragment.view ?: return
        val type = pageState.pageStateType
        if (type == PageStateType.NORMAL) {
            content.visibility = View.VISIBLE
            stateView?.visibility = View.GONE
            return
        }
        // The state view goes into the content's parent, so content without a parent shows no
        // state.
        val parent = content.parent as? ViewGroup ?: return
        // Created once and reused for every later state.
        val view = stateView ?: TextView(content.context).also {
            it.gravity = Gravity.CENTER
            parent.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            stateView = it
        }
        // INVISIBLE, not GONE, keeps the content's space in the layout.
        content.visibility = View.INVISIBLE
        view.visibility = View.VISIBLE
        view.text = when (type) {
            PageStateType.LOADING -> pageState.msg ?: "加载中…"
            PageStateType.EMPTY -> pageState.msg ?: "暂无数据"
            else -> pageState.displayMessage()
        }
        // Taps while loading do nothing, so a retry cannot start a second load.
        view.setOnClickListener(if (type == PageStateType.LOADING) null else onRetryClickListener)
    }

    class Builder(private val fragment: Fragment, private val onRetryClickListener: View.OnClickListener? = null) {
        fun build() = PageStateRenderer(fragment, onRetryClickListener)
    }
}
