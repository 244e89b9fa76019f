/*
 * Binds one item type to a single fixed layout. An optional action fills a SparseArray of extra
 * binding variables from the item; those are set first, then the item itself goes into variableId.
 */
package app.binding

import android.util.Log
import android.util.SparseArray
import androidx.databinding.ViewDataBinding

open class ItemBaseHandler<T : Any>(val variableId: Int, val layoutId: Int, val action: ((T, SparseArray<Any>) -> Unit)? = null) : ItemBinder<T> {
    companion object {
        const val TAG = "ItemBaseHandler"
    }

    override fun bind(viewDataBinding: ViewDataBinding, position: Int, data: T): Boolean {
        action?.let {
            val binderAction = SparseArray<Any>()
            it.invoke(data, binderAction);
            for (i in 0 until binderAction.size()) {
                val key = binderAction.keyAt(i)
                val value = binderAction.valueAt(i)
                // If any extra is rejected, binding stops at once and returns false, so the item
                // variable is never set.
                if (!viewDataBinding.setVariable(key, value)) {
                    Log.e(TAG, "bind failed key is $key value is $value")
                    return false
                }
            }
        }

        return viewDataBinding.setVariable(variableId, data)
    }

    override fun getLayoutId(position: Int, data: T): Int {
        return layoutId
    }
}
