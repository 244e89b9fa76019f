/*
 * Extends DiffUtil.ItemCallback with an onListsChanged hook that is empty by default.
 */
package ui.paging

import androidx.recyclerview.widget.DiffUtil

abstract class ListDiffCallback<T> : DiffUtil.ItemCallback<T>() {

    open fun onListsChanged(previousList: List<T>, currentList: List<T>) {
        // Default empty
    }
}
