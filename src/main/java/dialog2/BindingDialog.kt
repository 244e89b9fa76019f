/*
 * Shows a data-binding layout inside the BaseDialog behaviour. onCreateView inflates layoutId into
 * a binding that stays available as a property. onViewCreated hands that binding to the setOnBind
 * callback once the base setup, including the view callback, has run. The layout id is written to
 * saved state so a recreated instance can inflate again. createBindingDialog builds one with
 * preset styling, then lets the caller's block override it.
 */
package dialog2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlin.properties.Delegates

class BindingDialog<T : ViewDataBinding> : BaseDialog() {

    /**
     * Must be set before onCreateView, or Delegates.notNull throws IllegalStateException; a dialog
     * recreated after rotation or process death reads it back from its saved state.
     */
    var layoutId: Int by Delegates.notNull()
    private var bindingAction: ((T, dialog: Dialog?) -> Unit)? = null

    lateinit var binding: T

    /**可在此方法进行view绑定*/
    fun setOnBind(action: (T, dialog: Dialog?) -> Unit) {
        bindingAction = action
    }

    fun setLayoutRes(@LayoutRes res: Int) {
        layoutId = res
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A restored bundle overrides any in-memory value, which is how a recreated instance gets
        // a layout id without its setter running again.
        savedInstanceState?.let { layoutId = it.getInt("layoutId") }
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Paired with the read in onCreateView under the same "layoutId" key, and the two must
        // change together.
        outState.putInt("layoutId", layoutId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so BaseDialog's own view callback has already seen the view by the
        // time this binding callback fires.
        bindingAction?.invoke(binding, dialog)
    }
}

/**
 * The presets run first and the caller's block last, so anything set in the block, such as a
 * different width percent, replaces the defaults.
 */
inline fun <reified T : ViewDataBinding> createBindingDialog(dialog: BindingDialog<T>.() -> Unit) =
    BindingDialog<T>().apply {
        setCornerRadius(10f)
        setAlpha(1f)
        setDimAmount(0.2f)
        setWidthPercent(0.8f)
        setCancelableFlag(true)
        setCanceledOnTouchOutside(true)
        // A millisecond timestamp gives each dialog its own fragment tag, but two dialogs created
        // in the same millisecond share one.
        setTag(System.currentTimeMillis().toString())
        dialog.invoke(this)
    }
