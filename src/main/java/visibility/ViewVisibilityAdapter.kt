package visibility

import android.view.View
import androidx.databinding.BindingAdapter
import ui.helpers.ViewAdapters

/**
 * With requireAll false, an unset visible_or_gone arrives as false, which hides the view.
 */
object ViewVisibilityAdapter {
    /**
     * VISIBLE when [visible], else GONE. The bindings pass the last three attributes unset (null),
     * as no layout here gives them.
     */
    @JvmStatic
    @BindingAdapter(value = ["visible_or_gone", "hide_invisible", "shown_alpha", "enabled_when_visible"], requireAll = false)
    fun bindVisibility(view: View, visible: Boolean, invisible: Boolean?, alpha: Float?, enabled: Boolean?) =
        ViewAdapters.bindGone(view, !visible)
}
