/*
 * Recycler view model for one item layout. createDelegate builds an ItemBaseHandler from
 * variableId and layoutId and forwards its callback to onBindViewState, which does nothing by
 * default.
 */
package com.rainy.viewmodel

import android.util.SparseArray
import app.binding.ItemBaseHandler
import app.binding.ItemBinder

abstract class SingleRecyclerViewModel<T : Any> : RecyclerAndroidViewModel<T>() {

    protected abstract val layoutId: Int

    protected abstract val variableId: Int

    override fun createDelegate(): ItemBinder<T> =
        ItemBaseHandler(variableId, layoutId) { item, array ->
            onBindViewState(item, array)
        }

    open fun onBindViewState(item: T, array: SparseArray<Any>) {
    }
}
