/*
 * Shows an update prompt with the given text, then either installs an APK already cached under
 * versionCode or downloads it through MainApi and installs it. Layout, top image and confirm
 * button background come from AhzyLib's config when set there. Confirm goes straight to the
 * download only when useDownloadUrl is set and a URL is present; otherwise checkAndUpdate runs its
 * checks first. A failed download clears the URL and the flag, re-enables both buttons and calls
 * checkAndUpdate again, which then requests install permission instead.
 */
package app.update

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.ads.ApkDownloader
import ahzy.common.callbacks.AhzyLib
import app.crypto.AppInstaller
import org.koin.java.KoinJavaComponent.inject
import com.welsalia.camera.R
import com.welsalia.common.net.MainApi
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateDialog(
    context: Context,
    content: String?,
    private val versionCode: Int,
    private val forceUpdate: Boolean = false,
    private var useDownloadUrl: Boolean = false,
    private var downloadUrl: String? = null
) : Dialog(context, R.style.Kl), View.OnClickListener {
    private lateinit var cancelView: TextView
    private lateinit var confirmView: TextView

    init {
        val config = AhzyLib.getConfig()
        // A null config id keeps the default layout, or leaves the image and button as inflated.
        val layoutId = config.updateDialogLayoutId ?: R.layout.ahzy_dialog_update
        setContentView(layoutId)
        config.updateDialogTopDrawableId?.let {
            findViewById<ImageView>(R.id.ip).setImageResource(it)
        }
        findViewById<TextView>(R.id.kq).text = content
        cancelView = findViewById<TextView>(R.id.updateCancel)
        confirmView = findViewById<TextView>(R.id.updateConfirm)
        config.updateBtnBgDrawableId?.let {
            confirmView.background = AppCompatResources.getDrawable(context, it)
        }
        cancelView.setOnClickListener(this)
        confirmView.setOnClickListener(this)

        if (forceUpdate) {
            cancelView.visibility = View.GONE
        }
        // Back and outside taps never close the dialog. Only the cancel button, hidden when the
        // update is forced, or a finished download dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Installs the cached apk if present (returns false), otherwise starts the download (returns true).
     */
    private fun downloadApk(): Boolean {
        // With versionCode 42 this is <cache dir>/42.apk. The internal cache is used when no
        // external one exists.
        val path =
            "${context.externalCacheDir?.path ?: context.cacheDir.path}/$versionCode.apk"
        if (File(path).exists()) {
            AppInstaller.install(context, path)
            return false
        }
        // The request and the file write run on IO, and UI changes switch back to Main.
        MainScope().launch(Dispatchers.IO) {
            val responseBody = try {
                inject<MainApi>(MainApi::class.java).value.downloadFile(downloadUrl!!)
            } catch (e: Exception) {
                // With the URL cleared, the retry below goes to requestInstallPermission rather
                // than downloading again.
                useDownloadUrl = false
                downloadUrl = null
                withContext(Dispatchers.Main) {
                    cancelView.isEnabled = true
                    confirmView.isEnabled = true
                    checkAndUpdate()
                }
                return@launch
            }
            try {
                ApkDownloader.writeResponseBody(context, responseBody, path) { total, progress ->
                    confirmView.text = "下载中（${(progress * 100f / total).toInt()}%）"
                    // The shown percent is progress*100/total, truncated: 512 of 2048 gives 25%.
                    if (total == progress) {
                        dismiss()
                    }
                }
                // The whole APK is in place: its install opens, as for one already downloaded.
                withContext(Dispatchers.Main) { AppInstaller.install(context, path) }
            } catch (e: Exception) {
                useDownloadUrl = false
                downloadUrl = null
                withContext(Dispatchers.Main) {
                    cancelView.isEnabled = true
                    confirmView.isEnabled = true
                    checkAndUpdate()
                }
            }
        }

        return true
    }

    /**
     * Any check that returns true ends the call. A download starts only after both checks and with
     * a URL present.
     */
    private fun checkAndUpdate() {
        if (ApkDownloader.checkStoragePermission(context)) {
            return
        }
        if (ApkDownloader.checkInstallPermission(context)) {
            return
        }
        if (downloadUrl.isNullOrEmpty()) {
            ApkDownloader.requestInstallPermission(context)
            return
        }
        // Buttons are disabled only while a download runs. A cached install returns false and
        // leaves them enabled.
        if (downloadApk()) {
            cancelView.isEnabled = false
            confirmView.isEnabled = false
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.updateCancel) {
            dismiss()
        } else if (view.id == R.id.updateConfirm) {
            // This direct path skips checkAndUpdate's permission checks.
            if (useDownloadUrl && !downloadUrl.isNullOrEmpty()) {
                if (downloadApk()) {
                    cancelView.isEnabled = false
                    confirmView.isEnabled = false
                }
            } else {
                checkAndUpdate()
            }
        }

    }
}
