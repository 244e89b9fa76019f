/*
 * Runs a deferred click block only while its view is still attached.
 */
package view

import android.view.View

class DelayedClickTask(
    val view: View,
    var block: (View) -> Unit,
) : Runnable {
    override fun run() {
        if (view.isAttachedToWindow) {
            block(view)
        }
    }
}
