package app.internal

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity

/** A dialog over a layout and its binding class (the class's static bind(View)). */
class BindDialog<B>(private val bindingClass: Class<B>) {
    private var layoutId = 0
    private var onBind: ((B, Dialog) -> Unit)? = null

    fun layout(id: Int) {
        layoutId = id
    }

    fun bind(block: (B, Dialog) -> Unit) {
        onBind = block
    }

    fun show(activity: FragmentActivity): Dialog {
        val view = LayoutInflater.from(activity).inflate(layoutId, null)
        val dialog = Dialog(activity)
        dialog.setContentView(view)
        @Suppress("UNCHECKED_CAST")
        val binding = bindingClass.getMethod("bind", View::class.java).invoke(null, view) as B
        onBind?.invoke(binding, dialog)
        dialog.show()
        return dialog
    }
}

inline fun <reified B> bindDialog(block: BindDialog<B>.() -> Unit): BindDialog<B> =
    BindDialog(B::class.java).apply(block)
