/*
 * Collects a dialog's window and behaviour settings in nullable fields through setters called
 * before showing, then applies them during the DialogFragment lifecycle. onCreate captures the
 * default display, which percent sizes are measured against. onViewCreated binds the back key,
 * rounds corners, runs the view callback, and applies the cancel flags and animation. onStart
 * writes size, gravity, alpha and dim into the window attributes. A field left null leaves that
 * platform setting untouched, except size, which falls back to WRAP_CONTENT.
 */
package dialog2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.FloatRange
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.welsalia.camera.R
import ext.roundCorners

abstract class BaseDialog : DialogFragment() {
    /**
     * 宽高的设置方式: 百分比或像素
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class SizeMode {
        companion object {
            /**
             * PERCENT sizes by a fraction of the display and PIXELS by raw pixels.
             * Whichever setter runs last decides the mode.
             */
            const val PERCENT = 0b0001
            /**
             * Distinct bit values, but each mode field holds exactly one of them and is compared
             * with ==, never masked.
             */
            const val PIXELS = 0b0010
        }
    }

    companion object {
        const val TAG = "BaseDialog"

        /**
         * Reacts only to ACTION_UP, so one back press fires onBackPressed once rather than for
         * both down and up. Returning false leaves the key unconsumed, so the dialog still runs
         * its normal back handling, such as cancelling when cancelable.
         */
        private fun handleBackKey(self: BaseDialog, dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                self.onBackPressed?.invoke()
            }
            return false
        }
    }

    /**
     * Each nullable field means "not configured" when null, and the matching window or dialog call
     * is then skipped.
     */
    private var dimAmount: Float? = null
    private var gravity: Int? = null
    /**
     * Mode fields record which of the percent or pixel values the size getters use, and whichever
     * setter ran last wins.
     */
    private var widthMode: Int? = null
    private var widthPercent: Float? = null
    private var widthPx: Int? = null
    private var heightMode: Int? = null
    private var heightPercent: Float? = null
    private var heightPx: Int? = null
    private var alpha: Float? = null
    private var cornerRadius: Float? = null
    private var viewAction: ((View, Dialog?) -> Unit)? = null
    private var cancelable: Boolean? = null
    private var canceledOnTouchOutside: Boolean? = null
    private var onDismiss: (() -> Unit)? = null
    private var onBackPressed: (() -> Unit)? = null
    /**
     * Assigned in onCreate, so reading a percent size before then throws for an uninitialised
     * lateinit.
     */
    private lateinit var mDisplay: Display
    private var configChangeListener: ((Configuration) -> Unit)? = null
    private var animRes: Int? = null
    private var tag: String? = null

    /**
     * @param dimAmount 取值为0-1之间.0代表完全不变暗;1代表全屏变黑
     * [android.R.attr.backgroundDimAmount]
     */
    fun setDimAmount(@FloatRange(from = 0.0, to = 1.0) dimAmount: Float) {
        this.dimAmount = dimAmount
    }

    /**
     * 给Window添加一个透明度
     */
    fun setAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        this.alpha = alpha
    }

    /**
     * dialog的位置[Gravity.CENTER_HORIZONTAL]
     */
    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    /**
     * 设置dialog的宽度百分比
     */
    fun setWidthPercent(@FloatRange(from = 0.0, to = 1.0) widthPercent: Float) {
        this.widthPercent = widthPercent
        widthMode = SizeMode.PERCENT
    }

    fun setSizePercent(
        @FloatRange(from = 0.0, to = 1.0) widthPercent: Float,
        @FloatRange(from = 0.0, to = 1.0) heightPercent: Float
    ) {
        setHeightPercent(heightPercent)
        setWidthPercent(widthPercent)
    }

    /**像素宽高*/
    fun setSizePx(widthPx: Int, heightPx: Int) {
        setWidthPx(widthPx)
        setHeightPx(heightPx)
    }

    fun setTag(tag: String) {
        this.tag = tag
    }

    /**
     * dimen 宽度
     */
    fun setWidthPx(widthPx: Int) {
        this.widthPx = widthPx
        widthMode = SizeMode.PIXELS
    }

    /**
     * Percent mode scales the display width, for example 0.8 × 1080 = 864 px after truncation.
     * Pixel mode returns the stored value. With no mode, or a mode whose value is null, the result
     * is WRAP_CONTENT.
     */
    fun getWidthPx(): Int {
        val widthPercent = widthPercent
        val widthPx = widthPx
        val widthMode = widthMode
        return when {
            widthMode == SizeMode.PERCENT && widthPercent != null -> (widthPercent * mDisplay.width).toInt()
            widthMode == SizeMode.PIXELS && widthPx != null -> widthPx
            else -> ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * dimen px设置高度
     */
    fun setHeightPx(heightPx: Int) {
        this.heightPx = heightPx
        heightMode = SizeMode.PIXELS
    }

    /**
     * Same selection as getWidthPx, applied to display height, for example 0.7 × 2000 = 1400 px.
     */
    fun getHeightPx(): Int {
        val heightPercent = heightPercent
        val heightPx = heightPx
        val heightMode = heightMode
        return when {
            heightMode == SizeMode.PERCENT && heightPercent != null -> (heightPercent * mDisplay.height).toInt()
            heightMode == SizeMode.PIXELS && heightPx != null -> heightPx
            else -> ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    fun setOnViewCreated(viewAction: (View, Dialog?) -> Unit) {
        this.viewAction = viewAction
    }

    fun setHeightPercent(@FloatRange(from = 0.0, to = 1.0) heightPercent: Float) {
        this.heightPercent = heightPercent
        heightMode = SizeMode.PERCENT
    }

    /**圆角*/
    fun setCornerRadius(radius: Float) {
        this.cornerRadius = radius
    }

    open fun showInFragment(context: Fragment) {
        // Skips the call while this instance's dialog is already on screen, so a repeated tap
        // cannot add the fragment twice.
        if (dialog?.isShowing == true) return
        // Any exception thrown by show, such as a transaction after state was saved, is logged
        // instead of crashing the caller.
        runCatching {
            show(context.childFragmentManager, tag)
        }.onFailure {
            Log.e(TAG, "show dialog failed:$it")
        }
    }

    /**
     * The builders' show (dialogkit, bindable, dialog.bindDialog).
     */
    fun show(context: FragmentActivity) = showInActivity(context)

    /**
     * Same guard and logging as showInFragment, but attaches to the activity's support fragment
     * manager.
     */
    open fun showInActivity(context: FragmentActivity) {
        if (dialog?.isShowing == true) return
        runCatching {
            show(context.supportFragmentManager, tag)
        }.onFailure {
            Log.e(TAG, "show dialog failed:$it")
        }
    }

    fun bindKeyListener() {
        // Replaces any key listener already on the dialog, and does nothing if the dialog does not
        // exist yet.
        dialog?.setOnKeyListener { di, keyCode, event -> handleBackKey(this, di, keyCode, event) }
    }

    fun setOnBackPressed(onBackPressed: () -> Unit) {
        this.onBackPressed = onBackPressed
    }

    fun setOnDismiss(onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
    }

    /**
     * 设置dialog进入退出时的动画
     */
    fun setAnimRes(res: Int) {
        animRes = res
    }

    fun setCancelableFlag(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        this.canceledOnTouchOutside = canceledOnTouchOutside
    }

    fun setConfigChangeListener(action: (Configuration) -> Unit): BaseDialog {
        configChangeListener = action
        return this
    }

    fun isDialogShowing() = dialog?.isShowing == true

    fun getWidthMode() = widthMode
    fun getGravity() = gravity
    fun getWidthPercent() = widthPercent

    fun applyDefaultStyle() {
        setAnimRes(R.style.DialogBottomAnim)
        setGravity(Gravity.BOTTOM)
    }

    /**
     * Writes the configured values into the live window, so it has effect only once the dialog and
     * its window exist.
     */
    fun applyWindowAttributes() {
        dialog?.window?.apply {
            // A colour value of 0 is fully transparent, so only the content view's own background
            // is visible.
            setBackgroundDrawable(ColorDrawable(0))
            val attributes = attributes
            // Size is always written, which resets the window to WRAP_CONTENT when no mode was
            // set.
            attributes.height = getHeightPx()
            attributes.width = getWidthPx()
            gravity?.let { attributes.gravity = it }
            alpha?.let { attributes.alpha = it }
            dimAmount?.let { attributes.dimAmount = it }
            setAttributes(attributes)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDisplay = (activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, when the dialog window is in place, and again on every
        // restart, so later setter changes show up on the next start.
        applyWindowAttributes()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding here rather than at show time ensures the dialog already exists when the
        // listener is set.
        bindKeyListener()
        cornerRadius?.let { view.roundCorners(it) }
        // The caller's view callback runs after corner rounding and before the cancel flags and
        // animation are applied.
        viewAction?.invoke(view, dialog)
        cancelable?.let { dialog?.setCancelable(it) }
        canceledOnTouchOutside?.let { dialog?.setCanceledOnTouchOutside(it) }
        animRes?.let { dialog?.window?.setWindowAnimations(it) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configChangeListener?.invoke(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Fires on fragment destruction rather than on a dialog dismiss event, so it also runs
        // when the fragment is destroyed for recreation.
        onDismiss?.invoke()
    }
}
