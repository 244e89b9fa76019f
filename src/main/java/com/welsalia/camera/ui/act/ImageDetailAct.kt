/*
 * Shows one image file, whose path comes from the EXTRA_PATH intent extra, and lets the user save
 * a copy to the gallery or delete it. A long press toggles an editing mode that shrinks the image
 * and shows the save and delete buttons; saving or a second long press leaves that mode. Saving
 * reloads the file as a Bitmap through Glide and hands it to SystemUtils. Deleting asks for
 * confirmation in a dialog, then removes the file and its ImageTypeDb rows and refreshes the
 * DraftVM.
 */
package com.welsalia.camera.ui.act

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import bindable.bindDialog
import com.welsalia.camera.R
import com.welsalia.camera.databinding.ActImgDetailBinding
import com.welsalia.camera.databinding.DialogDeleteBinding
import com.welsalia.camera.db.ImageTypeDb
import com.welsalia.camera.ui.vm.DraftVM
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.rainy.base.BaseVmAct
import app.ext.showDialogToast
import app.ext.showLongToast
import app.ext.showShortToast
import app.crypto.SystemUtils
import image.ImageLoader
import org.litepal.LitePal
import java.io.File

class ImageDetailAct : BaseVmAct<ActImgDetailBinding, DraftVM>() {

    companion object {
        const val EXTRA_PATH = "patj"
    }

    var isEditing = false

    override fun layoutId(): Int = R.layout.act_img_detail

    override fun createViewModel(): DraftVM = DraftVM()

    override fun initView() {
        binding.btnLayout.visibility = View.GONE

        val imagePath = intent.getStringExtra(EXTRA_PATH)
        // Without the extra, the image view stays empty.
        if (imagePath != null) {
            ImageLoader.loadAlbum(binding.img, imagePath)
        }

        binding.imgBack.setOnClickListener(::onBackClick)
        binding.img.setOnLongClickListener {
            if (!isEditing) {
                isEditing = true
                // Shrinks the image to 90% width and 80% height to mark editing; the else branch
                // restores full size.
                it?.scaleX = 0.9f
                it?.scaleY = 0.8f
                binding.btnLayout.visibility = View.VISIBLE
            } else {
                isEditing = false
                it?.scaleX = 1.0f
                it?.scaleY = 1.0f
                binding.btnLayout.visibility = View.GONE
            }
            // Returning true consumes the long click, so no plain click follows it.
            true
        }
        binding.delect.setOnClickListener(::onDeleteClick)
        binding.save.setOnClickListener(::onSaveClick)
    }

    override fun initData() {}

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onDeleteClick(view: View) {
        delete()
    }

    private fun onSaveClick(view: View) {
        // Runs in the Glide callback once the bitmap is ready or the load has failed; a null
        // bitmap means the load failed.
        loadBitmap { bitmap ->
            if (bitmap == null) {
                showShortToast(this, "保存失败")
                return@loadBitmap
            }

            // The success toast appears only when the save returns normally; an error shows a
            // failure toast.
            runCatching {
                SystemUtils.saveBitmapToGallery(
                    bitmap, this, "images", "${System.currentTimeMillis()}.png"
                )

                showLongToast(this, "保存成功！")
            }.onFailure { showShortToast(this, "保存失败") }

            // Editing mode is left after every save attempt, whether it succeeded or failed, but
            // not after a failed load, which returns early.
            isEditing = false
            binding.img.scaleX = 1.0f
            binding.img.scaleY = 1.0f
            binding.btnLayout.visibility = View.GONE
        }
    }


    fun loadBitmap(callback: (Bitmap?) -> Unit) {
        // Both the memory and disk caches are skipped, so the bitmap is decoded fresh from the
        // file each time.
        Glide.with(binding.root)
            .asBitmap()
            .load(intent.getStringExtra(EXTRA_PATH))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    callback.invoke(resource)
                }
                override fun onLoadFailed(drawable: Drawable?) {
                    super.onLoadFailed(drawable)
                    callback.invoke(null)
                }
                // Clearing is ignored because the target keeps no reference to the bitmap that it
                // would need to drop.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun delete() {
        bindDialog<DialogDeleteBinding> {
            setWidthRatio(1.0f)
            setCenter()
            setLayout(R.layout.dialog_delete)
            onBind { dialogBinding, dialog ->
                dialogBinding.tvCancel.setOnClickListener {
                    // Cancel only closes the dialog; the file and its rows stay.
                    dialog?.dismiss()
                }
                dialogBinding.tvDelete.setOnClickListener {
                    // Deletes the file and every stored row with this path, so duplicate rows are
                    // removed together.
                    intent.getStringExtra(EXTRA_PATH)?.let { File(it).delete() }
                    LitePal.where("path = ?", intent.getStringExtra(EXTRA_PATH))
                        .find(ImageTypeDb::class.java)
                        .forEach { it.delete() }
                    viewModel.selectedPaths.remove(intent.getStringExtra(EXTRA_PATH))
                    viewModel.selectedPaths.clear()
                    viewModel.update()
                    dialog?.dismiss()
                    showDialogToast(this@ImageDetailAct, "删除成功")
                    // When the last ImageTypeDb row is gone, the view model's selection is also
                    // cleared before the screen closes.
                    if (LitePal.findAll(ImageTypeDb::class.java).size == 0) {
                        viewModel.clearSelection()
                    }
                    finish()
                }
            }
        }.show(this)
    }
}
