/*
 * Runs a supplied action on confirmed single taps only. attach must run before gestureDetector or
 * actionSingle is read, since both are lateinit, and callers feed touch events to gestureDetector
 * themselves.
 */
package ui.touch

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity

/**
 *   @desc:双击手势类
 */
class DoubleTapDetector {
    lateinit var gestureDetector: GestureDetector

    lateinit var actionSingle: () -> Unit

    fun attach(activity: FragmentActivity, action: () -> Unit) {
        val singleTapListener = SingleTapListener()

        gestureDetector = GestureDetector(activity, singleTapListener)
        gestureDetector.setOnDoubleTapListener(singleTapListener)
        this.actionSingle = action
    }


    /*
    继承原生手势监听类，只对外部暴露 SingleTapConfirmed 回调
     */
    inner class SingleTapListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Called only after the double-tap timeout passes without a second tap, so the action runs
         * slightly after the finger lifts.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            actionSingle()
            return true
        }
    }

}
