/*
 * Runs a paged RecyclerView screen: initView finds the recyclerView and the optional
 * swipeRefreshLayout, attaches the layout manager and adapter, and wires the scroll,
 * pull-to-refresh and view-model observers. Items from itemsLiveData pass through submitItems into
 * the adapter, whose diff callback reports each committed change back to the view model. When
 * scrolling stops at the edge chosen by getLoadMode, the view model loads the next or previous
 * page. renderPageState maps each PageState, by its load type, to the full-page state view, the
 * refresh spinner, the adapter footer state or a re-notify of the first row. initView must run
 * before submitItems, since mRecyclerView is lateinit.
 */
package ui.paging

import adapter.BaseListAdapter
import adapter.IPagingCallbacks
import adapter.OnItemEventListener
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.arch.BaseFragment
import app.arch.LoadType
import app.arch.PageState
import app.arch.PageStateType
import app.loadmore.LoadMoreCallback
import app.loadmore.LoadMoreState
import app.loadmore.PageLoadMode
import com.welsalia.base.R

/**
 * 通用列表基类
 */
abstract class BaseListFragment<VB : ViewBinding, VM : BaseListViewModel<T>, T : Any> : BaseFragment<VB, VM>(), OnItemEventListener<T>, IPagingCallbacks<T> {

    /**
     * Layout manager snapshot taken just before a list submit and restored when that submit
     * commits; it is only written when shouldSaveState() returns true.
     */
    private var savedLayoutState: Parcelable? = null

    /**
     * When true, submitItems keeps the scroll position across a diff by saving and restoring the
     * layout manager state around submitList.
     */
    open fun shouldSaveState(): Boolean = false

