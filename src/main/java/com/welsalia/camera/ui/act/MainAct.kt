/*
 * Runs the camera screen. It shows a GPU-filtered preview and lets the user pick a filter from a
 * dialog. A rotary knob sets the active filter's intensity in five steps. A save click slides a
 * shutter board over the preview, captures a frame, writes it as a PNG and records it in LitePal
 * with the filter name; onResume reloads the newest record into the thumbnail. currentFilter,
 * filterName and filterHelper are shared state that onFilterSelected replaces together, so the
 * knob and later saves follow whatever filter is on screen. A double tap on the animation view
 * runs login and then the VIP purchase flow.
 */
package com.welsalia.camera.ui.act

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.welsalia.camera.R
import com.welsalia.camera.databinding.ActMainBinding
import com.welsalia.camera.db.ImageTypeDb
import com.welsalia.camera.ui.vm.MainVM
import com.welsalia.camera.utils.gpu.GpuCameraVM
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.rainy.base.BaseVmActivity
import kotlinx.coroutines.launch
import org.litepal.LitePal
import java.io.File
import logging.Logger as DebugLogger
import image.ImageLoader
import buy.BuyFragment
import ui.helpers.ViewAdapters
import dialog.ImageListDialog
import ui.touch.DoubleTapDetector
import ui.touch.DragTouchListener
import app.core.LoginSession
import app.util.AppHolder
import app.sound.SoundPlayer
import app.sound.VibratorHelper
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import app.ext.showLongToast
import app.ext.showShortToast
import filter.FilterHelper
import ahzy.common.callbacks.AhzyLib
import yc.DensityUtils
import nav.ActivityStarter
import java.util.LinkedList

/**
 * Implements the filter callback so FilterHelper.selectFilter can report the chosen filter back to
 * this activity.
 */
class MainAct : BaseVmActivity<ActMainBinding, MainVM>(), FilterHelper.OnFilterSelectedListener {

    companion object {
        fun start(any: Any) {
            ActivityStarter.startActivity(ActivityStarter.with(any), MainAct::class.java)
        }
    }

    /**
     * Created on first use, which is the permission request in setupViews or a flip click.
     */
    private val gpuCameraVm by lazy { GpuCameraVM() }

    /**
     * Stored with every saved image; empty for the default chain.
     */
    private var filterName = ""

    //当前光线档位
    private var lightLevel: Int = 0

    /**
     * Default filter: a group holding one brightness filter at 0.0. The same instance is reused
     * when the dialog's reset callback selects it again.
     */
    private val filterChain by lazy {
        val filters = LinkedList<GPUImageFilter>().apply {
            add(GPUImageBrightnessFilter(0.0f))
        }
        GPUImageFilterGroup(filters)
    }

    //需要初始化滤镜
    private var currentFilter: GPUImageFilter = filterChain
    /**
     * Bound to the filter on screen; onFilterSelected swaps it so knob changes reach the new
     * filter.
     */
    private var filterHelper: FilterHelper.IntensityAdjuster? = FilterHelper.IntensityAdjuster(currentFilter)

    /**
     * Does nothing while filterHelper is null.
     */
    fun setFilterIntensity(intensity: Int) {
        filterHelper?.setIntensity(intensity)
    }

    override fun createViewModel(): MainVM = MainVM()

    override fun getLayoutId(): Int = R.layout.act_main

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    //跳转到设置
    fun clickSetting(view: View) {
        VibratorHelper.vibrateOnce()
        SettingAct.launchWithBuyFlag(this, false)
    }

    /**
     * A null filter is ignored, leaving the previous filter, name and adjuster in place; a null
     * name is stored as "".
     */
    override fun onFilterSelected(filter: GPUImageFilter?, name: String?) {
        filter?.let {
            currentFilter = it
            filterName = name ?: ""
            binding.gpuimage.apply {
                setFilter(currentFilter)
            }
            filterHelper = FilterHelper.IntensityAdjuster(currentFilter)
        }
    }

    private fun initSaveButton() {
        // The board starts 310dp to the left, off the preview, until a save click slides it to 0.
        binding.imgDangban.translationX = DensityUtils.dpToPx(-310f)

        binding.imgSave.setOnClickListener { onSaveClick(it) }
    }

