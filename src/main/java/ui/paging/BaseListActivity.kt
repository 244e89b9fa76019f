/*
 * Base activity that ties a RecyclerView, an optional SwipeRefreshLayout and a BaseListViewModel
 * into a paged list. initView must run first: it finds the views, installs the layout manager,
 * adapter and scroll listener, and observes itemsLiveData. Each emission flows through
 * onItemsChanged and submitItems into the adapter's submitList. When scrolling settles near the
 * bottom, or the top in PRE mode, the listener asks the view model for another page. Resulting
 * page states come back through handlePageState, which toggles the refresh spinner, sets the
 * footer's load-more state or rebinds item 0.
 */
package ui.paging

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.adapter.OnItemClickListener
import app.adapter.OnItemLongClickListener
import app.adapter.SimpleBindingAdapter
import app.arch.BaseBindingActivity
import app.arch.LoadType
import app.arch.PageState
import app.arch.PageStateType
import app.loadmore.LoadMoreState
import app.loadmore.PageLoadMode
import app.loadmore.RetryClickListener
import com.welsalia.base.R

/**
 * List activity with paging capabilities
 */
abstract class BaseListActivity<VB : ViewBinding, VM : BaseListViewModel<T>, T> :
    BaseBindingActivity<VB, VM>(),
    OnItemClickListener<T>,
    OnItemLongClickListener<T>
{
    /** Handles loading the next and previous page when it is appropriate */
    private inner class ScrollerOnScrollListener : RecyclerView.OnScrollListener() {
        /**
         * Holds the dy from the latest onScrolled callback.
         */
        var lastDy: Int = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Read once per callback, since loadMode is an open getter a subclass may compute.
            val pageLoadMode = loadMode

            // Checks run only when scrolling settles, so a fling causes one check rather than one
            // per frame, and only while the view model reports more pages.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && viewModel.canLoadMore()) {

                val layoutManager = recyclerView.layoutManager
                // Other layout managers never trigger paging, since the visible-position lookups
                // below are LinearLayoutManager methods.
                if (layoutManager is LinearLayoutManager) {
                    when (pageLoadMode) {
                        PageLoadMode.MORE -> {
                            //滑动到底部加载下一页
                            val lastPosition = layoutManager.findLastVisibleItemPosition()
                            // With 20 items and loadMoreThreshold 0, loading starts once position
                            // 19 is visible; a threshold of 3 moves that to position 16. The !!
                            // throws if the adapter is null.
                            if (lastPosition >= (recyclerView.adapter?.itemCount!! - 1) - loadMoreThreshold) {
                                loadMore()
                            }
                        }
                        PageLoadMode.PRE -> {
                            //滑动到顶部加载上一页
                            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                                loadPrevious()
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            lastDy = dy
        }
    }

    /**
     * Created on first access and reused after; its retry calls viewModel.loadMore().
     */
    private val callbackLazy = lazy { ReloadCallback(this) }
    open val callback: RetryClickListener get() = callbackLazy.value

    /**
     * Number of items before the end at which MORE mode starts the next load; 0 means the last
     * item must be visible.
     */
    open val loadMoreThreshold: Int
        get() = 0

    /**
     * Chooses which edge triggers paging: MORE for the bottom, PRE for the top. Any other value
     * disables scroll-triggered loading.
     */
    open val loadMode: PageLoadMode
        get() = PageLoadMode.MORE

    /**
     * Assigned in initView. Reading it earlier throws, for example when submitItems runs with
     * shouldRestoreState true.
     */
    lateinit var mRecyclerView: RecyclerView

    /**
     * Null when the layout has no swipeRefreshLayout view, in which case every spinner update is
     * skipped.
     */
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Layout manager state captured just before a submit and reapplied in that submit's callback.
     */
    private var savedLayoutState: Parcelable? = null

    open val diffCallback: ListDiffCallback<T> = object : ListDiffCallback<T>() {
        override fun onListsChanged(previousList: List<T>, currentList: List<T>) {
            super.onListsChanged(previousList, currentList)
            // Forward list changes to the view model
            viewModel.onListsChanged(previousList, currentList)
        }
        
        // Non-keyed items never count as same content, so they are rebound on every submit. Keyed
        // items compare by equals(), so changes to their other fields are redrawn.
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            if (oldItem is KeyedItem && newItem is KeyedItem) {
                return oldItem == newItem
            }
            return false
        }

        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            // Two keyed items are the same row when their keys match, even if other fields differ;
            // areContentsTheSame then decides whether to rebind. Mixed or unkeyed pairs fall back
            // to equals().
            return if (oldItem is KeyedItem && newItem is KeyedItem) {
                oldItem.key == newItem.key
            } else {
                oldItem == newItem
            }
        }
    }
    
    override fun initView(savedInstanceState: Bundle?) {
        // Both views are looked up by fixed ids in the binding root, so the layout must contain
        // R.id.recyclerView, since the non-null lateinit cannot take a missing view.
        mRecyclerView = mViewBinding.root.findViewById<RecyclerView>(R.id.recyclerView)
        swipeRefreshLayout = mViewBinding.root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)

        mRecyclerView.layoutManager = createLayoutManager()
        mRecyclerView.adapter = createAdapter()
        mRecyclerView.addOnScrollListener(ScrollerOnScrollListener())
        
        // SwipeRefreshLayout refresh handling
        swipeRefreshLayout?.setOnRefreshListener {
            handleRefresh()
        }
        
        // Observe ViewModel items
        viewModel.itemsLiveData.observe(this) { items ->
            onItemsChanged(items)
        }
    }

    /**
     * FETCH always goes to the base handler. REFRESH shows the spinner while loading and stops it
     * after, MORE sets the footer state, and PRE rebinds item 0. REFRESH and MORE also reach the
     * base handler in some states.
     */
    override fun handlePageState(pageState: PageState?) {
        pageState ?: return
        when (pageState.pageStateType) {
            PageStateType.LOADING -> {
                when (pageState.loadType) {
                    LoadType.FETCH -> {
                        super.handlePageState(pageState)
                    }
                    LoadType.REFRESH -> {
                        swipeRefreshLayout?.isRefreshing = true
                    }
                    LoadType.MORE -> {
                        // MORE loads drive the footer through the adapter's load-more state:
                        // loading here, then error, end or finished in the branches below.
                        createAdapter().setLoadMoreState(LoadMoreState.STATE_LOADING)
                    }
                    LoadType.PRE -> {
                        notifyPageChanged(pageState)
                    }
                    else -> { }
                }
            }
            PageStateType.ERROR -> {
                when (pageState.loadType) {
                    LoadType.FETCH -> {
                        super.handlePageState(pageState)
                    }
                    LoadType.REFRESH -> {
                        swipeRefreshLayout?.isRefreshing = false
                    }
                    LoadType.MORE -> {
                        createAdapter().setLoadMoreState(LoadMoreState.STATE_ERROR)
                    }
                    LoadType.PRE -> {
                        notifyPageChanged(pageState)
                    }
                    else -> { }
                }
            }
            PageStateType.EMPTY -> {
                when (pageState.loadType) {
                    LoadType.FETCH -> {
                        super.handlePageState(pageState)
                    }
                    LoadType.REFRESH -> {
                        // An empty refresh result also reaches the base handler before the spinner
                        // stops.
                        super.handlePageState(pageState)
                        swipeRefreshLayout?.isRefreshing = false
                    }
                    LoadType.MORE -> {
                        createAdapter().setLoadMoreState(LoadMoreState.STATE_END)
                    }
                    LoadType.PRE -> {
                        notifyPageChanged(pageState)
                    }
                    else -> { }
                }
            }
            PageStateType.NORMAL -> {
                when (pageState.loadType) {
                    LoadType.FETCH -> {
                        super.handlePageState(pageState)
                    }
                    LoadType.REFRESH -> {
                        super.handlePageState(pageState)
                        swipeRefreshLayout?.isRefreshing = false
                        // A successful refresh resets the footer to STATE_NONE, clearing any end
                        // or error state left from earlier MORE loads.
                        createAdapter().setLoadMoreState(LoadMoreState.STATE_NONE)
                    }
                    LoadType.MORE -> {
                        // MORE reaches the base handler only on NORMAL; error and empty results
                        // change just the footer.
                        super.handlePageState(pageState)
                        createAdapter().setLoadMoreState(LoadMoreState.STATE_FINISHED)
                    }
                    LoadType.PRE -> {
                        notifyPageChanged(pageState)
                    }
                    else -> { }
                }
            }
            else -> { }
        }
    }

    /**
     * Default vertical list. A replacement that is not a LinearLayoutManager disables
     * scroll-triggered paging.
     */
    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    /**
     * Called on every page-state change and submit, not only in initView.
     */
    abstract fun createAdapter(): SimpleBindingAdapter<T>

    override fun onItemLongClick(view: View, item: T, position: Int): Boolean {
        // Returning false leaves long clicks unconsumed.
        return false
    }

    /**
     * Checked in handleRefresh together with canLoadMore; false makes a pull just stop the
     * spinner.
     */
    open fun isRefreshEnabled(): Boolean = true

    /**
     * When true, submitItems saves the layout state before each submit and restores it afterwards.
     */
    open fun shouldRestoreState(): Boolean = false

    /**
     * Rebinds adapter position 0 for ERROR, EMPTY and NORMAL. LOADING and other types do nothing
     * here, although handlePageState routes PRE loading here.
     */
    fun notifyPageChanged(pageState: PageState) {
        when (pageState.pageStateType) {
            PageStateType.ERROR -> {
                createAdapter().notifyItemChanged(0)
            }
            PageStateType.EMPTY -> {
                createAdapter().notifyItemChanged(0)
            }
            PageStateType.NORMAL -> {
                createAdapter().notifyItemChanged(0)
            }
            else -> {

            }
        }
    }

    private fun loadMore() {
        viewModel.loadMore()
    }

    private fun loadPrevious() {
        viewModel.loadPrevious()
    }

    override fun showPageState(pageState: PageState) {
        // Delegates to pageStateHandler(), a separate path from handlePageState above.
        pageStateHandler().handle(pageState)
    }

    private fun handleRefresh() {
        // A refresh runs only when canLoadMore() and isRefreshEnabled() are both true; otherwise
        // the spinner started by the pull gesture is turned off at once.
        if (viewModel.canLoadMore() && isRefreshEnabled()) {
            viewModel.refresh()
        } else {
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    private fun onItemsChanged(items: MutableList<T>) {
        // toList() copies the items, so later changes to the view model's mutable list do not
        // alter what was submitted.
        submitItems(items.toList())
    }

    fun submitItems(items: List<T>?) {
        if (shouldRestoreState()) {
            val layoutManager = mRecyclerView.layoutManager
            // State is saved before submitList and restored in the callback passed to it, keeping
            // the scroll position across the list change.
            savedLayoutState = layoutManager?.onSaveInstanceState()
        createAdapter().submitList(items) {
            restoreLayoutState()
        }
        } else {
            createAdapter().submitList(items)
        }
    }

    private fun restoreLayoutState() {
        // The saved state is not cleared, so it stays until the next submit overwrites it.
        savedLayoutState?.let {
            mRecyclerView.layoutManager?.onRestoreInstanceState(it)
        }
    }
}
