/*
 * Declares one callback that receives the RecyclerView, its RecyclerAdapter, the item holder and a
 * position.
 */
package app.ui.list

import adapter.RecyclerAdapter
import androidx.recyclerview.widget.RecyclerView

interface OnItemChildClickListener {
    fun onItemChildClick(
        recyclerView: RecyclerView,
        adapter: RecyclerAdapter,
        holder: RecyclerAdapter.Holder,
        position: Int,
    )
}
