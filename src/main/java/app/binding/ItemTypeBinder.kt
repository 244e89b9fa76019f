/*
 * Base for one branch of a multi-layout list. Subclasses decide through canBind whether they
 * handle an item. bind sets optional extras from getExtras, then the item variable.
 */
package app.binding

import android.util.Log
import android.util.SparseArray
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class ItemTypeBinder<T : Any>(variableId: Int, layoutId: Int) :
    ItemBaseHandler<T>(variableId, layoutId) {

    companion object {
        const val TAG = "ItemTypeBinderBase"
    }

    open fun getExtras(): SparseArray<Any>? {
        return null
    }

    abstract fun canBind(position: Int, data: T): Boolean

    abstract fun onBind(
        viewDataBinding: ViewDataBinding,
        position: Int,
        data: T,
        viewHolder: RecyclerView.ViewHolder
    )

    override fun bind(viewDataBinding: ViewDataBinding, position: Int, data: T): Boolean {
        getExtras()?.let {
            for (i in 0 until it.size()) {
                val key = it.keyAt(i)
                val value = it.valueAt(i)
                // Unlike ItemBaseHandler, a rejected extra is only logged and binding goes on, so
                // the result depends only on setting variableId.
                if (!viewDataBinding.setVariable(key, value)) {
                    Log.e(TAG, "bind failed key is $key value is $value")
                }
            }
        }
        return viewDataBinding.setVariable(variableId, data)
    }
}
