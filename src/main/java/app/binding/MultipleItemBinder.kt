/*
 * Dispatches each item to the first ItemTypeBinder, in registration order, whose canBind accepts
 * it, both for choosing the layout and for binding. The binders are gathered once by running the
 * constructor's builder lambda on a list.
 */
package app.binding

import android.util.Log
import androidx.databinding.ViewDataBinding

/**
 * 多布局绑定
 */
class MultipleItemBinder<T : Any>(action: MutableList<ItemTypeBinder<T>>.() -> Unit) :
    ItemBinder<T> {

    companion object {
        const val TAG: String = "MultipleItemBinder"

        const val NO_LAYOUT_ID: Int = -1
    }

    private val items = mutableListOf<ItemTypeBinder<T>>().apply(action)

    override fun getLayoutId(position: Int, data: T): Int {
        items.forEach { item ->
            if (item.canBind(position, data)) {
                return item.getLayoutId(position, data)
            }
        }

        Log.e(TAG, "no found canBinder layout from getLayoutId")
        // When no binder matches, callers get -1 instead of a layout id.
        return NO_LAYOUT_ID
    }

    override fun bind(
        viewDataBinding: ViewDataBinding,
        position: Int,
        data: T
    ): Boolean {
        items.forEach { item ->
            if (item.canBind(position, data)) {
                return item.bind(viewDataBinding, position, data)
            }
        }

        Log.e(TAG, "no found canBinder layout from bind")
        return false
    }
}
