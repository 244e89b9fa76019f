/*
 * Converts between dp, sp and pixels for Context, View and Fragment receivers, with View and
 * Fragment forwarding to their Context. Conversions to pixels multiply by density or scaledDensity
 * and truncate toward zero; conversions from pixels divide and keep the fraction.
 */
package view

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment

fun Context.getDimenPx(@DimenRes resource: Int) = resources.getDimensionPixelSize(resource)

fun View.getDimenPx(@DimenRes resource: Int) = context.getDimenPx(resource)

/**
 * Throws a NullPointerException when the fragment has no context, as does every Fragment overload
 * here.
 */
fun Fragment.getDimenPx(@DimenRes resource: Int) = context!!.getDimenPx(resource)

fun Context.dpToPx(value: Float): Int {
    // Example: density 2.75 and 10.5 dp give 28.875, truncated to 28 pixels.
    return (resources.displayMetrics.density * value).toInt()
}

fun Context.dpToPx(value: Int): Int {
    return (resources.displayMetrics.density * value).toInt()
}

fun View.dpToPx(value: Float) = context.dpToPx(value)

fun View.dpToPx(value: Int) = context.dpToPx(value)

fun Fragment.dpToPx(value: Float) = context!!.dpToPx(value)

fun Fragment.dpToPx(value: Int) = context!!.dpToPx(value)

fun Context.pxToDp(px: Int): Float {
    return px / resources.displayMetrics.density
}

fun View.pxToDp(px: Int) = context.pxToDp(px)

fun Fragment.pxToDp(px: Int) = context!!.pxToDp(px)

fun Context.pxToSp(px: Int): Float {
    return px / resources.displayMetrics.scaledDensity
}

fun View.pxToSp(px: Int) = context.pxToSp(px)

fun Fragment.pxToSp(px: Int) = context!!.pxToSp(px)

fun Context.spToPx(value: Float): Int {
    return (resources.displayMetrics.scaledDensity * value).toInt()
}

fun Context.spToPx(value: Int): Int {
    return (resources.displayMetrics.scaledDensity * value).toInt()
}

fun View.spToPx(value: Float) = context.spToPx(value)

fun View.spToPx(value: Int) = context.spToPx(value)

fun Fragment.spToPx(value: Float) = context!!.spToPx(value)

fun Fragment.spToPx(value: Int) = context!!.spToPx(value)