    private fun onSaveClick(view: View) {
        // Capture runs in the end action, so it waits until the 800ms slide has finished and the
        // board covers the preview.
        binding.imgDangban.animate()
            .translationX(DensityUtils.dpToPx(0f))
            .withEndAction {
                captureAndSave()
            }
            .setDuration(800)
            .start()
    }

    private fun captureAndSave() {
        SoundPlayer.playAsset("shutter.wav")
        // A null capture skips saving, the thumbnail and the drop animation without any message.
        val bitmap = binding.gpuimage.capture()

        // 档板自动弹回
        binding.imgDangban.animate()
            .translationX(DensityUtils.dpToPx(-306f))
            .setDuration(800)
            .start()

        bitmap?.let {
            // 启动保存任务（真实操作）
            if (!saveBitmapToFile(bitmap, "images")) {
                showShortToast("保存失败")
                return
            }
            //将当前图片设置到缩略图
            binding.imgPreview.setImageBitmap(bitmap)

            // 动画：图片从上往下落
            binding.imgPreview.translationY = DensityUtils.dpToPx(-92f)
            // The thumbnail starts 92dp above its place and falls to 0 over 2000ms, with the
            // capture sound at the start.
            binding.imgPreview.animate()
                .withStartAction {
                    playCaptureSound()
                }
                .translationY(0f)
                .setDuration(2000)
                .start()
        }
    }

    private fun playCaptureSound() {
        SoundPlayer.playAsset("capture.wav")
    }

    fun onFlipClick(view: View) {
        gpuCameraVm.switchCamera()
    }

    fun onLightClick(view: View) {
        VibratorHelper.vibrateOnce()
        // Toggles the flag; the !! throws if visible holds no value yet.
        viewModel.visible.value = !viewModel.visible.value!!
    }

