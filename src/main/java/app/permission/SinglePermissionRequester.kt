/*
 * Requests one runtime permission and sends the boolean result to the granted, explain or denied
 * callback on the returned object. The callbacks are looked up only when the result arrives, so
 * they can be chained onto the return value of request.
 */
package app.permission

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

class SinglePermissionRequester(
    private val caller: ActivityResultCaller
) : ActivityResultHelper<String, Boolean>(
    caller,
    ActivityResultContracts.RequestPermission()
) {
    class PermissionCallbacks {
        var granted: (() -> Unit)? = null
        var denied: (() -> Unit)? = null
        var explain: (() -> Unit)? = null

        /**
         * Each setter returns the same object so calls can be chained; setting one twice keeps the
         * last value.
         */
        fun onGranted(actionGranted: () -> Unit): PermissionCallbacks {
            this.granted = actionGranted
            return this
        }

        fun onDenied(actionDenied: () -> Unit): PermissionCallbacks {
            this.denied = actionDenied
            return this
        }

        fun onExplain(actionExplain: () -> Unit): PermissionCallbacks {
            this.explain = actionExplain
            return this
        }
    }

    fun request(permission: String): PermissionCallbacks {
        val callbacks = PermissionCallbacks()
        super.request(permission) { isGranted ->
            when {
                isGranted -> callbacks.granted?.invoke()
                // When a rationale should be shown, explain runs, or denied if explain was not
                // set; without a rationale the denial is treated as final and only denied runs.
                caller.shouldShowRationale(permission) -> (callbacks.explain ?: callbacks.denied)?.invoke()
                else -> callbacks.denied?.invoke()
            }
        }
        return callbacks
    }
}
