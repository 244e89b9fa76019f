/*
 * Holds overlay state for the whole process and forwards start, enable and register calls to an
 * OverlayMonitor and an OverlayController, each created lazily. Because this is a Kotlin object,
 * its two LiveData fields are shared by every caller and by both overlay services.
 */
package overlay

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ld.OverlayController
import ld.OverlayMonitor

object OverlayViewModel: ViewModel() {

    /**
     * The monitor is built by MonitorFactory on first use of any monitor-backed method and reused
     * after that.
     */
    private val monitorLazy = lazy(MonitorFactory)
    private val monitor get() = monitorLazy.value

    private val controllerLazy: Lazy<OverlayController> = lazy(ControllerFactory)
    private val controller get() = controllerLazy.value

    var visibleState = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * Observed by AccessibilityOverlayService: false shows its overlay, true removes it.
     */
    var hiddenState = MutableLiveData<Boolean>().apply {
        // Starting false means the accessibility overlay is shown as soon as that service's
        // lifecycle is started.
        value = false
    }

    fun startOverlay(context: Activity, launchApp: Boolean=true, permissionDialog:Boolean=true, dialogCompletableAction:(()->Unit?)?=null, action: ()-> Unit){
        monitor.start(context, launchApp, permissionDialog, dialogCompletableAction, action )
    }

    fun isRunning() = monitor.isRunning()

    private object MonitorFactory: Function0<OverlayMonitor> {
        override fun invoke(): OverlayMonitor {
            return OverlayMonitor()
        }
    }

    private object ControllerFactory: Function0<OverlayController> {
        override fun invoke(): OverlayController {
            return OverlayController()
        }
    }


    /**
     * Goes through the companion, so it does not create the monitor instance.
     */
    fun isSupported(clz: Class<*>) = OverlayMonitor.Companion.isSupported(clz)

    fun enableMonitor(){
        monitor.enable()
    }

    fun unregisterClass(clz:Class<*>){
        monitor.unregister(clz)
    }

    /**
     * The controller is built on the first call of any controller-backed method.
     */
    fun enableController(){
        controller.enable()
    }

    fun disableController(){
        controller.disable()
    }

    fun registerClass(clz:Class<*>){
        controller.register(clz)
    }

}
