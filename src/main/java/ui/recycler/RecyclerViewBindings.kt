/*
 * Data-binding adapters that let layout XML configure a RecyclerView. Attributes pick a grid or
 * linear layout manager and supply the items, item binder, diff lambdas and callbacks. bindItems
 * creates a DiffAdapter on its first call and afterwards reuses the installed adapter, pushing
 * each list value through update.
 */
package ui.recycler

import android.os.Bundle
import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinder

object RecyclerViewBindings {
    const val TAG = "RecyclerViewBindAdapter"

    fun RecyclerView.addSpaceDecoration(
        space: Int,
        spanCount: Int = 3
    ) {

        // space is in dp; SpaceItemDecoration converts it to pixels.
        addItemDecoration(SpaceItemDecoration(space, spanCount))
    }



    @JvmStatic
    @BindingAdapter(value = ["gridLayout_manager"], requireAll = false)
    fun RecyclerView.bindGridLayoutManager(spanCount: Int) {
        layoutManager = GridLayoutManager(context, spanCount)
    }

    @JvmStatic
    @BindingAdapter(value = ["horizontal_manager"], requireAll = false)
    fun RecyclerView.bindHorizontalManager(horizontal: Boolean) {
        // reverseLayout is false, so the first item sits at the top or left.
        layoutManager =
            LinearLayoutManager(
                context,
                if (horizontal) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL,
                false
            )
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "items",
            "itemBinder",
            "diffItemHolder",
            "diffContentHolder",
            "itemClickHandler",
            "itemLongClickHandler",
            "itemClickInterval",
            "itemBindViewHolder",
            "itemChangePayload",
            "itemChangeBindViewHolder",
        ],
        requireAll = false
    )
    /**
     * Because requireAll is false, any attribute left out of the layout arrives here as null.
     */
    fun <T : Any> RecyclerView.bindItems(
        items: MutableLiveData<List<T>>?,
        itemBinder: ItemBinder<T>?,
        diffItemHolder: ((T, T) -> Boolean)?,
        diffContentHolder: ((T, T) -> Boolean)?,
        itemClickHandler: ((position: Int, item: T) -> Unit)? = null,
        itemLongClickHandler: ((position: Int, item: T) -> Unit)? = null,
        itemClickInterval: Int? = null,
        itemBindViewHolder: ((ViewDataBinding, Int, T, RecyclerView.ViewHolder) -> Unit)? = null,
        itemChangePayload: ((Bundle, T, T) -> Unit)? = null,
        itemChangeBindViewHolder: ((ViewDataBinding, Bundle, Int, T, RecyclerView.ViewHolder) -> Unit)? = null,
    ) {
        // The binding passes nulls while its view model is unset: nothing to show yet.
        if (items == null || itemBinder == null || diffItemHolder == null || diffContentHolder == null) return
        // Negative intervals become 0, for example -100 gives 0. A null value is passed to
        // DiffAdapter explicitly, so its 500 default does not apply when the attribute is omitted.
        val clickInterval = if (itemClickInterval != null && itemClickInterval < 0) {
            0
        } else {
            itemClickInterval
        }

        @Suppress("UNCHECKED_CAST")
        var diffAdapter: DiffAdapter<T> = adapter.let {
            // The adapter is built only on the first call. Later calls reuse it, so the binder,
            // handlers and interval they pass are not applied; only the items are.
            if (it == null) {
                DiffAdapter<T>(
                    itemBinder,
                    itemClickHandler,
                    itemLongClickHandler,
                    clickInterval,
                    diffItemHolder,
                    diffContentHolder,
                    itemBindViewHolder,
                    itemChangePayload,
                    itemChangeBindViewHolder
                ).also {
                    adapter = it
                }
            } else {
                // The generic T is unchecked; an adapter of any other class already set on this
                // view makes this cast throw ClassCastException.
                it as DiffAdapter<T>
            }
        }
        diffAdapter.update(items)

    }
}
