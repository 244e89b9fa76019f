/*
 * Retry listener that asks the owning activity's view model to load more.
 */
package ui.paging

import app.loadmore.RetryClickListener

class ReloadCallback(private val owner: BaseListActivity<*, *, *>) : RetryClickListener {
    override fun onRetry() {
        owner.viewModel.loadMore()
    }
}
