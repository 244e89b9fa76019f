/*
 * Keeps a recycler list's items in LiveData and exposes its overridable hooks as function-typed
 * properties that a binding layer can hold. The insert, add, remove and replace helpers copy the
 * current list, edit the copy and publish it through setItems, so each edit posts a new list
 * instance. These helpers do nothing until a first list has been set. Subclasses supply identity
 * and content comparisons and the ItemBinder.
 */
package com.rainy.viewmodel

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinder
import com.rainy.base.BaseViewModel

abstract class RecyclerAndroidViewModel<T : Any> : BaseViewModel() {

    var liveItems: MutableLiveData<List<T>> = MutableLiveData()

    /**
     * This is null until the first setItems, and the edit helpers return early in that case.
     */
    private fun checkLive() = liveItems.value

    /**
     * This is open so subclasses can intercept every update, because all four edit helpers route
     * through it.
     */
    open fun setItems(data: List<T>) {
        setItemsImpl(data)
    }

    var pageSize = 500

    fun insertItem(insertAt: Int, item: T) {
        val originData = checkLive()
            ?: return
        val data = ArrayList(originData)
        // insertAt may run from 0 to size. With 3 items, 3 appends at the end and 4 throws
        // IndexOutOfBoundsException before anything is published.
        data.add(insertAt, item)
        setItems(data)
    }

    fun addItem(item: T) {
        val originData = checkLive()
            ?: return
        val data = ArrayList(originData)
        data.add(item)
        setItems(data)
    }

    fun removeItem(position: Int) {
        val originData = checkLive()
            ?: return
        val data = ArrayList(originData)
        // position must be within 0 until size, otherwise removeAt throws and liveItems keeps its
        // old list.
        data.removeAt(position)
        setItems(data)
    }

    fun replaceItem(position: Int, item: T) {
        val originData = checkLive()
            ?: return
        val data = ArrayList(originData)
        data[position] = item
        setItems(data)
    }

    private fun setItemsImpl(data: List<T>) {
        // LiveData.setValue must be called on the main thread, so every edit helper carries the
        // same requirement.
        liveItems.value = data
    }


    /**
     * The comparisons reach callers only through itemsTheSameCallback and contentsTheSameCallback.
     */
    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    abstract fun areContentsTheSame(
        oldItem: T,
        newItem: T
    ): Boolean

    open fun onItemClick(position: Int, item: T) {}

    open fun onItemLongClick(position: Int, item: T) {}

    open fun onBindItem(
        dataBinding: ViewDataBinding,
        position: Int,
        item: T,
        viewHolder: RecyclerView.ViewHolder
    ) {

    }

    open fun onChangePayload(
        bundle: Bundle,
        oldData: T,
        newData: T,
    ) {

    }

    open fun onBindPayload(
        dataBinding: ViewDataBinding,
        bundle: Bundle,
        position: Int,
        item: T,
        viewHolder: RecyclerView.ViewHolder
    ) {

    }

    abstract fun createDelegate(): ItemBinder<T>

    /**
     * This calls createDelegate every time instead of caching the result.
     */
    fun getDelegate(): ItemBinder<T> = createDelegate()

    /**
     * These lambdas call the open and abstract hooks when invoked, so subclass overrides take
     * effect even though the properties themselves are final.
     */
    val itemsTheSameCallback: (T, T) -> Boolean = { old, new ->
        areItemsTheSame(old, new)
    }

    val contentsTheSameCallback: (T, T) -> Boolean = { old, new ->
        areContentsTheSame(old, new)
    }

    val itemClickListener: (Int, T) -> Unit = { pos, item ->
        onItemClick(pos, item)
    }

    val itemLongClickListener: (Int, T) -> Unit = { pos, item ->
        onItemLongClick(pos, item)
    }

    val bindListener: (ViewDataBinding, Int, T, RecyclerView.ViewHolder) -> Unit =
        { dataBinding, pos, item, viewHolder ->
            onBindItem(
                dataBinding, pos, item, viewHolder
            )
        }

    val payloadListener: (Bundle, T, T) -> Unit = { bundle, old, new ->
        onChangePayload(bundle, old, new)
    }

    val bindPayloadListener: (ViewDataBinding, Bundle, Int, T, RecyclerView.ViewHolder) -> Unit =
        { dataBinding, bundle, pos, item, viewHolder ->
            onBindPayload(
                dataBinding, bundle, pos, item, viewHolder
            )
        }

}
