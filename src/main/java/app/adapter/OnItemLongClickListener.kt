package app.adapter

import android.view.View

/**
 * Return true if the long press was consumed, as with View.OnLongClickListener.
 */
interface OnItemLongClickListener<in T> {
    /**
     * Item long press callback
     *
     * @param view     View
     * @param item     Data
     * @param position Data subscript
     */
    fun onItemLongClick(view: View, item: T, position: Int): Boolean
}
