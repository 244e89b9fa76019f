/*
 * Inserts a MediaStore image row for the file, writes the compressed bitmap into it, and removes
 * the row again when writing fails. From Android 10 the folder goes in RELATIVE_PATH and the row
 * stays pending until it is written. Before that, the file's absolute path is set in DATA and the
 * folder is created first.
 */
package app.storage

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.util.AppHolder
import java.io.File

/**
 * Writes pictures into the shared gallery (MediaStore), under Pictures/<relativePath>.
 */
object MediaSaver {

    /**
     * PNG when [fileName] ends in .png, else JPEG at [quality]. Returns the new picture's Uri, or null
     * when the gallery refused it or the write failed.
     */
    fun saveBitmap(bitmap: Bitmap, fileName: String, relativePath: String? = null, quality: Int = 75): Uri? {
        val resolver = AppHolder.getApp().contentResolver
        val png = fileName.endsWith(".png", ignoreCase = true)
        // An empty or null relativePath puts the picture directly into Pictures.
        val dir = if (relativePath.isNullOrEmpty()) Environment.DIRECTORY_PICTURES
        else "${Environment.DIRECTORY_PICTURES}/$relativePath"
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, if (png) "image/png" else "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, dir)
                put(MediaStore.Images.Media.IS_PENDING, 1)
            } else {
                @Suppress("DEPRECATION")
                val folder = Environment.getExternalStoragePublicDirectory(dir).apply { mkdirs() }
                @Suppress("DEPRECATION")
                put(MediaStore.Images.Media.DATA, File(folder, fileName).absolutePath)
            }
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        // Counts as written only when a stream opened and compress returned true; a null stream or
        // an exception gives false.
        val written = runCatching {
            resolver.openOutputStream(uri)?.use {
                bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, quality, it)
            }
        }.getOrNull() == true
        if (!written) {
            // Deleting the empty row keeps a broken entry out of the gallery.
            resolver.delete(uri, null, null)
            return null
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Clearing IS_PENDING makes the finished picture visible to other apps.
            resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
        }
        return uri
    }
}
