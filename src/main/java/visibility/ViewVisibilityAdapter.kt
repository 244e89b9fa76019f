package visibility

import android.view.View
import androidx.databinding.BindingAdapter

object ViewVisibilityAdapter {
    /**
     * VISIBLE when [visible], else GONE; [invisible] true hides with INVISIBLE instead, and a
     * non-null [alpha] is applied when shown. The layouts here leave the last three unset (null).
     */
    @JvmStatic
    @BindingAdapter(value = ["visible_or_gone", "hide_invisible", "shown_alpha", "enabled_when_visible"], requireAll = false)
    fun bindVisibility(view: View, visible: Boolean, invisible: Boolean?, alpha: Float?, enabled: Boolean?) {
        view.visibility = when {
            visible -> View.VISIBLE
            invisible == true -> View.INVISIBLE
            else -> View.GONE
        }
        if (visible && alpha != null) view.alpha = alpha
        if (enabled != null) view.isEnabled = enabled && visible
    }
}
