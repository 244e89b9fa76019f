/*
 * Shows Android toasts from fragments, contexts or any thread. Fragment and top-level helpers
 * forward to the two Context versions, which build and show the Toast at once. Fragment calls with
 * no attached activity show nothing and return null.
 */
package app.ext

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.util.AppHolder
import app.util.ThreadUtils

/**
 * When activity is null, the safe call also skips its argument. So getString and the !! run only
 * when an activity is attached.
 */
fun Fragment.showLongToast(@StringRes messageId: Int) = activity?.showLongToast(activity!!.getString(messageId))

fun Fragment.showLongToast(message: CharSequence) = activity?.showLongToast(message)

fun Context.showLongToast(message: CharSequence) =
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()

fun Fragment.showShortToast(@StringRes messageId: Int) = activity?.showShortToast(activity!!.getString(messageId))

fun Fragment.showShortToast(message: CharSequence) = activity?.showShortToast(message)

fun Context.showShortToast(message: CharSequence) =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

@JvmName("showShortToastWith")
fun showShortToast(context: Context, message: CharSequence) = context.showShortToast(message)

@JvmName("showLongToastWith")
fun showLongToast(context: Context, message: CharSequence) = context.showLongToast(message)

fun showDialogToast(context: Context, message: CharSequence) = context.showShortToast(message)

/**
 * For callers without a Context: shown with the application, on the main thread whichever thread
 * calls it.
 */
fun showToast(message: CharSequence) {
    ThreadUtils.post { AppHolder.getApp().showShortToast(message) }
}

fun String.toast() = showToast(this)
