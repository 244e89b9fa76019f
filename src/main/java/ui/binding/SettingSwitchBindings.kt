/*
 * Data-binding adapters for SettingSwitchView: two pairs of colors become state-based tint lists
 * for the switch's thumb and track drawables, the other attributes are written into binding
 * variables or onto binding.cl, and onChange attaches a listener that reports only changes made by
 * the user.
 */
package ui.binding

import android.content.res.ColorStateList
import android.graphics.Color

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.BindingAdapter

object SettingSwitchBindings {

    /**
     * With requireAll this adapter runs only when the layout sets both thumb_color and
     * track_color.
     */
    @BindingAdapter(requireAll = true, value = ["thumb_color", "track_color"])
    @JvmStatic
    fun SettingSwitchView.setThumbTint(
        @ColorInt thumbColor: Int = Color.parseColor("#FFFF6633"),
        @ColorInt trackColor: Int = Color.parseColor("#FFf1f1f1")
    ) {
        val checkedState = intArrayOf(android.R.attr.state_checked)
        val uncheckedState = intArrayOf()
        val colors = intArrayOf(
            thumbColor,
            trackColor
        )
        // A tint list takes the first state set that matches and the empty set matches any state,
        // so checkedState must come first: a checked switch gets thumbColor, every other state
        // gets trackColor.
        val states = arrayOf(
            checkedState,
            uncheckedState
        )
        DrawableCompat.setTintList(binding.settingSwitch.thumbDrawable, ColorStateList(states, colors))
    }

    @BindingAdapter(requireAll = true, value = ["thumb_bg_color", "track_bg_color"])
    @JvmStatic
    fun SettingSwitchView.setTrackBgTint(
        @ColorInt thumbBgColor: Int = Color.parseColor("#4DFF6633"),
        @ColorInt trackBgColor: Int = Color.parseColor("#4d2f2f2f")
    ) {
        val checkedState = intArrayOf(android.R.attr.state_checked)
        val uncheckedState = intArrayOf()
        val colors = intArrayOf(
            thumbBgColor,
            trackBgColor
        )
        val states = arrayOf(
            checkedState,
            uncheckedState
        )
        // Same construction for the track drawable: checked uses thumbBgColor, every other state
        // trackBgColor.
        DrawableCompat.setTintList(binding.settingSwitch.trackDrawable, ColorStateList(states, colors))
    }

    @BindingAdapter("title")
    @JvmStatic
    fun SettingSwitchView.setTitle(@StringRes title: Int) {
        // The Int is resolved as a string resource id; String expressions pick the overload below.
        binding.title = resources.getString(title)
    }

    @BindingAdapter("title")
    @JvmStatic
    fun SettingSwitchView.setTitle(title: String) {
        binding.title = title
    }

    @BindingAdapter("icon")
    @JvmStatic
    fun SettingSwitchView.setIcon(icon: Int) {
        binding.icon = icon
    }

    @BindingAdapter("title_color")
    @JvmStatic
    fun SettingSwitchView.setTitleColor(@ColorInt color: Int) {
        binding.titleColor = color
    }


    @BindingAdapter("line_color")
    @JvmStatic
    fun SettingSwitchView.setLineColor(@ColorInt color: Int) {
        binding.lineColor = color
    }

    @BindingAdapter("gone_line")
    @JvmStatic
    fun SettingSwitchView.setGoneLine(isGone: Boolean) {
        binding.isGone = isGone
    }

    @BindingAdapter("gone_image")
    @JvmStatic
    fun SettingSwitchView.setGoneImage(isGone: Boolean) {
        binding.goneImage = isGone
    }

    @BindingAdapter("height")
    @JvmStatic
    fun SettingSwitchView.setHeight(height: Int) {
        binding.cl.layoutParams.height = height.dpToPx()
    }

    @BindingAdapter("background_color")
    @JvmStatic
    fun SettingSwitchView.setBackgroundColor(@ColorInt bg: Int) {
        // Unlike SettingItem, only Int colors are accepted here, with no String parsing.
        binding.cl.setBackgroundColor(bg)
    }

    @BindingAdapter("background_res")
    @JvmStatic
    fun SettingSwitchView.setBackgroundRes(bg: Int) {
        binding.cl.setBackgroundResource(bg)
    }

    @BindingAdapter("checked")
    @JvmStatic
    fun SettingSwitchView.setChecked(isChecked: Boolean) {
        binding.checked = isChecked
    }

    @BindingAdapter("onChange")
    @JvmStatic
    fun SettingSwitchView.setOnChange(action: (Boolean) -> Unit) {
        // Each call replaces any earlier listener on settingSwitch, so only the last onChange
        // action stays active.
        binding.settingSwitch.setOnCheckedChangeListener { button, isChecked ->
            // Only changes made by the user are reported
            if (button.isPressed) {
                // A setChecked call made from code runs while the switch is not pressed, so action
                // is skipped for it.
                action.invoke(isChecked)
            }
        }
    }
}
