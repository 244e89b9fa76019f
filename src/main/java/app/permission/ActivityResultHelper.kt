/*
 * Wraps an activity-result launcher so that each request carries its own callback. The launcher is
 * registered in the initializer, so an instance must be created before the caller reaches STARTED,
 * as AndroidX requires.
 */
package app.permission

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

open class ActivityResultHelper<I, O>(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<I, O>
) {

    /**
     * Only the latest callback is kept; a second request before the first result arrives replaces
     * it.
     */
    private var callback: ((O) -> Unit)? = null

    private val launcher: ActivityResultLauncher<I> =
        caller.registerForActivityResult(contract, ::deliverResult)

    fun request(input: I, actionOut: (O) -> Unit) {
        callback = actionOut
        launcher.launch(input)
    }

    private fun deliverResult(output: O) {
        callback?.invoke(output)
    }
}
