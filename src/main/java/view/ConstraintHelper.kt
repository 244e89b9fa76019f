/*
 * Gathers ConstraintLayout layout parameter shortcuts: size constants and helpers that set two or
 * all four of a view's left, right, top and bottom constraints. The fixed helpers tie the named
 * edges to the parent, because NONE holds PARENT_ID, while the set...Anchors helpers accept any
 * target id. Each helper changes only the edges it names and leaves the rest as they were, so
 * several calls can be combined on the same params before they are applied to a view.
 */
package view

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams

object ConstraintHelper {

    /**
     * A width or height set to this lets the view's constraints decide that dimension.
     */
    const val ZERO = LayoutParams.MATCH_CONSTRAINT

    /**
     * Holds PARENT_ID, so assigning it to a constraint ties that edge to the parent rather than
     * clearing it.
     */
    const val NONE = LayoutParams.PARENT_ID

    const val PARENT = LayoutParams.MATCH_PARENT

    const val WRAP = LayoutParams.WRAP_CONTENT

    val zero: Int
        get() = ZERO

    val none: Int
        get() = NONE

    val parent: Int
        get() = PARENT

    val wrap: Int
        get() = WRAP

    /**
     * With all four edges tied to the parent, a view smaller than the parent ends up centered in
     * both directions.
     */
    fun centerInParent(params: LayoutParams) = with(params) {
        leftToLeft = NONE
        rightToRight = NONE
        topToTop = NONE
        bottomToBottom = NONE
    }

    fun centerHorizontally(params: LayoutParams) = with(params) {
        leftToLeft = NONE
        rightToRight = NONE
    }

    fun alignLeftBottom(params: LayoutParams) = with(params) {
        bottomToBottom = NONE
        leftToLeft = NONE
    }

    fun alignLeftTop(params: LayoutParams) = with(params) {
        topToTop = NONE
        leftToLeft = NONE
    }

    fun alignRightBottom(params: LayoutParams) = with(params) {
        bottomToBottom = NONE
        rightToRight = NONE
    }

    fun alignRightTop(params: LayoutParams) = with(params) {
        topToTop = NONE
        rightToRight = NONE
    }

    fun centerVertically(params: LayoutParams) = with(params) {
        topToTop = NONE
        bottomToBottom = NONE
    }

    /**
     * Anchoring both edges of an axis to one target centers the view along that axis; with
     * PARENT_ID as anchor this matches centerInParent.
     */
    fun setAllAnchors(params: LayoutParams, anchor: Int) = with(params) {
        leftToLeft = anchor
        rightToRight = anchor
        topToTop = anchor
        bottomToBottom = anchor
    }

    fun setHorizontalAnchors(params: LayoutParams, anchor: Int) = with(params) {
        leftToLeft = anchor
        rightToRight = anchor
    }

    fun setBottomLeftAnchors(params: LayoutParams, anchor: Int) = with(params) {
        bottomToBottom = anchor
        leftToLeft = anchor
    }

    fun setTopLeftAnchors(params: LayoutParams, anchor: Int) = with(params) {
        topToTop = anchor
        leftToLeft = anchor
    }

    fun setBottomRightAnchors(params: LayoutParams, anchor: Int) = with(params) {
        bottomToBottom = anchor
        rightToRight = anchor
    }

    fun setTopRightAnchors(params: LayoutParams, anchor: Int) = with(params) {
        topToTop = anchor
        rightToRight = anchor
    }

    fun setTopBottomAnchors(params: LayoutParams, anchor: Int) = with(params) {
        topToTop = anchor
        bottomToBottom = anchor
    }
}
