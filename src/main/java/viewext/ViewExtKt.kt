package viewext

import android.view.View
import ext.roundCorners

/**
 * GONE when [hide] is true, else VISIBLE.
 */
fun View.hideIf(hide: Boolean) {
    visibility = if (hide) View.GONE else View.VISIBLE
}

fun View.setCornerRadius(radius: Float) = roundCorners(radius)
