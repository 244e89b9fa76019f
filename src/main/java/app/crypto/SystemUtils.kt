package app.crypto

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.util.ImageUtils

/**
 * context is not passed on; ImageUtils finds the resolver itself.
 */
object SystemUtils {

    /**
     * Saves [bitmap] to the gallery as [fileName] under Pictures/[relativePath] (ImageUtils.saveBitmap);
     * null when it could not be written.
     */
    fun saveBitmapToGallery(bitmap: Bitmap, context: Context, relativePath: String?, fileName: String): Uri? =
        ImageUtils.saveBitmap(bitmap, fileName, relativePath)
}
