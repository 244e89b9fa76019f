/*
 * Lets the user drag a view by finger within the screen bounds: a down event records the touch
 * point, and each move event turns the offset from it into a new translation, applied per axis.
 * moveCallback sees every event first, and a view given to the constructor is moved instead of the
 * touched one.
 */
package ui.touch

import android.annotation.SuppressLint
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import app.util.AppHolder

/**
 *   拖动视图的触摸监听，视图不会被拖出屏幕范围
 */
class DragTouchListener(customView: View? = null, private val moveCallback: ((MotionEvent) -> Unit)? = null) :
    View.OnTouchListener {
    private var lastTouchX = 0
    private var lastTouchY = 0
    private var draggedView: View? = null
    private var resources: Resources = AppHolder.getApp().resources
    private var displayMetrics: DisplayMetrics = resources.displayMetrics
    /**
     * Screen size is read once, when the listener is created.
     */
    private var screenWidth = displayMetrics.widthPixels
    private var screenHeight = displayMetrics.heightPixels

    init {
        draggedView = customView
    }

    /**
     * Sets translationX so x becomes x plus dx: left 100, x 120, dx 15 give translationX 35 and x
     * 135.
     */
    private fun moveHorizontally(view: View, dx: Int) {
        var left = view.x

        // Bounds are checked before the move, so one step can pass an edge; after that only moves
        // back toward the screen are applied.
        if (left + view.width <= screenWidth) {
            if (left >= 0) {
                view.translationX = left + dx - view.left
            } else if (dx > 0) {
                view.translationX = left + dx - view.left
            }
        } else {
            // move left
            if (dx < 0) {
                view.translationX = left + dx - view.left
            }
        }
    }

    /**
     * Same rule as moveHorizontally, using y, height and screenHeight.
     */
    private fun moveVertically(view: View, dy: Int) {
        var top = view.y

        if (top + view.height <= screenHeight) {
            if (top >= 0) {  // check if the top of view is on the screen.
                view.translationY = top + dy - view.top
            } else if (dy > 0) { // the top of view is off the screen.
                view.translationY = top + dy - view.top
            }
        } else { // move the view up
            if (dy < 0) {
                view.translationY = top + dy - view.top
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        moveCallback?.invoke(event)

        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = x
                lastTouchY = y
            }

            MotionEvent.ACTION_MOVE -> {
                // lastTouch is never updated on move, because the view follows the finger: down at
                // local x 30, finger moves 10 px right, event x is 40, dx is 10, the view moves 10
                // px, and the finger is back at local 30.
                val dx = x - lastTouchX
                val dy = y - lastTouchY

                // 是被drag的view, 或者手动自定义被drag的view
                val needMoveView = draggedView ?: view
                moveHorizontally(needMoveView, dx)
                moveVertically(needMoveView, dy)
            }
        }

        // 忽略点击事件
        return true
    }
}
