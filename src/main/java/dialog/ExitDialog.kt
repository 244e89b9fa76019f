/*
 * Shows a cancelable confirmation dialog with the given text; cancel only dismisses it, while
 * confirm dismisses it and then runs the caller's action.
 */
package dialog

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.welsalia.camera.databinding.DialogExitBinding
import com.welsalia.camera.R
import dialogkit.DialogBuilder

class ExitDialog {

    fun show(context: FragmentActivity, info: String, action: () -> Unit) {
        DialogBuilder.create<DialogExitBinding> {
            setCornerRadius(8f)
            setLayout(R.layout.dialog_exit)
            setBinder { binder: DialogExitBinding, dialog: Dialog? ->
                binder.tvContent.text = info
                binder.tvCancel.setOnClickListener {
                    // The dialog may be null, in which case the tap closes nothing.
                    dialog?.dismiss()
                }
                binder.tvSure.setOnClickListener {
                    dialog?.dismiss()
                    // The action runs only on confirm, after dismiss has been requested.
                    action()
                }
            }
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }.show(context)
    }
}
