package ui.click

import android.os.SystemClock
import android.view.View

/**
 * Passes clicks on to [listener]; with an [interval] (ms), a click that comes sooner than that after
 * the last one passed on is dropped. A null interval drops nothing.
 */
class ClickListenerWrapper(
    private val interval: Int? = null,
    private val listener: View.OnClickListener,
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // lastClickTime 0 means no click yet, so the first click always passes. With interval 500
        // and clicks at 1000 and 1300 ms, the second is dropped and does not restart the window.
        if (interval != null && lastClickTime != 0L && now - lastClickTime < interval) return
        lastClickTime = now
        listener.onClick(v)
    }
}
