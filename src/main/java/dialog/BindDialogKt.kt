package dialog

import androidx.databinding.ViewDataBinding
import dialog2.BindingDialog
import dialogkit.DialogBuilder
import dialogkit.DialogSpec

/**
 * bindDialog<T> { layout(...); bind { ... } }.show(activity): dialogkit's builder under another name.
 */
inline fun <reified T : ViewDataBinding> bindDialog(block: DialogSpec<T>.() -> Unit): BindingDialog<T> =
    DialogBuilder.create(block)
