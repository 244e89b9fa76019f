package app.adapter

import android.view.View

/**
 * DataBinding's Item Click Event callback interface
 */
interface OnItemClickListener<in T> {
    /**
     * Item Click callback
     *
     * @param view     View
     * @param item     Data
     * @param position Data position
     */
    fun onItemClick(view: View, item: T, position: Int)
}
