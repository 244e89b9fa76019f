/*
 * Connects a CameraLoader to a GPUImageView so that camera preview frames are drawn with the right
 * rotation and mirroring. setup must run first: it assigns both lateinit fields, routes each
 * preview frame into the view, fixes the view's ratio and sets continuous rendering. onPause and
 * onResume then stop and restart the loader, and onResume passes it the view's pixel size, waiting
 * for layout if that size is not yet known. Rotation is recomputed after setup and after each
 * camera switch. Camera permission is requested separately, and the given callback runs only when
 * every permission is granted.
 */
package com.welsalia.camera.utils.gpu

import logging.Logger as DebugLogger
import android.Manifest
import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import camera.CameraLoader
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.rainy.base.BaseViewModel
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.util.Rotation
import app.ext.showToast

class GpuCameraVM : BaseViewModel() {

    /**
     * The view is kept in a property of a ViewModel subclass, and the lint warning for that is
     * suppressed; reading it before setup throws UninitializedPropertyAccessException.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var mGPUImageView: GPUImageView
    private lateinit var mCameraLoader: CameraLoader


    /**
     * Only 90, 180 and 270 map to a rotation; 0 and any other value fall back to NORMAL, so 360 or
     * -90 become NORMAL.
     */
    fun toRotation(orientation: Int): Rotation {
        return when (orientation) {
            90 -> Rotation.ROTATION_90
            180 -> Rotation.ROTATION_180
            270 -> Rotation.ROTATION_270
            else -> Rotation.NORMAL
        }
    }

    fun setup(act: FragmentActivity, image: GPUImageView) {
        mGPUImageView = image
        mCameraLoader = CameraLoader(act)
        // Each frame's bytes and size go straight to the view with no conversion here.
        mCameraLoader.setOnPreviewFrameListener { data: ByteArray, width: Int, height: Int ->
            mGPUImageView.updatePreviewFrame(
                data,
                width,
                height
            )
        }
        mGPUImageView.setRatio(0.75f)
        updateRotation()

        // Continuous mode redraws without waiting for explicit render requests.
        mGPUImageView.setRenderMode(GPUImageView.RENDERMODE_CONTINUOUSLY)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mCameraLoader.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // A size is trusted only if the view has been laid out and no new layout is pending;
        // otherwise width and height could be stale or zero.
        if (ViewCompat.isLaidOut(mGPUImageView)
            && !mGPUImageView.isLayoutRequested()
        ) {
            val width: Int = mGPUImageView.getWidth()
            val height: Int = mGPUImageView.getHeight()
            mCameraLoader.onResume(width, height)
        } else {
            // Start the camera once the view has been laid out and its size is known
            mGPUImageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so later layout changes do not start the
                    // camera again.
                    mGPUImageView.removeOnLayoutChangeListener(this)
                    mCameraLoader.onResume(
                        mGPUImageView.getWidth(),
                        mGPUImageView.getHeight()
                    )
                }
            })
        }
    }

    fun requestCameraPermission(
        context: FragmentActivity,
        actionNext: () -> Unit
    ) {
        // PermissionX shows the rationale dialog for denied permissions, then reports the result
        // to onPermissionResult.
        PermissionX.init(context).permissions(mutableListOf(Manifest.permission.CAMERA))
            .onExplainRequestReason { scope, deniedList ->
                showPermissionRationale(scope, deniedList)
            }.request { allGranted, grantedList, deniedList ->
                onPermissionResult(actionNext, allGranted, grantedList, deniedList)
            }
    }

    fun switchCamera() {
        // Clears the image held by the GPUImage before the loader changes camera.
        mGPUImageView.gpuImage.deleteImage()
        mCameraLoader.switchCamera()
        // Orientation and facing can differ between cameras, so the transform is rebuilt.
        updateRotation()
    }

    /**
     * Example: a front camera at 270 gives ROTATION_270 with only a vertical flip, and a front
     * camera at 0 gives NORMAL with only a horizontal flip; a back camera is never flipped.
     */
    fun updateRotation() {
        val rotation: Rotation = toRotation(mCameraLoader.getCameraOrientation())
        var flipHorizontal = false
        var flipVertical = false
        // The front camera image is mirrored along the axis that matches the rotation
        if (mCameraLoader.isFrontCamera()) {
            flipHorizontal = true
            if (rotation != Rotation.NORMAL && rotation != Rotation.ROTATION_180) {
                flipVertical = true
                flipHorizontal = false
            }
        }
        mGPUImageView.gpuImage.setRotation(rotation, flipHorizontal, flipVertical)
    }

    companion object {

        /**
         * Shows a dialog listing the denied permissions, with a fixed Chinese message and confirm
         * and cancel labels.
         */
        fun showPermissionRationale(scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(
                deniedList,
                "需要您同意以下权限才能正常使用",
                "同意",
                "取消"
            )
        }

        fun onPermissionResult(
            actionNext: () -> Unit,
            allGranted: Boolean,
            grantedList: List<String>,
            deniedList: List<String>
        ) {
            // On any denial the list is logged and a toast is shown, and actionNext is not called.
            if (!allGranted) {
                DebugLogger.e("is not all granted deniedList:$deniedList")
                showToast("请开启拍照权限")
            } else {
                actionNext()
            }
        }
    }
}
