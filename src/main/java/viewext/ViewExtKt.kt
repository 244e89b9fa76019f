package viewext

import android.view.View
import ext.roundCorners
import ui.helpers.ViewAdapters

/**
 * GONE when [hide] is true, else VISIBLE.
 */
fun View.hideIf(hide: Boolean) = ViewAdapters.bindGone(this, hide)

/**
 * Same as roundCorners(radius). No unit conversion is done here.
 */
fun View.setCornerRadius(radius: Float) = roundCorners(radius)
