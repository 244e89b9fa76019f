/*
 * A FrameLayout that turns itself as a finger drags around its centre, passing every touch to a
 * GestureDetector that calls back into this view's own gesture methods. Each scroll step adds the
 * angle between the down point and the current point to the rotation, applies it, and reports it
 * to the rotation listener; steps are skipped when their whole-degree value repeats or lies beyond
 * ±100.
 */
package com.welsalia.camera.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.GestureDetector.OnGestureListener
import android.view.MotionEvent
import android.widget.FrameLayout
import logging.Logger as DebugLogger
import kotlin.math.atan2

@SuppressLint("ClickableViewAccessibility")
class RotateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
), OnGestureListener {
    companion object {
        const val TAG = "RotateView"
    }

    private var rotationListener: ((Float) -> Unit)? = null
    private val gestureDetector = GestureDetector(context, this)

    fun setRotationListener(action: (Float) -> Unit) {
        rotationListener = action
    }

    // 计算手指触摸点与View中心点的角度
    fun angleOf(x: Float, y: Float, centerX: Float, centerY: Float): Float {
        val deltaX = x - centerX
        val deltaY = y - centerY
        val angle = Math.toDegrees(atan2(deltaY.toDouble(), deltaX.toDouble())).toFloat()
        return if (angle < 0) angle + 360 else angle
    }

    var lastAngle = 0
    override fun onScroll(
        startEvent: MotionEvent, curEvent: MotionEvent, distanceX: Float, distanceY: Float
    ): Boolean {
        // 计算View的中心点坐标
        val centerX = width / 2f
        val centerY = height / 2f
        // 计算起始点和当前点与中心点之间的角度
        val startAngle = angleOf(startEvent.getX(), startEvent.getY(), centerX, centerY)
        val curAngle = angleOf(curEvent.getX(), curEvent.getY(), centerX, centerY)
        // 计算滑动的角度，并更新View的rotation属性
        var angle = curAngle - startAngle
        // Kotlin's % keeps the sign of the left side, so the result lies in (-360, 360). For
        // example, a rotation of 80 plus an angle of 30 gives 110, which the range check below
        // rejects.
        val newRotation = (rotation + angle) % 360
        if (newRotation.toInt() != lastAngle) {
            // This is stored before the range check, so a rejected value still counts as the last
            // one.
            lastAngle = newRotation.toInt()
        } else {
            return false
        }
        if (newRotation.toInt() > 100 || newRotation.toInt() < -100) return false
        DebugLogger.log("startAngle:$startAngle curAngle:$curAngle  rotation:${newRotation.toInt()}")
        rotationListener?.invoke(newRotation)
        rotation = newRotation
        invalidate()
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    /**
     * Returning true for the down event makes onTouchEvent report the gesture as handled, so the
     * view keeps receiving the moves that become onScroll calls.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onFling(
        e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float
    ): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {
    }
}
