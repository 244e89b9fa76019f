package app.adapter

import androidx.databinding.ViewDataBinding
import ui.paging.ListDiffCallback
import app.loadmore.RetryClickListener

/**
 * Adapter variant that binds items to a plain ViewDataBinding.
 */
abstract class SimpleBindingAdapter<T>(
    override val diffCallback: ListDiffCallback<T>,
    override val mRootBrId: Int,
    override val itemClickBrId: Int = 0,
    override val itemLongClickBrId: Int = 0,
    override val extendBindingData: Map<Int, Any>? = null,
    override val itemClickListener: OnItemClickListener<T>? = null,
    override val itemLongClickListener: OnItemLongClickListener<T>? = null,
    override val onRetryClickListener: RetryClickListener? = null) : BaseBindingAdapter<T, ViewDataBinding>(
    diffCallback, mRootBrId, itemClickBrId, itemLongClickBrId, extendBindingData,
    itemClickListener, itemLongClickListener, onRetryClickListener)
