/*
 * Gives each bound row its own lifecycle, so LiveData observed by the row's binding follows bind
 * and recycle instead of the screen. BaseBindingAdapter moves it to STARTED after binding and to
 * DESTROYED on recycle.
 */
package app.adapter

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder that holds a DataBinding and acts as its lifecycle owner.
 */
class BindingViewHolder<V : ViewDataBinding>(
    val binding: V) : RecyclerView.ViewHolder(binding.root), LifecycleOwner {
    private val mLifecycleRegistry = LifecycleRegistry(this)

    fun markStarted() {
        mLifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    /**
     * Moving to DESTROYED removes the LiveData observers that use this owner.
     */
    fun markDestroyed() {
        mLifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override val lifecycle: Lifecycle
        get() = mLifecycleRegistry
}
