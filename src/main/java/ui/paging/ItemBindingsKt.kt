package ui.paging

import adapter.BaseListAdapter
import androidx.annotation.LayoutRes

/**
 * The adapter uses one layout for every view type, because the viewType argument is ignored. No
 * click, long-click or retry hooks are wired here; only the diff callback and the root BR ID are
 * passed.
 */
inline fun <T: Any> BaseListActivity<*, *, T>.createFixedTypeAdapter(
    itemRootBrId: Int,
    @LayoutRes itemLayoutRes: Int
): BaseListAdapter<T> {
    return object : BaseListAdapter<T>(
        diffItemCallback = diffCallback,
        itemRootBrId = itemRootBrId
    ) {
        override fun getItemLayoutRes(viewType: Int): Int = itemLayoutRes
    }
}

/**
 * 扩展函数：在 BaseListFragment 中快速创建固定类型的配置化适配器
 */
inline fun <T: Any> BaseListFragment<*, *, T>.createFixedTypeListAdapter(
    itemRootBrId: Int,
    @LayoutRes itemLayoutRes: Int
): BaseListAdapter<T> {
    // Same as createFixedTypeAdapter, but the diff callback comes from the fragment, so its
    // list-change hook reaches the fragment's viewModel.
    return object : BaseListAdapter<T>(
        diffItemCallback = getDiffCallback(),
        itemRootBrId = itemRootBrId
    ) {
        override fun getItemLayoutRes(viewType: Int): Int = itemLayoutRes
    }
}

/**
 * 创建带点击、长按事件和额外绑定数据的配置化适配器
 *
 * @param itemRootBrId Item 布局中代表 item 的 BR ID
 * @param layoutRes Item 布局 ID，不能为空
 * @param itemClickBrId 点击事件的 BR ID
 * @param itemLongClickBrId 长按事件的 BR ID
 * @param extendBindingData 额外的绑定数据 Map (BR ID -> Data)
 */
inline fun <T : Any> BaseListActivity<*, *, T>.createDynamicTypeAdapter(
    itemRootBrId: Int,
    @LayoutRes layoutRes: Int?,
    itemClickBrId: Int = 0,
    itemLongClickBrId: Int = 0,
    extendBindingData: Map<Int, Any>? = null
): BaseListAdapter<T> {
    // The receiver is passed twice, as the item event listener and as the paging callbacks. BR IDs
    // of 0 are the defaults for the click and long-click bindings.
    return object : BaseListAdapter<T>(
        diffCallback,
        itemRootBrId,
        itemClickBrId,
        itemLongClickBrId,
        extendBindingData,
        this,
        this,
        getRetryCallback()
    ) {
        override fun getItemLayoutRes(viewType: Int): Int {
            // layoutRes is only checked here, when a view is inflated. A null value throws
            // NullPointerException at that point, not when the adapter is built.
            return layoutRes!!
        }

    }
}

/**
 * 创建带点击、长按事件和额外绑定数据的配置化适配器
 *
 * @param itemRootBrId Item 布局中代表 item 的 BR ID
 * @param layoutRes Item 布局 ID
 * @param itemClickBrId 点击事件的 BR ID
 * @param itemLongClickBrId 长按事件的 BR ID
 * @param extendBindingData 额外的绑定数据 Map (BR ID -> Data)
 */
inline fun <T : Any> BaseListFragment<*, *, T>.createDynamicTypeListAdapter(
    itemRootBrId: Int,
    @LayoutRes layoutRes: Int,
    itemClickBrId: Int = 0,
    itemLongClickBrId: Int = 0,
    extendBindingData: Map<Int, Any>? = null
): BaseListAdapter<T> {
    return object : BaseListAdapter<T>(
        getDiffCallback(),
        itemRootBrId,
        itemClickBrId,
        itemLongClickBrId,
        extendBindingData,
        this,
        this,
        getRetryCallback()
    ) {
        /**
         * layoutRes is non-null here, so every view type inflates this one layout.
         */
        override fun getItemLayoutRes(viewType: Int): Int = layoutRes
    }
}
