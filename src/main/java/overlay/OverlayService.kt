/*
 * Shows a data-bound overlay window from a LifecycleService, and removes it, according to
 * OverlayViewModel.visibleState. Observation starts in onStartCommand. When the value is true and
 * nothing is shown, inflateOverlay builds the params, wraps the binding root in an OverlayLayout,
 * can make it draggable and adds it. A false value removes it again. The shown flag pairs each
 * addView with one removeView, either here or in onDestroy.
 */
package overlay

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleService
import kd.OverlayCallbacks
import md.OverlayLayout

/**
 * Service to show an overlay.
 */

abstract class OverlayService<T : ViewDataBinding> : LifecycleService(), OverlayCallbacks<T> {

    lateinit var binding: T
    private lateinit var windowManager: WindowManager
    private var overlayView: OverlayLayout? = null
    private var shown = false

    override fun obtainWindowManager(): WindowManager {
        return getSystemService(WINDOW_SERVICE) as WindowManager
    }

    private fun observeVisibility(){
        // Here true means show, the opposite of the accessibility variant. visibleState starts
        // false, so nothing appears until a caller sets it true.
        OverlayViewModel.visibleState.observe(this) {
            if (it) {
                if (!shown) {
                    shown = true
                    inflateOverlay()
                }
            } else if (shown) {
                shown = false
                windowManager.removeView(overlayView)
            }
        }
    }

    override fun createLayoutParams(): WindowManager.LayoutParams =
        WindowManager.LayoutParams().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // TYPE_APPLICATION_OVERLAY is used from Android O on and TYPE_PHONE before it;
                // both require the draw-over-other-apps permission.
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                type = WindowManager.LayoutParams.TYPE_PHONE
            }
            format = PixelFormat.RGBA_8888
            // With only top gravity, params.y is measured from the top edge, and
            // DragTouchListener's y offsets move the window from there.
            gravity = Gravity.TOP
            flags =
                (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = WindowManager.LayoutParams.WRAP_CONTENT
        }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Registered before super.onStartCommand, so the observer receives visibleState once the
        // LifecycleService reaches STARTED.
        observeVisibility()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // A stopped service takes its overlay window with it.
        if (shown) {
            shown = false
            windowManager.removeView(overlayView)
        }
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    protected fun inflateOverlay(){
        // Assigned here instead of at creation, so windowManager is initialized only once an
        // overlay has been inflated.
        windowManager = obtainWindowManager()
        val params = createLayoutParams()
        setupLayoutParams(params)
        val inflater = LayoutInflater.from(this)
        @LayoutRes val layoutId: Int = getLayoutId()
        binding = DataBindingUtil.inflate(inflater, layoutId, null, true)

        overlayView = OverlayLayout(this).also { it.addView(binding.root) }

        if (isDraggable()) {
            val dragTouchListener = DragTouchListener(params, windowManager)
            overlayView?.setOnTouchListener(dragTouchListener)
        }

        windowManager.addView(overlayView, params)

        // Binding
        bindView(binding)
        // Set after bindView, so binding expressions follow this service's lifecycle.
        binding.lifecycleOwner = this@OverlayService
    }


}
