/*
 * Binds the response-exception dialog by hand. It finds the msg view once and otherwise has
 * nothing to bind, so every binding hook does nothing.
 */
package com.welsalia.common.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.welsalia.camera.R

/** Binding of layout ahzy_dialog_response_exception: no variables, only the message view. */
class AhzyDialogResponseExceptionBinding(component: DataBindingComponent?, root: View) :
    ViewDataBinding(component, root, 0) {
    /**
     * Construction throws if the root has no view with the id msg.
     */
    val msg: TextView = root.findViewById(R.id.msg)

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}
}
