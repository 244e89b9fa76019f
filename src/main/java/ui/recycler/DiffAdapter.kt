/*
 * A RecyclerView adapter whose items live in an AsyncListDiffer. update submits a new list, the
 * differ compares it with the current one off the main thread using the two supplied lambdas, and
 * then dispatches insert, move and change events back to this adapter. Each item's layout id
 * doubles as its view type, so onCreateViewHolder inflates a data binding from that id and
 * onBindViewHolder hands the binding to itemBinder.
 */
package ui.recycler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinder
import ui.click.ClickListenerWrapper

class DiffAdapter<T : Any>(
    private val itemBinder: ItemBinder<T>,
    private var itemClickHandler: ((Int, T) -> Unit)? = null,
    private var itemLongClickHandler: ((Int, T) -> Unit)? = null,
    private val interval: Int? = 500,
    //item 是否是同一个数据
    diffItemHolder: (T, T) -> Boolean,
    //item 数据内容是否相同
    diffContentHolder: (T, T) -> Boolean,
    private val bindViewHolder: ((ViewDataBinding, Int, T, ViewHolder) -> Unit)? = null,
    private val itemChangePayload: ((Bundle, T, T) -> Unit)? = null,
    private val itemChangeBindViewHolder: ((ViewDataBinding, Bundle, Int, T, ViewHolder) -> Unit)? = null,
) : RecyclerView.Adapter<DiffAdapter.ViewHolder>() {

    private val differ = AsyncListDiffer(
        this,
        object : DiffUtil.ItemCallback<T>() {
            override fun areContentsTheSame(oldItem: T, newItem: T) = diffContentHolder(oldItem, newItem)

            override fun areItemsTheSame(oldItem: T, newItem: T) = diffItemHolder(oldItem, newItem)

            // Returns a Bundle even when itemChangePayload is null, so changed items reach
            // onBindViewHolder with that Bundle in payloads.
            override fun getChangePayload(oldItem: T, newItem: T): Any? {
                return Bundle().apply {
                    itemChangePayload?.invoke(this, oldItem, newItem)
                }
            }
        }
    )


    fun setItemClickListener(action: (position: Int, item: T) -> Unit) {
        this.itemClickHandler = action
    }

    fun setItemLongClickListener(action: (position: Int, item: T) -> Unit) {
        this.itemLongClickHandler = action
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Full binds go through the payload overload with an empty list, so the payload branch is
        // skipped.
        this.onBindViewHolder(holder, position, mutableListOf())
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = differ.currentList[position]
        return itemBinder.getLayoutId(position, item)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        val binding = holder.binding
        val item = differ.currentList[position]
        // Pending bindings are flushed, and click, long-click and extra callbacks are set, only
        // when itemBinder.bind returns true.
        if (itemBinder.bind(binding, position, item)) {
            binding.executePendingBindings()
            holder.itemView.setOnClickListener(ClickListenerWrapper(interval = interval) {
                // layoutPosition is read at click time, so the index follows moves made after
                // binding, while the item is the one captured at bind time.
                itemClickHandler?.invoke(holder.layoutPosition, item)
            })
            holder.itemView.setOnLongClickListener {
                itemLongClickHandler?.invoke(holder.layoutPosition, item)
                true
            }
            bindViewHolder?.invoke(binding, position, item, holder)

            // Only the first payload is read, cast to Bundle as produced by getChangePayload.
            if (payloads.size > 0) {
                val bundle = payloads[0] as Bundle
                itemChangeBindViewHolder?.invoke(binding, bundle, position, item, holder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, layoutId: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            layoutId, parent, false
        )
        return ViewHolder(binding)
    }

    class ViewHolder(dataBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(dataBinding.root) {

        var binding: ViewDataBinding = dataBinding
    }

    /**
     * Submits the LiveData's current value once; later changes are not observed here, and a null
     * value clears the list.
     */
    fun update(items: MutableLiveData<List<T>>) {
        differ.submitList(items.value)
    }

    fun update(items: List<T>) {
        differ.submitList(items)
    }

    companion object {
        const val TAG = "DiffAdapter"
    }
}
