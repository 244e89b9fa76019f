/*
 * Supplies six fixed category tabs with the first one selected. selectTitle replaces the list with
 * copies in which only the given position is selected.
 */
package com.welsalia.camera.ui.vm

import app.pricing.TitleItem
import com.welsalia.camera.BR
import com.welsalia.camera.R
import com.rainy.viewmodel.SingleRecyclerViewModel

class RyLjTitleVM : SingleRecyclerViewModel<TitleItem>() {
    // data-binding variable id of the item layout
    override val variableId: Int
        get() = BR.tyLjTitle
    override val layoutId: Int
        get() = R.layout.item_lj_title

    init {
        setItems(
            arrayListOf(
                TitleItem("CCD", isSelect = true),
                TitleItem("复古", isSelect = false),
                TitleItem("港风", isSelect = false),
                TitleItem("日杂", isSelect = false),
                TitleItem("低像素", isSelect = false),
                TitleItem("拍立得", isSelect = false),
            )
        )
    }

    override fun areItemsTheSame(oldItem: TitleItem, newItem: TitleItem): Boolean {
        // A change in selection alone makes the old and new entries count as different items.
        return oldItem.title == newItem.title && oldItem.isSelect == newItem.isSelect
    }

    override fun areContentsTheSame(oldItem: TitleItem, newItem: TitleItem): Boolean {
        return oldItem.title == newItem.title
    }

    fun selectTitle(position: Int) {
        val list = liveItems.value ?: return
        var index = 0
        val tempList = ArrayList<TitleItem>()
        for (mItem in list) {
            val newItem = mItem.copy()
            // With position 3 only the fourth tab is selected. A position outside 0..5 leaves
            // every tab unselected.
            newItem.isSelect = position == index++
            tempList.add(newItem)
        }
        setItems(tempList)
    }
}
