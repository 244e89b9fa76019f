/*
 * Data-binding adapters turn a LoadMoreState into a list footer. The progress bar is visible only
 * while loading, and the text comes from one string resource per state.
 */
package app.loadmore

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.welsalia.base.R

object LoadMoreBindings {
    @JvmStatic
    @BindingAdapter("loadMoreProgress")
    fun bindLoadMoreProgress(progressBar: ProgressBar, state: LoadMoreState) {
        progressBar.visibility = if (state == LoadMoreState.STATE_LOADING) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("loadMoreText")
    fun bindLoadMoreText(textView: TextView, state: LoadMoreState) {
        val resources = textView.resources
        textView.text = when (state) {
            LoadMoreState.STATE_LOADING -> resources.getString(R.string.U)
            LoadMoreState.STATE_FINISHED -> resources.getString(R.string.T)
            LoadMoreState.STATE_ERROR -> resources.getString(R.string.S)
            LoadMoreState.STATE_END -> resources.getString(R.string.V)
            else -> ""
        }
    }
}
