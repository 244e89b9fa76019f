/*
 * Factory functions for each dialog type, each following the same pattern. A fresh instance gets
 * preset corner radius, alpha, dim, width, cancel flags and usually a timestamp tag. The caller's
 * configuration block then runs last, so any preset can be overridden. The presets differ per type
 * in size, gravity and animation style.
 */
package dialog2

import android.view.Gravity
import androidx.databinding.ViewDataBinding
import app.sheet.BindingBottomSheetDialog

inline fun <reified T : ViewDataBinding> createCompatDialog(dialog: BindingBottomSheetDialog<T>.() -> Unit) =
    BindingBottomSheetDialog<T>().apply {
        setElevation(10f)
        setAlpha(1f)
        setDimAmount(0.2f)
        setWidthRatio(1f)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setTag(System.currentTimeMillis().toString())
        dialog.invoke(this)
    }

inline fun createLayoutDialog(dialog: LayoutDialog.() -> Unit) = LayoutDialog().apply {
    setCornerRadius(10f)
    setDimAmount(0.2f)
    setAlpha(1f)
    setWidthPercent(0.8f)
    setGravity(Gravity.CENTER)
    setCancelableFlag(true)
    setCanceledOnTouchOutside(true)
    setTag(System.currentTimeMillis().toString())
    dialog.invoke(this)
}

/**
 * applyDefaultStyle already sets bottom gravity and the bottom animation, and the explicit
 * setGravity repeats it. No tag is set here, so the dialog is shown with a null tag unless the
 * block provides one.
 */
inline fun createBottomSheet(dialog: BottomSheetDialog.() -> Unit) = BottomSheetDialog().apply {
    setCornerRadius(10f)
    setAlpha(1f)
    setDimAmount(0.2f)
    // Called before setGravity and the size setters, so any of them, or the caller's block, can
    // still change what it sets.
    applyDefaultStyle()
    setWidthPercent(1f)
    setHeightPercent(0.7f)
    setGravity(Gravity.BOTTOM)
    setCancelableFlag(true)
    setCanceledOnTouchOutside(true)
    dialog.invoke(this)
}

inline fun createBottomBindingDialog(dialog: BottomBindingDialog.() -> Unit) = BottomBindingDialog().apply {
    setCornerRadius(10f)
    setAlpha(1f)
    setDimAmount(0.2f)
    applyDefaultStyle()
    setWidthPercent(0.8f)
    setGravity(Gravity.BOTTOM)
    setCancelableFlag(true)
    setCanceledOnTouchOutside(true)
    setTag(System.currentTimeMillis().toString())
    dialog.invoke(this)
}
