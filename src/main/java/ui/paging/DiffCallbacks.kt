/*
 * Supplies a DiffUtil item callback that matches items by key when both are KeyedItem, and by
 * equality otherwise.
 */
package ui.paging

import android.annotation.SuppressLint

object DiffCallbacks {

    fun <T> createCallback(): ListDiffCallback<T> {
        return KeyedDiffCallback()
    }

    class KeyedDiffCallback<T> : ListDiffCallback<T>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return if (oldItem is KeyedItem && newItem is KeyedItem) {
                oldItem.key == newItem.key
            } else {
                oldItem == newItem
            }
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            // Items that are not both KeyedItem always report changed contents, so matched rows
            // are rebound on every diff.
            return if (oldItem is KeyedItem && newItem is KeyedItem) {
                oldItem == newItem
            } else {
                false
            }
        }
    }
}
