/*
 * Static helpers that work without an Activity and take their context from AppHolder.getApp().
 */
package app.util

import android.content.Intent
import android.net.Uri
import app.storage.MediaSaver
import java.io.File

class ActivityLauncher {

    companion object {

        fun saveFileToMedia(
            fileName: String,
            filePath: String,
            relativePath: String? = null
        ): Uri? {
            // The File is passed to MediaSaver as given, and its existence is not checked here
            // first.
            val file = File(filePath)

            val context = AppHolder.getApp()

            return MediaSaver.saveFile(file, context, fileName, relativePath)
        }

        fun launchActivity(cls: Class<*>, block: ((Intent) -> Unit)? = null) {
            val context = AppHolder.getApp()
            val intent = Intent(AppHolder.getApp(), cls)
            // An application context is not an Activity, so startActivity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // custom
            block?.invoke(intent)

            // The block has already run, so any extras or flags it added are part of the launched
            // intent.
            context.startActivity(intent)
        }

    }
}
