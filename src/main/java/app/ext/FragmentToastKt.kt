package app.ext

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * The activity is read twice; if it detaches between the check and the second read, this throws.
 */
fun Fragment.showLongToast(@StringRes messageId: Int) = activity?.showLongToast(activity!!.getString(messageId))

fun Fragment.showLongToast(message: CharSequence) = activity?.showLongToast(message)

fun Context.showLongToast(message: CharSequence) =
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()

fun Fragment.showShortToast(@StringRes messageId: Int) = activity?.showShortToast(activity!!.getString(messageId))

fun Fragment.showShortToast(message: CharSequence) = activity?.showShortToast(message)

/**
 * Shows the toast with whichever context is passed; the fragment overloads pass the activity and
 * do nothing when it is absent.
 */
fun Context.showShortToast(message: CharSequence) =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
