/*
 * Data-binding adapters that let a layout set height, icon, title, title color, a dark variant and
 * the back action on ActionBarView, by writing into its binding variables or child views.
 */
package ui.binding

import android.graphics.Color

import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter

import com.rainy.ui_view.R

object ActionBarBindings {

    @BindingAdapter("height")
    @JvmStatic
    fun ActionBarView.setHeight(height: Int) {
        // The attribute is in dp and goes through dpToPx, so height="48" becomes 48 times the
        // system density in pixels.
        binding.cl.layoutParams.height = height.dpToPx()
    }

    @BindingAdapter("icon")
    @JvmStatic
    fun ActionBarView.setIcon(icon: Int) {
        binding.icon = icon
    }

    @BindingAdapter("title")
    @JvmStatic
    fun ActionBarView.setTitle(@StringRes title: Int) {
        binding.title = resources.getString(title)
    }

    @BindingAdapter("title")
    @JvmStatic
    fun ActionBarView.setTitle(title: String) {
        binding.title = title
    }

    @BindingAdapter("title_color")
    @JvmStatic
    fun ActionBarView.setTitleColor(color: Any) {
        // Ints are used directly as colors and Strings go through Color.parseColor; any other type
        // leaves the title color as it was.
        when (color) {
            is Int -> binding.titleColor = color
            is String -> binding.titleColor = Color.parseColor(color)
        }
    }

    @BindingAdapter("isDark")
    @JvmStatic
    fun ActionBarView.setIsDark(isDark: Boolean) {
        if (isDark) {
            binding.titleColor = Color.WHITE
            binding.icon = R.mipmap.b
        } else {
            binding.titleColor = Color.parseColor("#333333")
            binding.icon = R.mipmap.a
        }
    }

    @BindingAdapter("back")
    @JvmStatic
    fun ActionBarView.setBackClick(action: () -> Unit) {
        this.binding.viewActionBarImgBack.setOnClickListener { action.invoke() }
    }
}
