package yc

import android.content.Context
import android.content.res.Resources

/**
 * dp to px with the display's density (rounded to the nearest pixel for whole pixels).
 */
object DensityUtils {
    /**
     * Read from the system resources on every use, so no Context is needed. This is the default
     * display's density.
     */
    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun toPx(dp: Float): Float = dp * density

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
     * 0.5, which gives 28 px. Negative values round toward zero.
     */
    @JvmStatic
    fun toPx(dp: Int): Int = (dp * density + 0.5f).toInt()

    @JvmStatic
    fun dp(dp: Int): Int = toPx(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = toPx(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Float = toPx(dp)

    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Int =
        if (context == null) toPx(dp) else (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

/** [this] dp in px. */
val Int.dp: Int
    get() = DensityUtils.toPx(this)
