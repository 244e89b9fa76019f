package overlay

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

/**
 * Provides a touch listener for a drag behavior.
 *
 * @property params LayoutParams of the View that is dragged.
 * @property windowManager WindowManager of the View that is dragged.
 * @property actionMove Drag callback.
 */
internal class DragTouchListener(
    private val params: WindowManager.LayoutParams,
    private val windowManager: WindowManager,
    private val actionMove: ((x: Int, y: Int) -> Unit)? = null
) : View.OnTouchListener {

    /**
     * Set on the first ACTION_MOVE so that the first delta is measured from where the move began.
     */
    private var dragging = false
    private var startX = 0
    private var startY = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = motionEvent.rawX.toInt()
                startY = motionEvent.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {

                // The start point is reset here, so the first move event always gives a delta of
                // 0.
                if (!dragging) {
                    startX = motionEvent.rawX.toInt()
                    startY = motionEvent.rawY.toInt()
                    dragging = true
                }

                val currentX = motionEvent.rawX.toInt()
                val currentY = motionEvent.rawY.toInt()

                // Deltas are measured between events, not from the touch-down point; raw 100 then
                // 112 moves the window 12 px.
                val diffX = currentX - startX
                val diffY = currentY - startY

                actionMove?.invoke(diffX, diffY)

                // The start point advances each event, so the deltas add up to the total drag.
                startX = currentX
                startY = currentY
                params.x += diffX
                params.y += diffY
                windowManager.updateViewLayout(view, params)
            }
            MotionEvent.ACTION_UP -> {
                dragging = false
            }
        }
        // Return false if you also want to handle the click event.
        return false
    }
}
