/*
 * Shows an image whose path arrives in the intent inside a GPU filter view, lets the user pick
 * filters from a list, compare with the unfiltered image by holding a touch area, and save the
 * result as a PNG. A list click goes to FilterHelper.loadFilter, and the chosen filter comes back
 * through onFilterSelected, which updates currentFilter, filterName and the view. The touch area
 * and the none button swap between originalFilter and currentFilter, and saving records filterName
 * in the database. Item callbacks start a login flow that leads to the VIP purchase page, using
 * launchers registered in setupViews. Scrolling the image list moves and selects a matching entry
 * in the title list.
 */
package com.welsalia.camera.ui.act

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.MotionEvent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.Logger as DebugLogger
import com.welsalia.camera.R
import com.welsalia.camera.databinding.ActImgDecodeBinding
import com.welsalia.camera.db.ImageTypeDb
import com.welsalia.camera.ui.vm.ImgDecodeVM
import com.welsalia.camera.ui.vm.RyLjImageVM
import com.welsalia.camera.ui.vm.RyLjTitleVM
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.rainy.base.BaseActivity
import buy.BuyFragment
import app.core.LoginSession as UserRepository
import app.util.AppHolder
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import rd.ActivityRouter
import app.ext.showShortToast
import filter.FilterHelper
import ahzy.common.callbacks.AhzyLib as UserHelper
import yc.DensityUtils
import java.io.File
import java.io.FileOutputStream

