/*
 * Wraps block in a DebouncedClickListener, replacing any click listener already set on the view.
 */
package app.ui.list

import android.view.View

fun View.setOnDebouncedClickListener(
    period: Long = 500L,
    block: (View) -> Unit,
) {
    setOnClickListener(DebouncedClickListener(period, block))
}
