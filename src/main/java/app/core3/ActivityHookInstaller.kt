/*
 * Adds one activity hook to the shared set, in the main process only, that can restyle the status
 * bar and hide the action bar.
 */
package app.core3

import android.app.Application
import app.util.AppHolder
import app.util.ProcessUtils
import app.util.SystemBarUtils

object ActivityHookInstaller {
    fun installActivityHook(application: Application, statusBarStyle: Boolean = true, hideActionBar: Boolean = true) {
        // Other processes return before attaching the application or adding any hook.
        if (!ProcessUtils.isMainProcessOf(application)) {
            return
        }
        AppHolder.attach(application)
        ActivityCallbacks.activityHooks.add {
            if (statusBarStyle) {
                SystemBarUtils.setStatusBarStyle(this, false)
            }
            if (hideActionBar) {
                supportActionBar?.hide()
            }
        }
    }
}