    private fun saveBitmapToFile(bitmap: Bitmap, relativePath: String? = null, quality: Int = 100): Boolean {
        val filesDirPath = AppHolder.getApp().getExternalFilesDir(null)?.path
        val parent = if (relativePath == null) {
            File(filesDirPath)
        } else {
            File(filesDirPath + File.separator + relativePath)
        }

        // 检查文件夹是否存在，不存在则创建
        if (!parent.exists()) {
            parent.mkdirs()
        }

        val nowTime = System.currentTimeMillis()
        // The millisecond timestamp names the file and also becomes the record's first field,
        // linking the two.
        val fileName = "${nowTime}.png"
        val file = File(parent, fileName)

        // Returns true only if no exception is thrown while opening the stream, compressing or
        // saving the ImageTypeDb row.
        return runCatching {
            file.outputStream().use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, fos)
                showShortToast("")
                ImageTypeDb(
                    nowTime,
                    file.absolutePath,
                    filterName
                ).save()
            }
        }.isSuccess
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews() {


        // Lets the layout reach this activity's click handlers such as clickSetting.
        binding.page = this
        binding.lifecycleOwner = this

        //注册登录回调到Lifecycle
        lifecycle.addObserver(loginLauncher)

        //注册购买会员回调到Lifecycle
        lifecycle.addObserver(vipLauncher)

        // 触摸事件交给双击检测器
        binding.lottieAnim.setOnTouchListener(DragTouchListener(binding.lottieAnim) { event ->
            gestureHelper.gestureDetector.onTouchEvent(event)
        })

        // 双击后先登录再开通会员
        gestureHelper.attach(this) {
            requireLoginThenVip()
        }

        binding.gpuimage.setFilter(currentFilter)
        // Camera setup and its lifecycle observer are attached only inside the permission
        // callback.
        gpuCameraVm.requestCameraPermission(this@MainAct) {
            gpuCameraVm.setup(this@MainAct, binding.gpuimage)
            lifecycle.addObserver(gpuCameraVm)
        }
        //检查更新
        lifecycleScope.launch {
            AhzyLib.checkAppUpdate(this@MainAct)
        }

        binding.imgFanzhuan.setOnClickListener {
            onFlipClick(it)
        }

        binding.imgLight.setOnClickListener {
            onLightClick(it)
        }

        initSaveButton()

        // The first callback resets to the default chain with an empty name; the second passes the
        // item title to FilterHelper, which calls onFilterSelected back.
        viewModel.actionDialog = {
            ImageListDialog().show(
                this@MainAct,
                { onFilterSelected(filterChain, "") },
                { FilterHelper.selectFilter(it.title, this@MainAct) })
        }

        /**
         * 旋钮调整滤镜强度
         */
        binding.imgScale.setRotationListener { angle: Float ->
            val level = when {
                // Ranges are inclusive and checked in order, so a boundary goes to the earlier
                // band: -60 gives -2, 20 gives 0, 60 gives 1, and beyond ±100 gives 0.
                angle in -100f..-60f -> -2
                angle in -60f..-20f -> -1
                angle in -20f..20f -> 0
                angle in 20.0..60.0 -> 1
                angle in 60.0..100.0 -> {
                    2
                }

                else -> 0
            }

            // Acts only when the level changes, so turning within one band causes no repeated
            // vibration or intensity calls.
            if (lightLevel != level) {
                lightLevel = level
                VibratorHelper.vibrateOnce()
                DebugLogger.log("current light:$lightLevel")
                when (lightLevel) {
                    -2 -> setFilterIntensity(70)
                    -1 -> setFilterIntensity(60)
                    // Intensity falls 10 per level, from 70 at -2 to 30 at 2.
                    0 -> setFilterIntensity(50)
                    1 -> setFilterIntensity(40)
                    2 -> setFilterIntensity(30)
                    else -> {}
                }
            }
        }

        observeDataState()

    }

    // 上次按下返回键的时间
    private var lastBackTime = 0L

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // A second press within 2000ms exits. Presses at 0ms and 1500ms exit; presses at 0ms and
        // 2500ms show the hint again and restart the window.
        if (currentTime - lastBackTime < 2000) {
            super.onBackPressed()  // 退出应用
        } else {
            lastBackTime = currentTime
            // 提示用户
            showShortToast("再点击一次返回桌面")
        }
    }

    override fun onResume() {
        super.onResume()

        // 加载最新图片
        val lastImage = LitePal.findLast(ImageTypeDb::class.java)


        // With no record the thumbnail is cleared; a record whose file is gone leaves the
        // thumbnail unchanged.
        if (lastImage == null) {
            DebugLogger.log("path:null is not exists")
            binding.imgPreview.setImageBitmap(null)
        } else if (File(lastImage.path).exists()) {
            DebugLogger.log("path:${lastImage.path} is exists")
            ImageLoader.load(binding.imgPreview, lastImage.path)
        }

        // VIP status is rechecked on every resume, so coming back from the purchase flow updates
        // the animation view.
        if (AhzyLib.isUserVip(this)) {
            ViewAdapters.bindGone(binding.lottieAnim, true)
        } else {
            ViewAdapters.bindGone(binding.lottieAnim, false)
        }
    }

    private fun observeDataState() {
        // Only a logged-in user is published to LoginSession; otherwise its value is left as it
        // was.
        if (!AhzyLib.isUserLoggedIn(this)) {
            return
        }
        LoginSession.userLiveData.value = AhzyLib.getUser(this)
    }

    private val loginLauncher by lazy { AhzyLoginActivity.LoginResultLauncherLifecycleObserver(activityResultRegistry) }
    private val vipLauncher by lazy { AhzyVipFragment.VipResultLauncherLifecycleObserver(activityResultRegistry) }

    /**
     * After a successful login, the VIP purchase starts only if the user is not already VIP.
     */
    private fun requireLoginThenVip() {
        AhzyLoginActivity.startLogin(
            launcherLifecycleObserver = loginLauncher,
            lifecycleOwner = this,
            onFailOrCancel = { showLongToast("") },
            onSuccess = {
                if (!AhzyLib.isUserVip(this)) {
                    AhzyVipFragment.startVip(
                        launcherLifecycleObserver = vipLauncher,
                        lifecycleOwner = this,
                        buyVipFragmentClazz = BuyFragment::class.java,
                        onFailOrCancel = {},
                        onSuccess = {}
                    )
                }
            }
        )
    }

    /**
     * Created lazily on first access, which happens in setupViews when attach is called.
     */
    private val gestureHelper by lazy { DoubleTapDetector() }


}
