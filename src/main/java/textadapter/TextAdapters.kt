package textadapter

import android.graphics.Color
import android.widget.TextView
import androidx.databinding.BindingAdapter

object TextAdapters {
    /** Text colour from a "#AARRGGBB" / "#RRGGBB" string; null leaves the colour as it is. */
    @JvmStatic
    @BindingAdapter("text_color")
    fun bindTextColor(view: TextView, color: String?) {
        // Color.parseColor throws IllegalArgumentException on a malformed string, such as one
        // without '#'.
        if (color != null) view.setTextColor(Color.parseColor(color))
    }
}
