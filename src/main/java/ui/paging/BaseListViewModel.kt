/*
 * Holds a paged list for a view model and drives its loading. fetch, refresh, loadMore and
 * loadPrevious set pageIndex and startIndex, then loadData runs the subclass's fetchPage through
 * execute and keeps isLoading true while the request runs. A successful result is routed by
 * LoadType to an apply method that edits items, updates the empty flag and currentPage, and posts
 * itemsLiveData and a PageState; a failure posts an ERROR state. canLoadMore reads empty and
 * isLoading, so callers should check it before starting another load.
 */
package ui.paging

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.arch.BaseViewModel2
import app.arch.LoadType
import app.arch.PageState
import app.arch.PageStateType
import coroutine.Coroutine
import timber.log.Timber

abstract class BaseListViewModel<T : Any>(application: Application) : BaseViewModel2(application), PageLoader<T> {

    /**
     * Offset for the next request: 0 for fetch and refresh, otherwise the current item count.
     */
    var startIndex = 0
        private set

    /**
     * Number of pages applied so far; loadMore copies it into pageIndex. Example: fetch succeeds
     * (1), one loadMore succeeds (2), so the next loadMore requests pageIndex 2.
     */
    private var currentPage = 0

    var pageIndex = 0

    override var isLoading: Boolean = false

    // when true, canLoadMore() reports that no more data can be loaded
    private var empty = false

    final override val items: MutableList<T> = mutableListOf()

    val itemsLiveData = MutableLiveData<List<T>>()

    val loadingState = MutableLiveData<Boolean>(false)


    fun onListsChanged(previousList: List<T>, currentList: List<T>) {
        // do nothing
    }

    open fun onLoadFail(throwable: Throwable?, loadType: LoadType) {
        // throwable must be non-null: the !! throws before the error state is posted.
        Timber.d("onLoadFail:@%s loadType %s fail %s", hashCode(), loadType, throwable!!.message)
        pageState.value = PageState(PageStateType.ERROR, throwable = throwable).withLoadType(loadType)
    }

    open fun onLoadSuccess(list: List<T>?, loadType: LoadType) {
        // list must be non-null: the !! here throws before the result is dispatched.
        Timber.d("onLoadSuccess:@%s loadType %s datasize %s", hashCode(), loadType, list!!.size)
        val isEmpty = isEmptyList(list)
        when (loadType) {
            LoadType.FETCH -> {
                applyFetch(list, isEmpty)
            }
            LoadType.MORE -> {
                applyMore(list, isEmpty)
            }
            LoadType.REFRESH -> {
                applyRefresh(list, isEmpty)
            }
            LoadType.PRE -> {
                applyPrevious(list, isEmpty)
            }
        }
    }

    /**
     * REFRESH posts NORMAL rather than LOADING, unlike the other three load types.
     */
    fun onLoadStart(loadType: LoadType) {
        Timber.d("onLoadStart:${hashCode()} loadType $loadType mPagetIndex $pageIndex mStartIndex $startIndex")
        pageState.value = when (loadType) {
            LoadType.FETCH -> {
                PageState(PageStateType.LOADING)
            }
            LoadType.MORE -> {
                PageState(PageStateType.LOADING)
            }
            LoadType.REFRESH -> {
                PageState(PageStateType.NORMAL)
            }
            LoadType.PRE -> {
                PageState(PageStateType.LOADING)
            }
        }.withLoadType(loadType)
    }

    /**
     * isLoading is set under a lock before onLoadStart and cleared in onFinally after either
     * success or error, which is what makes canLoadMore refuse overlapping loads.
     */
    open fun loadData(loadType: LoadType): Coroutine<List<T>> {
        return execute {
            fetchPage()
        }.onStart {
            synchronized(this) {
                isLoading = true
            }
            onLoadStart(loadType)
        }.onSuccess {
            onLoadSuccess(it, loadType)
        }.onError {
            onLoadFail(it, loadType)
        }.onFinally {
            synchronized(this) {
                isLoading = false
            }
        }
    }

