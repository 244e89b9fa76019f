package image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * Loads pictures into ImageViews: files and URLs through Glide, resources directly.
 */
object ImageLoader {

    /** A saved photo (file path) or any Glide source. */
    @JvmStatic
    fun load(view: ImageView, path: String?) {
        // Glide.with(view) ties the load to the view's host, so the load stops when the host is
        // destroyed.
        Glide.with(view).load(path).into(view)
    }

    /** A photo of the album, shown whole. */
    @JvmStatic
    fun loadAlbum(view: ImageView, path: String?) {
        // fitCenter shows the whole picture scaled to fit, without cropping.
        Glide.with(view).load(path).fitCenter().into(view)
    }

    /** [url], or [placeholder] while it loads and when it fails. */
    @JvmStatic
    fun loadWithPlaceholder(view: ImageView, url: String?, @DrawableRes placeholder: Int) {
        // error() makes a failed load, or a null url, also show the placeholder.
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
    }

    /** A drawable or mipmap; 0 clears the view. */
    @JvmStatic
    fun setImageRes(view: ImageView, @DrawableRes res: Int) {
        // 0 is not a resource id, so it empties the view instead.
        if (res == 0) view.setImageDrawable(null) else view.setImageResource(res)
    }
}

/** [ImageLoader.load] on this view. */
fun ImageView.load(path: String?) = ImageLoader.load(this, path)
