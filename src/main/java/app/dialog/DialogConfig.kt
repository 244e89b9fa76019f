/*
 * Holds a dialog's title, message, button labels and colors; both click handlers ignore the
 * clicked view and call overridable hooks that do nothing by default.
 */
package app.dialog

import android.view.View

open class DialogConfig(
    val title: String,
    val massage: String? = null,
    val negativeLabel: String? = null,
    val positiveLabel: String? = null,
    val negativeColor: Int? = null,
    val positiveColor: Int? = null,
) {

    fun onNegativeClick(view: View) {

        onNegative()
    }

    fun onPositiveClick(view: View) {

        onPositive()
    }

    open fun onNegative() {

    }

    open fun onPositive() {

    }
}
