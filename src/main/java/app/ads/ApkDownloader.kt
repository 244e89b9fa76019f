package app.ads

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import java.io.File

/** Writes the update APK and checks the permissions the install needs. */
object ApkDownloader {

    /** Writes body to path; progress runs on the main thread, once each whole percent (at once when the length is unknown). */
    suspend fun writeResponseBody(context: Context, body: ResponseBody, path: String, progress: (Long, Long) -> Unit) {
        val total = body.contentLength()
        // Bytes go to path.tmp, and the rename happens only after the stream ends, so a download
        // that throws never writes to path.
        val tmp = File("$path.tmp")
        var written = 0L
        // Starts at -1 so the first chunk always reports.
        var percentShown = -1L
        body.byteStream().use { input ->
            tmp.outputStream().use { out ->
                val buf = ByteArray(8192)
                while (true) {
                    val n = input.read(buf)
                    if (n < 0) break
                    out.write(buf, 0, n)
                    written += n
                    // Whole percent: 512 of 2048 bytes gives 25. An unknown length (-1) always
                    // gives 100, so only the first chunk reports.
                    val percent = if (total > 0) written * 100 / total else 100
                    if (percent == percentShown) continue
                    percentShown = percent
                    val w = written
                    // With an unknown length, both arguments are the bytes written at that first
                    // chunk. w is a val copy, so the lambda sees a fixed value.
                    withContext(Dispatchers.Main) { progress(if (total > 0) total else w, w) }
                }
            }
        }
        tmp.renameTo(File(path))
    }

    /** True when storage permission is still missing (below Android 10). */
    fun checkStoragePermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED

    /** True when the app may not install packages yet; then it asks for it. */
    fun checkInstallPermission(context: Context): Boolean {
        // Below Android 8 there is no per-app install grant, so this returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.packageManager.canRequestPackageInstalls()) {
            requestInstallPermission(context)
            // True once the settings page is opened. The grant comes later, if the user gives it.
            return true
        }
        return false
    }

    fun requestInstallPermission(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // FLAG_ACTIVITY_NEW_TASK is set because context may be the Application.
            context.startActivity(
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${context.packageName}"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
