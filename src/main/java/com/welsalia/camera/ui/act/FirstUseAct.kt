/*
 * Runs an intro screen: a looping slide animation on one image, plus a swipe gesture that replaces
 * this screen with MainAct. initView stores a preference flag, starts the loop and attaches the
 * root view's touch listener. Back presses are ignored, so the swipe is the only way forward, and
 * onDestroy cancels the animation to end the loop.
 */
package com.welsalia.camera.ui.act

import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import com.welsalia.camera.R
import com.welsalia.camera.databinding.ActFirstUseBinding
import com.welsalia.camera.ui.vm.DefaultVM
import com.rainy.base.BaseVmAct
import helper.ActivityNavigator
import router.ActivityRouter
import storage.Prefs

class FirstUseAct : BaseVmAct<ActFirstUseBinding, DefaultVM>(), View.OnTouchListener {

    companion object {
        fun start(context: Any) {
            ActivityNavigator.argsOf(context).navigate(FirstUseAct::class.java)
        }
    }

    private var downX = 0f
    private var downY = 0f

    override fun layoutId(): Int = R.layout.act_first_use

    override fun createViewModel(): DefaultVM = DefaultVM()

    override fun initView() {
        Prefs.putBoolean("is_frist_anim_in_use_crlip", true)
        startIntroAnimation()
        registerTouchListener()
    }

    override fun initData() {}

    override fun onBackPressed() {}

    fun startIntroAnimation() {
        // Half the screen width in pixels. For example, a 1080-pixel display gives 540: the first
        // pass slides from 0 to 540, and each later pass, after the jump, slides from -540 back to
        // 0.
        val distance = resources.displayMetrics.widthPixels / 2
        animateSlide(distance, 1f, 1500L, LinearInterpolator())
    }

    private fun animateSlide(distance: Int, scale: Float, duration: Long, interpolator: LinearInterpolator) {
        binding.image.animate()
            .translationXBy(distance * scale)
            .setDuration(duration)
            .setInterpolator(interpolator)
            .withEndAction {
                onSlideEnd(distance, scale, duration, interpolator)
            }
    }

    /**
     * Jumps the image back by the full distance, then starts the next pass, so the slide repeats
     * until the screen is destroyed.
     */
    private fun onSlideEnd(distance: Int, scale: Float, duration: Long, interpolator: LinearInterpolator) {
        binding.image.translationX = -distance * scale
        animateSlide(distance, scale, duration, interpolator)
    }

    override fun onDestroy() {
        // A canceled ViewPropertyAnimator does not run its end action, so cancelling here stops
        // onSlideEnd from starting another pass.
        binding.image.animate().cancel()
        super.onDestroy()
    }

    fun registerTouchListener() {
        binding.root.setOnTouchListener(this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x
                val moveY = event.y
                // For example, a down at x=100 and a move to x=700 give dx=600, which exceeds 540
                // on a 1080-wide screen; with dy=50 the swipe counts.
                val dx = moveX - downX
                val dy = moveY - downY
                // The swipe must run rightward by more than half the screen width and be more
                // horizontal than vertical; the move events after it open nothing more.
                if (!isFinishing && dx > ActivityRouter.screenWidth() / 2 && Math.abs(dx) > Math.abs(dy)) {
                    ActivityRouter.startAct(MainAct::class.java)
                    finish()
                }
            }
            MotionEvent.ACTION_UP -> {
                downX = 0f
                downY = 0f
            }
        }
        // Returning true consumes the down event, so the root keeps receiving the move and up
        // events of the same gesture.
        return true
    }
}
