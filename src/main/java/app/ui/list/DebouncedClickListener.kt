/*
 * Click listener that runs block only when more than period milliseconds have passed since the
 * last click it let through.
 */
package app.ui.list

import android.view.View

class DebouncedClickListener(
    private val period: Long = 500L,
    private var block: (View) -> Unit,
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > period) {
            lastClickTime = currentTime
            block(v)
        }
    }
}
