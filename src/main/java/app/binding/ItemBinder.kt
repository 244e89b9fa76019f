/*
 * Contract for choosing an item's layout and binding it; default bind reports failure.
 */
package app.binding

import androidx.databinding.ViewDataBinding

interface ItemBinder<in T: Any> {

    fun bind(viewDataBinding: ViewDataBinding, position: Int, data: T): Boolean{
        return false
    }

    fun getLayoutId(position: Int, data: T): Int
}
