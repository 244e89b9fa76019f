package app.internal

import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.ext.getPrefs

/** The view, image and web-page helpers the library layer's ad slots call. */
object ViewUtils {
    fun fadeIn(view: android.view.View, durationMillis: Long) {
        // Alpha is reset to 0 first, so the fade starts from invisible even if the view was
        // already showing.
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(durationMillis).start()
    }

    /** The float button's stored position ("float_x"/"float_y"); 0,0 when none was stored. */
    fun getFloatPosition(context: Context): PointF {
        val sp = context.getPrefs()
        return PointF(sp.getFloat("float_x", 0f), sp.getFloat("float_y", 0f))
    }
}

/** An ImageView that keeps the picture's aspect ratio at the given width. */
class ScalingImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    init {
        // adjustViewBounds lets a wrap_content height follow the picture's aspect ratio.
        adjustViewBounds = true
        scaleType = ScaleType.FIT_CENTER
    }
}

/** Opens a web address. */
object WebPageFragment {
    fun start(context: Any, url: String, title: String = "") {
        // context must be a Context or a Fragment. Anything else throws ClassCastException, and a
        // detached Fragment throws IllegalStateException.
        val ctx = (context as? Context) ?: (context as androidx.fragment.app.Fragment).requireContext()
        ctx.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra("title", title)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
