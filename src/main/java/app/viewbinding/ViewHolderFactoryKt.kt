/*
 * Shortcuts to BindingViewHolder: the reified form takes the binding class from VB, the extension
 * form from the receiver's generic superclass.
 */
package app.viewbinding

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

inline fun <reified VB : ViewBinding> createViewHolder(parent: ViewGroup): BindingViewHolder<VB> {
    return BindingViewHolder.create(VB::class.java, parent)
}

fun <VB : ViewBinding> Any.createViewHolderFromAny(parent: ViewGroup): BindingViewHolder<VB> {
    return BindingViewHolder.createFromAny(this, parent)
}
