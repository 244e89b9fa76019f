package ui.paging

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A base class to draw item decorations
 */
abstract class BaseDecoration : RecyclerView.ItemDecoration() {

    /**
     * Role of an item within its group, bounded by view type 999 items and the list ends.
     */
    enum class ItemPosition {
        first, middle, last;
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // RecyclerView.NO_POSITION is returned for views that have no adapter position, such as
        // views being removed.
        if (RecyclerView.NO_POSITION < position) {
            if (parent.adapter != null) {
                // Offsets are applied only when a subclass overrides this; the default false keeps
                // the offsets set by super.
                if (!shouldDecorate()) {
                    return
                }

                val size = parent.adapter!!.itemCount
                val headerItemType = 999
                val type = parent.adapter!!.getItemViewType(position)
                // -1000 stands for "no next item" and never equals the 999 view type.
                val nextItemType =
                    if (parent.getChildAdapterPosition(view) < size - 1) {
                        parent.adapter!!.getItemViewType(position + 1)
                    } else -1000

                if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
                    return
                }

                // Items of view type 999 get no decoration
                if (type == headerItemType) {
                    return
                }

                val isFirst = position == 0
                val isBeforeHeader = nextItemType == headerItemType
                val isLast = position == size - 1

                // Order matters: position 0 is always first, even when it is the only item or
                // comes before a 999 item. An item followed by a 999 item counts as last, e.g.
                // with 5 items and type 999 at index 3, index 2 is last.
                val itemPosition: ItemPosition = when {
                    isFirst -> ItemPosition.first
                    isBeforeHeader -> ItemPosition.last
                    isLast -> ItemPosition.last
                    else -> ItemPosition.middle
                }

                applyItemOffsets(outRect, itemPosition, position)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        if (parent.adapter == null) return

        c.save()

        val childCount = parent.childCount
        val size = parent.adapter!!.itemCount
        val headerItemType = 999

        for (i in 0 until childCount) {
            // item position
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)

            // Stops at the first child without an adapter position, so later children are not
            // drawn; the canvas is still restored below.
            if (RecyclerView.NO_POSITION >= position) {
                break
            }

            val type = parent.adapter!!.getItemViewType(position)
            val nextItemType =
                if (position < size - 1) {
                    parent.adapter!!.getItemViewType(position + 1)
                } else -1000

            // Items of view type 999 get no decoration
            if (type != headerItemType) {
                val isFirst = position == 0
                val isBeforeHeader = nextItemType == headerItemType
                val isLast = position == size - 1

                val itemPosition: ItemPosition = when {
                    isFirst -> ItemPosition.first
                    isBeforeHeader -> ItemPosition.last
                    isLast -> ItemPosition.last
                    else -> ItemPosition.middle
                }

                // Fills the shared buffer with the bounds including decoration offsets and
                // margins. The same Rect is reused for every child, so its contents are valid only
                // during this call.
                parent.getDecoratedBoundsWithMargins(view, getBoundsBuffer())
                drawItemDecoration(parent, c, itemPosition, position, getBoundsBuffer())
            }
        }

        c.restore()
    }

    /** Buffer rect reused for the item bounds. */
    private val rect: Rect =  Rect()

    /**
     * Open so a subclass can supply its own Rect; onDraw calls it twice per item and expects the
     * same instance both times.
     */
    open fun getBoundsBuffer(): Rect {
        return rect
    }

    /**
     * Draws the item decoration for the item located at `position`
     * in the adapter.
     *
     * @param parent  the `RecyclerView`
     * @param c  the `Canvas`
     * @param type  the type of this item
     * @param position  the adapter position for this item
     * @param itemViewBoundsWithMargins  the `Rect` representing this item's
     * display box
     */
    open fun drawItemDecoration(
        parent: RecyclerView,
        c: Canvas,
        type: ItemPosition,
        position: Int,
        itemViewBoundsWithMargins: Rect
    ) {
    }

    /**
     * Provide `RecyclerView.ItemDecoration` offsets for the item
     * located at `position` in the adapter.
     *
     * @param outRect  the `Rect` to reflect offsets in
     * @param itemType  the type of this item
     * @param position the adapter position of this item
     */
    open fun applyItemOffsets(outRect: Rect, itemType: ItemPosition, position: Int) {
    }

    /**
     * Gates only getItemOffsets; onDraw calls drawItemDecoration whatever this returns.
     */
    open fun shouldDecorate() =  false

    companion object {
        const val TAG = "BaseDecoration"
    }
}