class ImgDecodeAct : BaseActivity<ActImgDecodeBinding, ImgDecodeVM>(), FilterHelper.OnFilterChangedListener,
    RyLjImageVM.ClickCallback {
    override fun getLayoutId(): Int {
        return R.layout.act_img_decode
    }

    // 登录与VIP购买结果启动器
    private val loginLauncher: AhzyLoginActivity.LoginResultLauncherLifecycleObserver by lazy {
        AhzyLoginActivity.LoginResultLauncherLifecycleObserver(activityResultRegistry)
    }
    private val vipLauncher: AhzyVipFragment.VipResultLauncherLifecycleObserver by lazy {
        AhzyVipFragment.VipResultLauncherLifecycleObserver(activityResultRegistry)
    }

    /** 拉起登录页，登录成功后再拉起VIP购买页 */
    private fun requireLoginAndVip() {
        AhzyLoginActivity.launchLogin(
            loginLauncher,
            this,
            onLoginSuccess = { launchVipPurchase(this) },
            onLoginError = { showShortToast("登录失败") }
        )
    }

    /** 非VIP才弹出购买页 */
    private fun launchVipPurchase(activity: ImgDecodeAct) {
        // Users who are already VIP skip the purchase page, so a login by a VIP user ends here
        // with nothing more shown.
        if (UserHelper.isUserVip(activity)) return
        AhzyVipFragment.launchVip(
            vipLauncher, activity,
            fragmentClass = BuyFragment::class.java,
            onPurchaseSuccess = { },
            onPurchaseCancel = { }
        )
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews() {
        // The lazy launchers are created and added as lifecycle observers during setup, before any
        // item click can reach requireLoginAndVip.
        lifecycle.addObserver(loginLauncher)
        lifecycle.addObserver(vipLauncher)
        // Without this extra, no image is set on the view.
        val path = intent.getStringExtra("image_path")
        path?.let { binding.imgSrc.setImage(File(it)) }
        binding.imgNone.setOnClickListener {
            // Only the view is reset; currentFilter keeps the last choice, so a later press and
            // release of the touch area shows that filter again.
            binding.imgSrc.filter = originalFilter
            imageVM.clearSelection()
        }
        binding.imgTouch.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.imgSrc.filter = originalFilter
            } else if (event.action == MotionEvent.ACTION_UP) {
                binding.imgSrc.filter = currentFilter
            }
            // Consuming every event keeps the gesture's later events, including ACTION_UP, coming
            // to this listener after ACTION_DOWN.
            return@setOnTouchListener true
        }
        binding.imgClose.setOnClickListener { finish() }
        binding.imgSave.setOnClickListener {
            // A null capture means nothing is saved and the screen stays open.
            val bitmap = binding.imgSrc.capture()
            bitmap?.let {
                // Only a saved image opens the finish screen and closes this activity.
                if (!saveBitmap(it, "images")) return@let showShortToast("保存失败")
                ActivityRouter.startActivity(SaveFinishAct::class.java)
                finish()
            }
        }
    }

    override fun bindViewModel() {
        imageVM.clickCallback = this
        // Each non-null user emission clears the list's checked items when that user is VIP.
        UserRepository.getUserLiveData().observe(this, Observer {
            if (it == null) return@Observer
            if (UserHelper.isUserVip(this)) {
                imageVM.clearChecked()
            }
        })

        binding.ryLjTitleVM = titleVM
        imageVM.actionClick = {
            FilterHelper.loadFilter(it.title, this@ImgDecodeAct)
        }
        binding.ryLjImgVM = imageVM


        // 列表滑动监听，更新头部指示器位置
        binding.ryDetail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                DebugLogger.log("firstVisibleItemPosition:" + firstVisibleItemPosition)
                DebugLogger.log("findLastVisibleItemPosition:" + lastVisibleItemPosition)

                // Groups of three image items map to one title, counting from position 1: first
                // visible 7 gives 2, and position 0 or anything past 20 gives 0.
                var titleIndex = when (firstVisibleItemPosition) {
                    in 1..2 -> 0
                    in 3..5 -> 1
                    in 6..8 -> 2
                    in 9..11 -> 3
                    in 12..14 -> 4
                    in 15..17 -> 5
                    in 18..20 -> 6
                    else -> 0
                }

                // A last visible item of 17 forces title 5 whatever the first item is; for
                // example, first visible 10 would give 3 but becomes 5.
                if (layoutManager.findLastVisibleItemPosition() == 17)
                    titleIndex = 5

                val linearLayoutManager = binding.ryLvjTitle.layoutManager as LinearLayoutManager
                // The chosen title is scrolled to sit 10dp from the list start, then marked as
                // selected.
                linearLayoutManager.scrollToPositionWithOffset(titleIndex, DensityUtils.dp(10))
                titleVM.selectTitle(titleIndex)
            }
        })

    }

    override fun createViewModel(): ImgDecodeVM {
        return ImgDecodeVM()
    }

    /**
     * 滤镜选中回调，更新当前滤镜供触摸预览复原使用。
     */
    override fun onFilterSelected(filter: GPUImageFilter?, name: String?) {
        // A null filter is ignored, keeping the current filter and name.
        filter?.let {
            currentFilter = it
            // A null name is stored as an empty string, and that is what a saved image records as
            // its type.
            filterName = name ?: ""
            binding.imgSrc.filter = currentFilter
            filterHolder = FilterHelper.FilterHolder(currentFilter)
        }
    }

    private var filterHolder: FilterHelper.FilterHolder? = null
    /**
     * A plain GPUImageFilter that stands for the unfiltered image.
     */
    private val originalFilter = GPUImageFilter()
    /**
     * Starting equal to originalFilter means releasing the touch area before any choice still
     * shows the unfiltered image.
     */
    private var currentFilter: GPUImageFilter = originalFilter
    // The chosen filter's name, recorded with a saved picture as its type.
    private var filterName = ""
    val titleVM = RyLjTitleVM()
    val imageVM = RyLjImageVM()

    /**
     * RyLjImageVM 回调：拉起登录，登录成功后非 VIP 则弹出购买页。
     */
    override fun call(checked: Boolean) = requireLoginAndVip()


    /**
     * 将图片保存到指定目录，文件名以当前毫秒时间戳命名，并记录到数据库。
     *
     * @param dirName 存储子目录名，为空则保存到根目录
     * @param quality 压缩质量（0~100）
     */
    private fun saveBitmap(bitmap: Bitmap, dirName: String? = null, quality: Int = 100): Boolean {
        // A null dirName uses the app's external files directory itself; the save button passes
        // "images", giving a subfolder of it.
        val parentDir = if (dirName == null) {
            File(AppHolder.getContext().getExternalFilesDir(null)?.path)
        } else {
            File((AppHolder.getContext().getExternalFilesDir(null)?.path + File.separator + dirName))
        }
        if (!parentDir.exists()) {
            // The result of mkdirs is not checked; a missing directory later makes
            // FileOutputStream throw, which runCatching turns into false.
            parentDir.mkdirs()
        }
        // The same millisecond value names the file and is the first field of the database record,
        // so value T gives "T.png".
        val timeStamp: Long = System.currentTimeMillis()
        val fileName: String = "$timeStamp.png"
        val file = File(parentDir, fileName)
        // A write or database failure gives false. A PNG compress ignores the quality value.
        return runCatching {
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream)
                // The record is saved inside the use block, after compress is called; compress's
                // own boolean result is not checked.
                ImageTypeDb(timeStamp, file.absolutePath, filterName).save()
            }
        }.isSuccess
    }
}
