/*
 * Data-binding adapters that route layout attributes on SettingItem into its binding variables or
 * onto binding.cl; title and detail each have an Int overload for string resource ids and a String
 * overload, and data binding picks one by the expression type.
 */
package ui.binding

import android.graphics.Color

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter

import com.rainy.ui.view.SettingItem

object SettingItemBindings {

    @BindingAdapter("title")
    @JvmStatic
    fun SettingItem.setTitle(@StringRes title: Int) {
        // The Int is treated as a string resource id and resolved through the view's resources; a
        // String expression selects the overload below instead.
        binding.title = resources.getString(title)
    }

    @BindingAdapter("title")
    @JvmStatic
    fun SettingItem.setTitle(title: String) {
        binding.title = title
    }

    @BindingAdapter("icon")
    @JvmStatic
    fun SettingItem.setIcon(icon: Int) {
        binding.icon = icon
    }

    @BindingAdapter("title_color")
    @JvmStatic
    fun SettingItem.setTitleColor(@ColorInt color: Int) {
        binding.titleColor = color
    }

    @BindingAdapter("desc_color")
    @JvmStatic
    fun SettingItem.setDescColor(@ColorInt color: Int) {
        binding.descColor = color
    }

    @BindingAdapter("detail")
    @JvmStatic
    fun SettingItem.setDetail(@StringRes detail: Int) {
        binding.detail = resources.getString(detail)
    }

    @BindingAdapter("detail")
    @JvmStatic
    fun SettingItem.setDetail(detail: String) {
        binding.detail = detail
    }

    @BindingAdapter("line_color")
    @JvmStatic
    fun SettingItem.setLineColor(@ColorInt color: Int) {
        binding.lineColor = color
    }

    @BindingAdapter("gone_line")
    @JvmStatic
    fun SettingItem.setGoneLine(isGone: Boolean) {
        binding.isGone = isGone
    }

    @BindingAdapter("gone_image")
    @JvmStatic
    fun SettingItem.setGoneImage(isGone: Boolean) {
        binding.goneImage = isGone
    }

    @BindingAdapter("height")
    @JvmStatic
    fun SettingItem.setHeight(height: Int) {
        // Height is given in dp and converted through dpToPx; it is written into the existing
        // layout params, so binding.cl must already have them.
        binding.cl.layoutParams.height = height.dpToPx()
    }

    @BindingAdapter("gone_right")
    @JvmStatic
    fun SettingItem.setGoneRight(isGone: Boolean) {
        binding.goneRight = isGone
    }

    @BindingAdapter("background_color")
    @JvmStatic
    fun SettingItem.setBackgroundColor(color: Any) {
        // Strings are parsed with Color.parseColor, Ints are used as colors, and other types are
        // ignored; a string Color.parseColor cannot parse throws IllegalArgumentException.
        when (color) {
            is String -> binding.cl.setBackgroundColor(Color.parseColor(color))
            is Int -> binding.cl.setBackgroundColor(color)
        }
    }

    @BindingAdapter("background_res")
    @JvmStatic
    fun SettingItem.setBackgroundRes(res: Int) {
        // Takes a drawable or color resource id, not a color value.
        binding.cl.setBackgroundResource(res)
    }
}
