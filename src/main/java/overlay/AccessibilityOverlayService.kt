/*
 * Shows a data-bound overlay window from an accessibility service, and removes it, according to
 * OverlayViewModel.hiddenState. The service is its own LifecycleOwner: it drives a
 * LifecycleRegistry from its service callbacks, so LiveData observation and the binding follow the
 * service's life. The observer registered in onCreate calls inflateOverlay. That method builds the
 * layout params, wraps the inflated binding root in an OverlayLayout, can attach a
 * DragTouchListener, and adds the wrapper to the WindowManager. The shown flag is the shared state
 * that pairs each addView with a single removeView, either in the observer or in onDestroy.
 */
package overlay

import android.accessibilityservice.AccessibilityService
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kd.OverlayCallbacks
import md.OverlayLayout

/**
 * getLayoutId, isDraggable, setupLayoutParams and bindView are called but not overridden here, so
 * they come from subclasses or from OverlayCallbacks itself.
 */
abstract class AccessibilityOverlayService<T : ViewDataBinding> : AccessibilityService(),
    LifecycleOwner, OverlayCallbacks<T> {

    /**
     * Assigned only inside inflateOverlay, so reading it before the overlay has first been shown
     * throws.
     */
    lateinit var binding: T
    private lateinit var windowManager: WindowManager
    private var overlayView: OverlayLayout? = null
    /**
     * Set true just before inflateOverlay and reset before removeView. A repeated LiveData value
     * therefore neither adds a second window nor removes a detached one.
     */
    private var shown = false
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun obtainWindowManager(): WindowManager = getSystemService(WINDOW_SERVICE) as WindowManager

    /**
     * Reacts to hiddenState rather than visibleState; false shows the overlay, true removes it.
     */
    private fun observeVisibility(){
        // With this service as owner, values arrive only while the registry is at least STARTED,
        // that is after onServiceConnected or onStart. The observer is dropped at ON_DESTROY.
        OverlayViewModel.hiddenState.observe(this) {
            if (!it) {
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
                type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
                // Let the overlay extend into the display cutout on the short edges.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            } else {
                type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
            // The overlay takes no key focus, and touches outside its bounds go to the windows
            // beneath it.
            flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            format = PixelFormat.TRANSPARENT
        }

    /**
     * Events and interrupts are ignored; overlay visibility is driven only by the LiveData
     * observer.
     */
    override fun onAccessibilityEvent(event: AccessibilityEvent) {}
    override fun onInterrupt() {}

    override fun onCreate() {
        super.onCreate()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        observeVisibility()
    }

    override fun onDestroy() {
        // Dispatched before the removal below, which also removes the hiddenState observer, so no
        // later value can add the window again.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        if (shown) {
            shown = false
            windowManager.removeView(overlayView)
        }
        super.onDestroy()
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    /**
     * Both this and onServiceConnected move the registry to STARTED; a second ON_START in that
     * state changes nothing.
     */
    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Drops the registry back to CREATED, which pauses LiveData delivery to this service's
        // observers.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        return super.onUnbind(intent)
    }

    @SuppressLint("ClickableViewAccessibility")
    protected fun inflateOverlay() {
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val params = createLayoutParams()
        // This same params object is later given to addView and to DragTouchListener. Changes made
        // here set the initial window, and drags keep changing it.
        setupLayoutParams(params)
        val inflater = LayoutInflater.from(this)
        @LayoutRes val layoutId: Int = getLayoutId()
        binding = DataBindingUtil.inflate(inflater, layoutId, null, true)

        // The OverlayLayout wrapper, not the binding root, is the view added to and removed from
        // the window manager.
        overlayView = OverlayLayout(this).also { it.addView(binding.root) }

        if (isDraggable()) {
            val dragTouchListener = DragTouchListener(params, windowManager)
            overlayView?.setOnTouchListener(dragTouchListener)
        }

        windowManager.addView(overlayView, params)

        // Binding
        bindView(binding)
        // Set after bindView, so binding expressions observe LiveData under this service's
        // lifecycle.
        binding.lifecycleOwner = this@AccessibilityOverlayService
    }

}
