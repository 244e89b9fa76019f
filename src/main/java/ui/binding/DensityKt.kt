/*
 * Converts dp to pixels with the system density, e.g. 10 at 2.75 gives 28.
 */
package ui.binding

import android.content.res.Resources

internal fun Int.dpToPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
