/*
 * Contract between paging callers and a loader: page fetching, load triggers and loading status.
 */
package ui.paging

interface PageLoader<T> {

    suspend fun fetchPage(): List<T>

    val isLoading: Boolean

    val items: List<T>

    fun fetch()

    fun loadPrevious()

    fun loadMore()

    fun canLoadMore(): Boolean

}
