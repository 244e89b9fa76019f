package app.binding3

import android.graphics.Paint
import android.widget.TextView
import androidx.databinding.BindingAdapter

object BindingAdapters {
    @BindingAdapter("binLineText")
    @JvmStatic
    fun setStrikeText(tvText: TextView, money: String?) {
        // Assigning replaces all other paint flags, anti-alias included, so anti-alias is turned
        // back on next.
        tvText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        tvText.paint.isAntiAlias = true
        // A binding without its variable yet passes null: no text then.
        tvText.text = if (money == null) "" else "¥${money}元"
    }
}