    /**
     * Default diff callback for adapters built through getDiffCallback; after the base handling it
     * forwards each committed list change to the view model.
     */
    private val diffCallback: ListDiffCallback<T> = object : ListDiffCallback<T>() {
        override fun onCurrentListChanged(
            previousList: List<T>,
            currentList: List<T>
        ) {
            super.onCurrentListChanged(previousList, currentList)
            viewModel.onCurrentListChanged(previousList, currentList)
        }

        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            // KeyedItem pairs match by key, so an edited item under the same key is treated as the
            // same row. Any other pair, including one keyed and one plain item, falls back to
            // equals(). Example: key 1 with text "a" and key 1 with text "b" count as the same
            // item, then as different contents, so the row rebinds in place.
            return if (oldItem is KeyedItem && newItem is KeyedItem) {
                oldItem.key == newItem.key
            } else {
                oldItem == newItem
            }
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            // Keyed items compare by equals(), so an edit under the same key is redrawn in place.
            // Non-keyed items always count as changed, so every matched row rebinds.
            return if (oldItem is KeyedItem && newItem is KeyedItem) {
                oldItem == newItem
            } else {
                false
            }
        }
    }

    /**
     * Override to supply another diff callback; the fragment adapter factories in this package
     * read it through this method.
     */
    open fun getDiffCallback(): ListDiffCallback<T> = diffCallback

    /**
     * Assigned in initView from the view with id recyclerView; reading it before initView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRecyclerView: RecyclerView
    /**
     * Nullable because the layout may have no swipeRefreshLayout view; every use goes through a
     * safe call.
     */
    var swipeRefresh: SwipeRefreshLayout? = null

    /**
     * Called in initView to attach the adapter, and again by renderPageState,
     * notifyPageStateChanged and submitItems, which act on whatever instance it returns.
     */
    abstract fun createAdapter(): BaseListAdapter<T>

    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext())
    }

    /**
     * Chooses which list edge triggers paging when scrolling stops: PRE loads the previous page at
     * the top, MORE loads the next page at the bottom.
     */
    open fun getLoadMode(): PageLoadMode {
        return PageLoadMode.MORE
    }

    /**
     * Number of rows before the last that still count as the bottom, so 0 means only the last row
     * does. Example: with 20 items and a threshold of 3, loading starts once position 16 is
     * visible.
     */
    open fun getLoadMoreThreshold(): Int {
        return 0
    }

    open fun isRefreshEnabled(): Boolean = true

    /**
     * Lazy, so one RetryCallback is created on first use and returned by every later
     * getRetryCallback call.
     */
    private val retryCallbackLazy = lazy { RetryCallback(this) }

    open fun getRetryCallback(): LoadMoreCallback {
        return retryCallbackLazy.value
    }

    /**
     * Footer retry handler; a retry always requests the next page, whatever getLoadMode returns.
     */
    protected class RetryCallback(private val fragment: BaseListFragment<*, *, *>) :
        LoadMoreCallback {
        override fun retry() {
            fragment.viewModel.loadMore()
        }
    }

    fun loadMore() {
        viewModel.loadMore()
    }

    fun loadPrevious() {
        viewModel.loadPrevious()
    }

    /**
     * 根据页面状态更新整页状态、下拉刷新状态和列表加载更多状态
     */
    override fun renderPageState(pageState: PageState?) {
        if (pageState == null) return
        // FETCH uses the full-page state view. REFRESH shows the swipe spinner while loading and
        // stops it after. MORE drives the footer state. PRE only re-notifies the first row.
        when (pageState.pageStateType) {
            PageStateType.LOADING -> {
                when (pageState.loadType) {
                    LoadType.FETCH -> super.renderPageState(pageState)
                    LoadType.REFRESH -> {
                        // Loading during a refresh keeps the spinner until the refresh ends.
                        swipeRefresh?.isRefreshing = true
                    }
                    LoadType.MORE -> createAdapter().setLoadMoreState(LoadMoreState.STATE_LOADING)
                    LoadType.PRE -> notifyPageStateChanged(pageState)
                }
            }
            PageStateType.ERROR -> {
                when (pageState.loadType) {
                    LoadType.FETCH -> super.renderPageState(pageState)
                    LoadType.REFRESH -> {
                        swipeRefresh?.isRefreshing = false
                    }
                    LoadType.MORE -> createAdapter().setLoadMoreState(LoadMoreState.STATE_ERROR)
                    LoadType.PRE -> notifyPageStateChanged(pageState)
                }
            }
            PageStateType.EMPTY -> {
                when (pageState.loadType) {
                    LoadType.FETCH -> super.renderPageState(pageState)
                    LoadType.REFRESH -> {
                        // An empty refresh result also goes to the full-page state view, and then
                        // the spinner stops.
                        super.renderPageState(pageState)
                        swipeRefresh?.isRefreshing = false
                    }
                    LoadType.MORE -> createAdapter().setLoadMoreState(LoadMoreState.STATE_END)
                    LoadType.PRE -> notifyPageStateChanged(pageState)
                }
            }
            PageStateType.NORMAL -> {
                when (pageState.loadType) {
                    LoadType.FETCH -> super.renderPageState(pageState)
                    LoadType.REFRESH -> {
                        super.renderPageState(pageState)
                        swipeRefresh?.isRefreshing = false
                        // A successful refresh resets the footer to NONE, while a successful MORE
                        // load marks it FINISHED.
                        createAdapter().setLoadMoreState(LoadMoreState.STATE_NONE)
                    }
                    LoadType.MORE -> {
                        super.renderPageState(pageState)
                        createAdapter().setLoadMoreState(LoadMoreState.STATE_FINISHED)
                    }
                    LoadType.PRE -> notifyPageStateChanged(pageState)
                }
            }
        }
    }

    /**
     * Shows an error by passing the whole PageState to stateView.showState.
     */
    override fun showErrorState(pageState: PageState) {
        stateView.showState(pageState)
    }

    /**
     * Used for PRE results: ERROR, EMPTY and NORMAL re-notify row 0 so the top row rebinds, while
     * LOADING changes nothing.
     */
    fun notifyPageStateChanged(pageState: PageState) {
        when (pageState.pageStateType) {
            PageStateType.LOADING -> {}
            PageStateType.ERROR -> createAdapter().notifyItemChanged(0)
            PageStateType.EMPTY -> createAdapter().notifyItemChanged(0)
            PageStateType.NORMAL -> {
                createAdapter().notifyItemChanged(0)
            }
        }
    }

    fun submitItems(items: List<T>?) {
        if (shouldSaveState()) {
            // The snapshot is taken before submitList because the diff may move rows, and it is
            // reapplied in the commit callback once the new list is in place.
            savedLayoutState = mRecyclerView.layoutManager?.onSaveInstanceState()
            createAdapter().submitList(items) {
                savedLayoutState?.let { state ->
                    mRecyclerView.layoutManager?.onRestoreInstanceState(state)
                }
            }
        } else {
            createAdapter().submitList(items)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Both views are looked up by fixed ids on the binding root, so each subclass layout needs
        // a view with id recyclerView.
        mRecyclerView = mViewBinding.root.findViewById(R.id.recyclerView)
        swipeRefresh = mViewBinding.root.findViewById(R.id.swipeRefreshLayout)

        // The layout manager is set before the adapter so that the first layout pass already has
        // one.
        mRecyclerView.layoutManager = createLayoutManager()
        mRecyclerView.adapter = createAdapter()

        // 1. 滚动到列表边界时加载更多或上一页
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastDy = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val mode = getLoadMode()
                // Checks run only when scrolling comes to rest and the view model reports that
                // more can be loaded. Layout managers that do not extend LinearLayoutManager never
                // trigger paging here.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && viewModel.canLoadMore()) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is androidx.recyclerview.widget.LinearLayoutManager) {
                        if (mode == PageLoadMode.PRE) {
                            if (layoutManager.findFirstVisibleItemPosition() == 0) loadPrevious()
                        } else if (mode == PageLoadMode.MORE) {
                            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                            val totalItemCount = recyclerView.adapter?.itemCount!!
                            // Example: with an itemCount of 10 and a threshold of 0, loading
                            // starts once the last visible position reaches 9.
                            if (lastVisibleItem >= totalItemCount - 1 - getLoadMoreThreshold()) {
                                loadMore()
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastDy = dy
            }
        })

        // 2. 刷新监听
        swipeRefresh?.let { refreshLayout ->
            refreshLayout.isEnabled = isRefreshEnabled()
            if (refreshLayout.isEnabled) {
                // A pull made while the view model is already loading is dropped and its spinner
                // is cancelled at once, so the pull does not start a second load.
                refreshLayout.setOnRefreshListener {
                    if (!viewModel.isLoading) viewModel.refresh() else refreshLayout.isRefreshing =
                        false
                }
            }
        }

        // 3. 数据源监听
        viewModel.itemsLiveData.observe(this) { items ->
            submitItems(items.toList())
        }
        // A null refreshing value is skipped, which leaves the spinner as it was.
        viewModel.refreshing.observe(this) {
            swipeRefresh?.isRefreshing = it ?: return@observe
        }
    }

    /**
     * Long presses are not consumed by default.
     */
    override fun onItemLongClick(view: View, item: T, position: Int): Boolean = false

}
