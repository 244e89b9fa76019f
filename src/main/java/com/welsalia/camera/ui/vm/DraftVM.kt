/*
 * Holds the draft screen's state: LiveData flags for the binding and a set of selected paths.
 * toggleEditMode, clearSelection and update each reassign selectedTab its own value.
 * MutableLiveData notifies observers on every set, so anything watching the tab refreshes.
 * saveBitmap writes a PNG under the public Pictures directory and has it media-scanned.
 */
package com.welsalia.camera.ui.vm

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import app.ext.showToast
import app.util.AppHolder
import com.rainy.base.BaseViewModel
import java.io.File

class DraftVM : BaseViewModel() {
    // The binding (act_draft) reads these four as selectTabIndex, isEmpty, isSelect, isSelectAll.
    @get:JvmName("getSelectTabIndex")
    val selectedTab = MutableLiveData<Int>().apply { value = 0 }
    @get:JvmName("getIsEmpty")
    val isEmpty = MutableLiveData<Boolean>().apply { value = false }
    @get:JvmName("getIsSelect")
    val editMode = MutableLiveData<Boolean>().apply { value = false }
    @get:JvmName("getIsSelectAll")
    val allSelected = MutableLiveData<Boolean>().apply { value = false }
    val selectedPaths = HashSet<String>()

    fun saveBitmap(
        image: Bitmap,
        subDir: String? = null,
        fileName: String = "${System.currentTimeMillis()}.png",
        quality: Int = 80,
        callback: (() -> Unit)? = null
    ) {
        // With subDir "a" and fileName "1.png" this resolves to Pictures/a/1.png, and the mkdirs
        // call below creates the "a" folder if it is missing.
        val file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .let { if (subDir != null) File(it, "$subDir/$fileName") else File(it, fileName) }
        // A failure while writing shows a toast, and callback is then never called.
        runCatching {
            file.parentFile?.mkdirs()
            file.outputStream().use {
                image.compress(
                    Bitmap.CompressFormat.PNG,
                    quality,
                    it
                )
            }
            // callback runs only from the scan-completed listener, after the file has been written
            // and handed to the scanner.
            MediaScannerConnection.scanFile(
                AppHolder.application,
                arrayOf(file.toString()),
                null
            ) { _, _ ->
                callback?.invoke()
            }
        }.onFailure { showToast("保存失败") }
    }

    fun toggleEditMode() {
        // The value starts as false and is only ever set to booleans, so the !! holds.
        editMode.value = editMode.value!!.not()
        // Entering edit mode always starts with no paths selected, while leaving it keeps them.
        if (editMode.value == true) selectedPaths.clear()
        selectedTab.value = selectedTab.value
    }

    fun clearSelection() {
        editMode.value = false
        selectedPaths.clear()
        selectedTab.value = selectedTab.value
    }

    fun update() {
        selectedTab.value = selectedTab.value
    }
}
