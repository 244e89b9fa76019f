/*
 * Recycler view model that binds each item through a list of item-type binders supplied by a
 * MultipleItemBinder. createDelegate stores that list and reports it to onItemsChanged. Each later
 * onBindItem runs the base hook and then every stored binder, in list order.
 */
package com.rainy.viewmodel

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinder
import app.binding.ItemTypeBinder
import app.binding.MultipleItemBinder

/**
 * <pre>
 * desc   : 多个items的基础recyclerview的viewmodel类,其中泛型T是每个item的数据
</pre> *
 */
abstract class MultipleRecyclerViewModel<T : Any> : RecyclerAndroidViewModel<T>() {

    lateinit var list: List<ItemTypeBinder<T>>
        private set

    override fun createDelegate(): ItemBinder<T> = MultipleItemBinder {
        // keep the item types so every bind is forwarded to them
        list = this
        onItemsChanged(this)
    }

    abstract fun onItemsChanged(items: List<ItemTypeBinder<T>>)


    override fun onBindItem(
        dataBinding: ViewDataBinding,
        pos: Int,
        item: T,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.onBindItem(dataBinding, pos, item, viewHolder)
        // list is lateinit, so a bind before the createDelegate block has assigned it throws
        // UninitializedPropertyAccessException.
        list.forEach {
            it.onBind(dataBinding, pos, item, viewHolder)
        }
    }
}
