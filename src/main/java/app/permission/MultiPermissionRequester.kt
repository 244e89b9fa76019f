/*
 * Requests several runtime permissions at once and routes the result to callbacks that the caller
 * sets on the returned object. The request launches at once and returns the callbacks, which are
 * read only when the result arrives, so callbacks chained onto the return value still take effect.
 */
package app.permission

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

class MultiPermissionRequester(
    private val caller: ActivityResultCaller
) : ActivityResultHelper<Array<String>, Map<String, Boolean>>(
    caller,
    ActivityResultContracts.RequestMultiplePermissions()
) {
    class MultiPermissionCallbacks {
        var allGranted: (() -> Unit)? = null
        var denied: ((List<String>) -> Unit)? = null
        var explain: ((List<String>) -> Unit)? = null

        fun onAllGranted(actionAllGranted: () -> Unit) = apply { allGranted = actionAllGranted }
        fun onDenied(actionDenied: (List<String>) -> Unit) = apply { denied = actionDenied }
        fun onExplain(actionExplain: (List<String>) -> Unit) = apply { explain = actionExplain }
    }

    fun request(vararg permissions: String): MultiPermissionCallbacks {
        val callbacks = MultiPermissionCallbacks()
        super.request(arrayOf(*permissions)) { result ->
            when {
                // Any false value routes to the denial branch; allGranted runs only when every
                // value is true, including an empty result map.
                result.containsValue(false) -> {
                    val denied = result.filterValues { !it }.keys.toList()
                    // A denied permission with no rationale to show counts as permanently denied;
                    // for example, {CAMERA=false, MIC=false} with a rationale only for CAMERA
                    // gives explain=[CAMERA].
                    val permanentlyDenied = denied.filter { !caller.shouldShowRationale(it) }
                    val explain = denied - permanentlyDenied.toSet()
                    // If any denial can be explained, only those are passed, to explain or to
                    // denied when explain is unset; otherwise denied receives the full denied
                    // list.
                    if (explain.isNotEmpty()) {
                        (callbacks.explain ?: callbacks.denied)?.invoke(explain)
                    } else {
                        callbacks.denied?.invoke(denied)
                    }
                }

                else -> callbacks.allGranted?.invoke()
            }
        }
        return callbacks
    }
}
