/*
 * Creates RecyclerView view holders around a ViewBinding inflated against the parent without
 * attaching it, leaving the RecyclerView to attach the root itself.
 */
package app.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingViewHolder<VB : ViewBinding>(binding: VB) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @JvmStatic
        fun <VB : ViewBinding> create(clazz: Class<VB>, parent: ViewGroup): BindingViewHolder<VB> {
            val inflater = LayoutInflater.from(parent.context)
            val binding = inflateBinding(clazz, inflater, parent, false)
            return BindingViewHolder(binding)
        }

        /**
         * Takes the binding class from the generic arguments of any's direct superclass, so any
         * must come from a subclass that names VB there.
         */
        @JvmStatic
        fun <VB : ViewBinding> createFromAny(any: Any, parent: ViewGroup): BindingViewHolder<VB> {
            val inflater = LayoutInflater.from(parent.context)
            val binding = any.inflateWithGeneric<VB>(inflater, parent, false)
            return BindingViewHolder(binding)
        }
    }
}
