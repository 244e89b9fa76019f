package com.rainy.viewBinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBindingDelegate<VB : ViewBinding>(
    private val clazz: Class<VB>
) : ReadOnlyProperty<Fragment, VB> {
    private var binding: VB? = null
    private var bound: Boolean = false
    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): VB {
        if (!bound) {
            // The binding is dropped when the view lifecycle is destroyed, so the delegate does
            // not hold the old view and binds the next view on its first read.
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroyView() {
                    binding = null
                    bound = false
                }
            })
            @Suppress("UNCHECKED_CAST")
            binding = clazz.getMethod("bind", View::class.java)
                .invoke(null, thisRef.requireView()) as VB
            bound = true
        }
        return binding!!
    }
}