    /**
     * A null list and an empty list both count as empty.
     */
    fun isEmptyList(items: List<T>?): Boolean {
        return items.isNullOrEmpty()
    }

    fun postItems() {
        itemsLiveData.value = items
    }

    fun updateEmpty(empty: Boolean) {
        this.empty = empty
    }

    override fun onRetry() {
        fetch()
    }

    /**
     * Example: after a MORE that returns no rows, empty is true, so this stays false until a later
     * FETCH, REFRESH or updateEmpty(false) clears it.
     */
    override fun canLoadMore(): Boolean {
        synchronized(this@BaseListViewModel) {
            return !empty && !isLoading
        }
    }

    override fun fetch() {
        startIndex = 0
        pageIndex = 0
        currentPage = 0
        loadData(LoadType.FETCH)
    }

    override fun loadMore() {
        pageIndex = currentPage
        startIndex = items.size
        loadData(LoadType.MORE)
    }

    override fun loadPrevious() {
        pageIndex = currentPage
        startIndex = items.size
        loadData(LoadType.PRE)
    }

    /**
     * currentPage is not reset here; applyRefresh sets it to 1 only when the result is non-empty.
     */
    open fun refresh() {
        startIndex = 0
        pageIndex = 0
        loadData(LoadType.REFRESH)
    }

    open fun applyFetch(items: List<T>, isEmpty: Boolean) {
        // An empty first page clears the list and sets empty, so loadMore is blocked.
        if (isEmpty) {
            this.items.clear()
            postItems()
            empty = true
            pageState.value = PageState(PageStateType.EMPTY).withLoadType(LoadType.FETCH)
        } else {
            empty = false
            this.items.clear()
            insertData(items)
            postItems()
            currentPage++
            pageState.value = PageState(PageStateType.NORMAL).withLoadType(LoadType.FETCH)
        }
    }

    open fun applyMore(items: List<T>, isEmpty: Boolean) {
        // An empty page keeps the existing items and only stops further paging.
        if (isEmpty) {
            empty = true
            pageState.value = PageState(PageStateType.EMPTY).withLoadType(LoadType.MORE)
        } else {
            empty = false
            insertData(items)
            currentPage++
            postItems()
            pageState.value = PageState(PageStateType.NORMAL).withLoadType(LoadType.MORE)
        }
    }

    open fun applyRefresh(items: List<T>, isEmpty: Boolean) {
        // Unlike applyFetch, an empty refresh leaves empty false, so canLoadMore can still return
        // true.
        if (isEmpty) {
            this.items.clear()
            postItems()
            empty = false
            pageState.value = PageState(PageStateType.EMPTY).withLoadType(LoadType.REFRESH)
        } else {
            this.items.clear()
            insertData(items)
            empty = false
            postItems()
            currentPage = 1
            pageState.value = PageState(PageStateType.NORMAL).withLoadType(LoadType.REFRESH)
        }
    }

    open fun applyPrevious(items: List<T>, isEmpty: Boolean) {
        if (isEmpty) {
            empty = true
            pageState.value = PageState(PageStateType.EMPTY).withLoadType(LoadType.PRE)
        } else {
            empty = false
            insertData(items, true)
            // Prepending a page moves the page counter back by one; here postItems runs after the
            // state is posted.
            currentPage--
            pageState.value = PageState(PageStateType.NORMAL).withLoadType(LoadType.PRE)
            postItems()
        }
    }

    /**
     * With toHeader the whole batch is inserted at index 0, so its own order is kept ahead of the
     * old items.
     */
    open fun insertData(items: List<T>, toHeader: Boolean = false) {
        if (toHeader) {
            this.items.addAll(0, items)
        } else {
            this.items.addAll(items)
        }
    }
}
