/*
 * Two hooks that each receive the affected View, one for attach and one for detach.
 */
package app.ui.list

import android.view.View

interface ViewAttachCallback {
    fun onViewAttached(view: View)
    fun onViewDetached(view: View)
}
