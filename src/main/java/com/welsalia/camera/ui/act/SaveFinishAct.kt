/*
 * Shows the image saved in the most recent ImageTypeDb row and offers three exits: home, back, or
 * picking another gallery image. The home button starts MainAct and then closes this screen; back
 * only closes it. Tapping tvAgain opens PictureSelector for one image. The nested ResultListener
 * then starts ImgDecodeAct with that image's real path and finishes this activity.
 */
package com.welsalia.camera.ui.act

import android.content.Intent
import com.welsalia.camera.R
import com.welsalia.camera.databinding.ActSaveFinishBinding
import com.welsalia.camera.db.ImageTypeDb
import com.welsalia.camera.ui.vm.DefaultVM
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.rainy.base.BaseVmActivity
import image.ImageLoader
import org.litepal.LitePal
import engine.ImageEngine
import router.ActivityRouter

class SaveFinishAct : BaseVmActivity<ActSaveFinishBinding, DefaultVM>() {
    override fun getLayoutId(): Int {
        return R.layout.act_save_finish
    }

    override fun createViewModel(): DefaultVM {
        return DefaultVM()
    }

    override fun setupViews() {
        binding.imgHome.setOnClickListener {
            ActivityRouter.startAct(MainAct::class.java)
            finish()
        }
        binding.imgBack.setOnClickListener {
            finish()
        }
        // findLast gives null when the table has no rows, so the image view is left as the layout
        // set it.
        LitePal.findLast(ImageTypeDb::class.java)?.let {
            binding.imgSrc.let { view ->
                ImageLoader.load(view, it.path)
            }
        }

        binding.tvAgain.setOnClickListener {
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setImageEngine(ImageEngine.getInstance())
                .forResult(ResultListener(this))

        }
    }

    override fun bindViewModel() {

    }

    class ResultListener(private var act: SaveFinishAct) : OnResultCallbackListener<LocalMedia> {

        override fun onResult(result: ArrayList<LocalMedia>) {
            ActivityRouter.startAct(ImgDecodeAct::class.java,
                ResultIntentInit(result)
            )
            // Finishing after the start removes this screen, so leaving ImgDecodeAct does not come
            // back here.
            act.finish()
        }

        /**
         * A cancelled pick leaves this screen open and unchanged.
         */
        override fun onCancel() {

        }

        class ResultIntentInit(private var list: ArrayList<LocalMedia>) : (Intent) -> Unit {

            override fun invoke(intent: Intent) {
                // With an empty list, firstOrNull yields null, so "image_path" is put as a null
                // string.
                intent.putExtra("image_path", list.firstOrNull()?.realPath)
            }

        }
    }

}
