/*
 * Static helpers read the EXIF orientation of a file and rotate a decoded bitmap to match it.
 * Saving is delegated to MediaSaver.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.util.Log
import app.storage.MediaSaver
import java.io.IOException

class ImageUtils {

    companion object {

        fun getExifRotation(path: String): Float {
            // Stays 0 for normal orientation, for mirrored or transposed values that the when does
            // not list, and when the file cannot be read.
            var exifRotation = 0.0f
            try {
                val ei = ExifInterface(path)
                when (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    ExifInterface.ORIENTATION_ROTATE_270 -> exifRotation = 270f
                    ExifInterface.ORIENTATION_ROTATE_180 -> exifRotation = 180f
                    ExifInterface.ORIENTATION_ROTATE_90 -> exifRotation = 90f
                }
            } catch (e: IOException) {
                // The error is logged and swallowed, so an unreadable file yields 0 instead of an
                // exception.
                Log.e("exception msg", Log.getStackTraceString(e))
            }
            return exifRotation
        }

        fun rotateBitmap(img: Bitmap, path: String): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(getExifRotation(path))
            // Always builds a new bitmap from the full image with filtering on; for 90 or 270 the
            // width and height swap, e.g. 400x300 becomes 300x400.
            return Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        }

        fun rotateBitmapChecked(bitmap: Bitmap, path: String): Bitmap {
            // Only delegates to rotateBitmap and adds no checks of its own.
            return rotateBitmap(bitmap, path)
        }

        fun saveBitmap(bitmap: Bitmap,
                 fileName: String,
                 relativePath: String? = null,
                 quality: Int = 75): Uri? {
            return MediaSaver.saveBitmap(bitmap, fileName, relativePath, quality)
        }

    }
}
