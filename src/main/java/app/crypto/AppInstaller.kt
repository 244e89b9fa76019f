/*
 * Starts the system installer for the APK at a path and grants it read access to the file.
 */
package app.crypto

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Opens the package installer on a downloaded APK. */
object AppInstaller {
    fun install(context: Context, path: String) {
        val file = File(path)
        // Uses the app's FileProvider authority; a file outside its configured paths throws
        // IllegalArgumentException, and then a plain file Uri is used.
        val uri: Uri = try {
            FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        } catch (e: IllegalArgumentException) {
            Uri.fromFile(file)
        }
        context.startActivity(
            Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }
}
