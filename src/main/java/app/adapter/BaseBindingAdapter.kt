/*
 * Shows a submitted list through data-binding item layouts and, while the load-more state is
 * anything but STATE_NONE, adds one footer row after the last item. The reported count and the
 * footer's view type both depend on that state, so setLoadMoreState works out whether the footer
 * appeared, vanished or only changed, and sends the matching notification. Each view holder is the
 * lifecycle owner of its binding. It is started after every bind and destroyed on recycle, so
 * LiveData used in a layout only updates visible rows. A registered observer logs every change
 * notification.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.LoadMoreState
import app.loadmore.RetryClickListener
import com.welsalia.base.R
import databinding.BR
import logging.Logger
import ui.paging.ListDiffCallback

/**
 * Data-binding list adapter with an optional load-more footer item.
 */
abstract class BaseBindingAdapter<T, V : ViewDataBinding> @JvmOverloads constructor(
    protected open val diffCallback: ListDiffCallback<T>,
    protected open val mRootBrId: Int,
    protected open val itemClickBrId: Int = 0,
    protected open val itemLongClickBrId: Int = 0,
    protected open val extendBindingData: Map<Int, Any>? = null,
    protected open val itemClickListener: OnItemClickListener<T>? = null,
    protected open val itemLongClickListener: OnItemLongClickListener<T>? = null,
    protected open val onRetryClickListener: RetryClickListener? = null) :
    ListAdapter<T, BindingViewHolder<V>>(diffCallback) {
    /**
     * Plain copy of the state, read by hasLoadMore for the item count and footer position;
     * setLoadMoreState keeps it and loadMoreStateField equal.
     */
    private var loadMoreState: LoadMoreState =
        LoadMoreState.STATE_NONE
    /**
     * Observable mirror bound to the footer layout, so setting a new state updates a footer that
     * is already bound.
     */
    private val loadMoreStateField = ObservableField(loadMoreState)

    init {
        // Logs every notification this adapter sends, including the footer ones from
        // setLoadMoreState.
        registerAdapterDataObserver(LoggingDataObserver())
    }

    protected abstract fun getLayoutId(viewType: Int): Int

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<V> {
        val inflater = LayoutInflater.from(parent.context)
        // The footer uses a shared layout; every other view type is resolved by the subclass.
        val layoutId =
            if (viewType == LOAD_MORE_VIEW_TYPE) R.layout.item_load_more else getLayoutId(
                viewType
            )
        val binding = DataBindingUtil.inflate<V>(
            inflater, layoutId,
            parent, false
        )
        return BindingViewHolder(binding).also {
            // With the holder as owner, LiveData in the layout only delivers while the holder is
            // STARTED, which onBindViewHolder sets after each bind.
            binding.lifecycleOwner = it
        }
    }

    override fun onViewRecycled(holder: BindingViewHolder<V>) {
        super.onViewRecycled(holder)
        // Drops the binding's observers (unbind lets the next bind register them again, even on
        // the same LiveData) and stops the holder; the next bind starts it again.
        holder.binding.unbind()
        holder.markDestroyed()
    }

    override fun getItemId(position: Int): Long {
        // The id is the adapter position, so it follows the slot rather than the item.
        return position.toLong()
    }

    override fun onCurrentListChanged(previousList: MutableList<T>, currentList: MutableList<T>) {
        super.onCurrentListChanged(previousList, currentList)
        // Runs after ListAdapter commits a submitted list, and hands both lists to the diff
        // callback.
        diffCallback.onListsChanged(previousList, currentList)
        Logger.logi("onCurrentListChanged called")
    }

    class LoggingDataObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            Logger.logi("onChanged: ")
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            Logger.logi("onItemRangeChanged() called with: positionStart = [$positionStart], itemCount = [$itemCount]")
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            Logger.logi("onItemRangeInserted() called with: positionStart = [$positionStart], itemCount = [$itemCount]")
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            Logger.logi(
                "onItemRangeMoved() called with: fromPosition = [" + fromPosition + "], toPosition = [" + toPosition + "], " +
                        "itemCount = [" + itemCount + "]"
            )
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            Logger.logi("onItemRangeRemoved() called with: positionStart = [$positionStart], itemCount = [$itemCount]")
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            super.onItemRangeChanged(positionStart, itemCount, payload)
            Logger.logi(
                "onItemRangeChanged() called with: positionStart = [" + positionStart + "], itemCount = [" + itemCount + "], " +
                        "payload = [" + payload + "]"
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The footer is always the last position, and only while hasLoadMore is true. Other rows
        // use the superclass's view type.
        return if (hasLoadMore() && position == itemCount - 1) {
            LOAD_MORE_VIEW_TYPE
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Hook for extra binding of a regular item, called after the default variables are set.
     */
    protected open fun bindItem(viewDataBinding: ViewDataBinding, position: Int, itemData: T) {}

    open fun setLoadMoreState(loadMoreState: LoadMoreState) {
        // The old state and footer presence must be read before the new state is stored, to pick
        // the notification. Example with 10 items: NONE to LOADING inserts at 10, LOADING to ERROR
        // changes 10 with ERROR as payload, and ERROR to NONE removes 10.
        val lastLoadMoreState =
            this.loadMoreState
        val hadMore = hasLoadMore()
        this.loadMoreState = loadMoreState
        loadMoreStateField.set(loadMoreState)
        val hasMore = hasLoadMore()
        if (hadMore != hasMore) {
            if (hadMore) {
                // super.getItemCount excludes the footer, so it equals the footer's index.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasMore && lastLoadMoreState != loadMoreState) {
            // The same state again sends nothing.
            notifyItemChanged(itemCount - 1, this.loadMoreState)
        }
    }

    override fun getItemCount(): Int {
        // Increment by 1 if has more so that we can notify as an additional item to indicate the loading.
        val itemCount = if (hasLoadMore()) 1 else 0
        return super.getItemCount() + itemCount
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<V>,
        position: Int
    ) {
        val viewType = getItemViewType(position)
        val binding = holder.binding
        // Root tag read by findItemPosition when lazyClickListener walks up from a clicked child
        // view.
        holder.binding.root.setTag(R.id.tag_item_position, position)
        if (viewType == LOAD_MORE_VIEW_TYPE) {
            binding.setVariable(BR.loadMoreState, loadMoreStateField)
            if (loadMoreState == LoadMoreState.STATE_ERROR) {
                // Tapping the footer retries only in the error state. Otherwise its listener is
                // cleared, because footer holders are reused across states.
                binding.root.setOnClickListener { onRetryClickListener?.onRetry() }
            } else {
                binding.root.setOnClickListener(null)
            }
        } else {
            val item = getItem(position)
            if (mRootBrId != 0) {
                binding.setVariable(mRootBrId, item)
            }
            // OnItemClickListener event
            if (itemClickListener != null) {
                holder.binding.root.setOnClickListener { v ->
                    itemClickListener?.onItemClick(v, item, holder.adapterPosition)
                }
                // Zero or less means the layout has no variable for the listener; only the root
                // listener is set.
                if (itemClickBrId > 0) {
                    binding.setVariable(itemClickBrId, View.OnClickListener { v ->
                        itemClickListener?.onItemClick(v, item, holder.adapterPosition)
                    })
                }
            }
            // OnItemLongClickListener event
            if (itemLongClickListener != null) {
                holder.binding.root.setOnLongClickListener { v ->
                    itemLongClickListener?.onItemLongClick(
                        v, item, holder.adapterPosition
                    ) ?: false
                }
                if (itemLongClickBrId > 0) {
                    binding.setVariable(itemLongClickBrId, View.OnLongClickListener { v ->
                        itemLongClickListener?.onItemLongClick(
                            v, item, holder.adapterPosition
                        ) ?: false
                    })
                }
            }
            // Extend BindingData
            val extendBindingData = this.extendBindingData
            if (extendBindingData != null) {
                for (entry in extendBindingData.entries) {
                    // The same extra variables go to every regular item, before bindItem runs.
                    binding.setVariable(entry.key, entry.value)
                }
            }
            bindItem(binding, position, item)
        }
        // Applies the variables now rather than on the next frame, so the row is laid out with its
        // data.
        binding.executePendingBindings()
        holder.markStarted()
    }

    private fun findItemPosition(view: View): Int {
        val tag = view.getTag(R.id.tag_item_position)
        if (tag != null) {
            val tagValue = tag as Int
            // Walks up through the parents until a view carries a non-negative position tag, which
            // onBindViewHolder puts on each item root.
            return if (tagValue >= 0) {
                // The subscript is greater than or equal to 0, indicating that it has been found and return directly
                tagValue
            } else {
                findItemPosition(view.parent as View)
            }
        }
        // The current level does not have a subscript, continue to search upward
        return findItemPosition(view.parent as View)
    }

    fun isNotStateNone(status: LoadMoreState): Boolean {
        // Reference comparison: only the STATE_NONE instance itself counts as having no footer.
        return status !== LoadMoreState.STATE_NONE
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun hasLoadMore(): Boolean {
        return isNotStateNone(this.loadMoreState)
    }

    protected val lazyClickListener: View.OnClickListener by lazy {
        View.OnClickListener { v ->
            // handle click listener
            val position = findItemPosition(v)
            // The position comes from the view tag set at bind time, not from the holder.
            val item = getItem(position)
            // Call the click event
            itemClickListener?.onItemClick(v, item, position)
        }
    }
}
