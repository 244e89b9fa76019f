/*
 * Gives each item a left and bottom gap of space dp, converted once to pixels, and drops the left
 * gap for the first item of each row.
 */
package ui.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import yc.DensityUtils

class SpaceItemDecoration(space: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    private val spacing: Int = DensityUtils.dpToPx(space)
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = spacing
        outRect.bottom = spacing
        // With spanCount 3, positions 0, 3 and 6 get left 0, while position 4 keeps the full
        // spacing.
        if (parent.getChildLayoutPosition(view) % spanCount == 0) {
            outRect.left = 0
        }
    }
}
