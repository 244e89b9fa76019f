package dialogkit

import android.app.Dialog
import android.view.Gravity
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import dialog2.BindingDialog
import dialog2.createBindingDialog

/**
 * DialogBuilder.create<T> { ... }.show(activity): a dialog2.BindingDialog (createBindingDialog's defaults)
 * set up through [DialogSpec].
 */
object DialogBuilder {

    /**
     * The function is inline with T reified so the binding class reaches createBindingDialog. The
     * block then sets up the new dialog through a DialogSpec that wraps it.
     */
    inline fun <reified T : ViewDataBinding> create(block: DialogSpec<T>.() -> Unit): BindingDialog<T> =
        createBindingDialog<T> { DialogSpec(this).block() }
}

/**
 * bindDialog<T> { ... }.show(activity): the same dialog as [DialogBuilder.create].
 */
inline fun <reified T : ViewDataBinding> bindDialog(block: DialogSpec<T>.() -> Unit): BindingDialog<T> =
    DialogBuilder.create(block)

/**
 * The settings of a [BindingDialog] under the names its builders' callers use.
 */
class DialogSpec<T : ViewDataBinding>(val dialog: BindingDialog<T>) {

    // This reads and writes the dialog's layout directly; the spec keeps no copy of it.
    var layoutRes: Int
        get() = dialog.layoutId
        set(value) = dialog.setLayoutRes(value)

    /**
     * Runs with the binding and the dialog once the view exists.
     */
    var onCreate: ((T, Dialog?) -> Unit)? = null
        set(value) {
            // Assigning null only clears the field; the binder already on the dialog stays.
            field = value
            value?.let { dialog.setOnBind(it) }
        }

    // setLayout, layout and layoutRes all set the same layout id on the dialog.
    fun setLayout(@LayoutRes res: Int) = dialog.setLayoutRes(res)

    fun layout(@LayoutRes res: Int) = dialog.setLayoutRes(res)

    // setBinder, onBind, bind and onCreate all pass their action to the same setOnBind.
    fun setBinder(action: (T, Dialog?) -> Unit) = dialog.setOnBind(action)

    fun onBind(action: (T, Dialog?) -> Unit) = dialog.setOnBind(action)

    fun bind(action: (T, Dialog?) -> Unit) = dialog.setOnBind(action)

    fun setCornerRadius(radius: Float) = dialog.setCornerRadius(radius)

    fun setDimAmount(amount: Float) = dialog.setDimAmount(amount)

    fun setCancelable(cancelable: Boolean) = dialog.setCancelableFlag(cancelable)

    fun setCanceledOnTouchOutside(cancel: Boolean) = dialog.setCanceledOnTouchOutside(cancel)

    // The width is a fraction of the screen: 1f is full width. widthScale and setWidthRatio take
    // the same fraction, e.g. 0.8f for 80%.
    fun setFullWidth() = dialog.setWidthPercent(1f)

    fun widthScale(percent: Float) = dialog.setWidthPercent(percent)

    fun setWidthRatio(percent: Float) = dialog.setWidthPercent(percent)

    fun setCenter() = dialog.setGravity(Gravity.CENTER)

    /**
     * At the bottom, sliding in and out.
     */
    fun bottom() = dialog.applyDefaultStyle()
}
