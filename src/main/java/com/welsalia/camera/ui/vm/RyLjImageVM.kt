/*
 * Supplies a fixed list of 18 filter thumbnails, each with a vip flag. For a VIP user every flag
 * is cleared before the list is set. A click on a vip item goes only to clickCallback. Any other
 * click runs actionClick and then replaces the list so that only the clicked position is selected.
 * clearSelection and clearChecked also replace the list, resetting one flag on all items.
 */
package com.welsalia.camera.ui.vm

import ahzy.common.callbacks.AhzyLib
import app.pricing.TitleItem
import app.util.AppHolder
import com.welsalia.camera.BR
import com.welsalia.camera.R
import com.rainy.viewmodel.SingleRecyclerViewModel

class RyLjImageVM : SingleRecyclerViewModel<TitleItem>() {
    init {
        val list = arrayListOf(
            TitleItem("A1", R.mipmap.filter_a1, false),
            TitleItem("A2", R.mipmap.filter_a2, true),
            TitleItem("A3", R.mipmap.filter_a3, true),
            TitleItem("B1", R.mipmap.filter_b1, false),
            TitleItem("B2", R.mipmap.filter_b2, false),
            TitleItem("B3", R.mipmap.filter_b3, true),

            TitleItem("C1", R.mipmap.filter_c1, true),
            TitleItem("C2", R.mipmap.filter_c2, false),
            TitleItem("C3", R.mipmap.filter_c3, true),
            TitleItem("D1", R.mipmap.filter_d1, false),
            TitleItem("D2", R.mipmap.filter_d2, true),
            TitleItem("D3", R.mipmap.filter_d3, true),

            TitleItem("E1", R.mipmap.filter_e1, true),
            TitleItem("E2", R.mipmap.filter_e2, false),
            TitleItem("E3", R.mipmap.filter_e3, true),
            TitleItem("F1", R.mipmap.filter_f1, true),
            TitleItem("F2", R.mipmap.filter_f2, true),
            TitleItem("F3", R.mipmap.filter_f3, true),
        )

        if (AhzyLib.isUserVip(AppHolder.application)) {
            // The items are still unpublished here, so changing them in place before setItems is
            // enough.
            list.forEach { it.isVip = false }
        }

        setItems(list)
    }

    // data-binding variable id of the item layout
    override val variableId: Int
        get() = BR.tyLjImg

    override val layoutId: Int
        get() = R.layout.item_lj_img
    /**
     * Must be assigned before the first click on a non-vip item, or lateinit throws.
     */
    lateinit var actionClick: (item: TitleItem) -> Unit
    interface ClickCallback {
        fun call(isVip: Boolean)
    }

    var clickCallback: ClickCallback? = null

    /**
     * A changed isSelect or isVip makes two entries count as different items, even when they show
     * the same image.
     */
    override fun areItemsTheSame(oldItem: TitleItem, newItem: TitleItem): Boolean {
        return oldItem.img == newItem.img && oldItem.isSelect == newItem.isSelect && newItem.isVip == oldItem.isVip
    }

    override fun areContentsTheSame(oldItem: TitleItem, newItem: TitleItem): Boolean {
        return oldItem.img == newItem.img
    }

    fun attachClickCallback(mCall: ClickCallback) {
        this.clickCallback = mCall
    }

    override fun onItemClick(position: Int, item: TitleItem) {
        super.onItemClick(position, item)
        if (item.isVip) {
            // If no callback is attached, a vip item's click does nothing further.
            clickCallback?.call(item.isVip)
            return
        }
        actionClick(item)
        // Reached after actionClick has already run, so with no list the action still happens but
        // no item becomes selected.
        val list = liveItems.value ?: return
        var index = 0
        val tempList = ArrayList<TitleItem>()
        for (mItem in list) {
            // Copies are changed instead of the current items, so the old list keeps its flags and
            // can be compared against the new one.
            val newItem = mItem.copy()
            // index++ compares before incrementing. With position 2, entries 0 and 1 get false and
            // entry 2 gets true, and an out-of-range position leaves none selected.
            newItem.isSelect = position == index++
            tempList.add(newItem)
        }
        setItems(tempList)
    }

    fun clearSelection() {
        val list = liveItems.value ?: return
        val tempList = ArrayList<TitleItem>()
        for (mItem in list) {
            val newItem = mItem.copy()
            newItem.isSelect = false
            tempList.add(newItem)
        }
        setItems(tempList)
    }

    fun clearChecked() {
        val list = liveItems.value ?: return
        val tempList = ArrayList<TitleItem>()
        for (mItem in list) {
            val newItem = mItem.copy()
            // Unlocking every item sends its later clicks to actionClick instead of clickCallback.
            newItem.isVip = false
            tempList.add(newItem)
        }
        setItems(tempList)
    }
}
