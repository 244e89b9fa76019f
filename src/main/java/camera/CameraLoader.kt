/*
 * Opens one Camera1 device at a time and passes each preview frame, with the preview width and
 * height, to the listener. onResume records the view size and opens the camera; onPause and
 * switchCamera release it. The preview size is chosen from the view's aspect ratio. Frames go to
 * an offscreen SurfaceTexture.
 */
package camera

import android.app.Activity
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.Surface
import logging.Logger as DebugLogger

/**
 * Camera1 loader: opens the back or front camera, sends each preview frame (NV21) to the listener
 * set by setOnPreviewFrameListener, and releases the camera on pause.
 */
@Suppress("DEPRECATION")
class CameraLoader(private val activity: Activity) {

    private var onPreviewFrame: ((data: ByteArray, width: Int, height: Int) -> Unit)? = null
    private var cameraInstance: Camera? = null
    /**
     * The back camera is the default; switchCamera flips between back and front.
     */
    private var cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK
    private var viewWidth = 0
    private var viewHeight = 0

    // Many devices send preview frames only while a preview target is set; nothing draws it.
    private val previewTexture by lazy { SurfaceTexture(10) }

    fun setOnPreviewFrameListener(listener: (data: ByteArray, width: Int, height: Int) -> Unit) {
        onPreviewFrame = listener
    }

    fun onResume(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
        setUpCamera()
    }

    fun onPause() {
        releaseCamera()
    }

    fun switchCamera() {
        cameraFacing = if (isFrontCamera()) {
            Camera.CameraInfo.CAMERA_FACING_BACK
        } else {
            Camera.CameraInfo.CAMERA_FACING_FRONT
        }
        // Releasing before setUp is needed, because setUpCamera does nothing while a camera is
        // still held.
        releaseCamera()
        setUpCamera()
    }

    fun isFrontCamera(): Boolean = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT

    /** Degrees the preview must turn to stand upright on the current display. */
    fun getCameraOrientation(): Int {
        val degrees = when (activity.windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        val info = Camera.CameraInfo()
        // If the lookup fails, info keeps an orientation of 0, so only the display rotation
        // counts.
        runCatching { Camera.getCameraInfo(getCurrentCameraId(), info) }
        // Example: a back sensor at 90 on a display turned 90 gives (90-90+360)%360 = 0. A front
        // sensor at 270 on the same display gives (270+90)%360 = 0.
        return if (isFrontCamera()) {
            (info.orientation + degrees) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
    }

    private fun getCurrentCameraId(): Int {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == cameraFacing) return id
        }
        // If no camera has the wanted facing, id 0 is used.
        return 0
    }

    private fun setUpCamera() {
        // A camera that is already open is kept, so repeated onResume calls never open a second
        // one.
        if (cameraInstance != null) return
        val camera = try {
            Camera.open(getCurrentCameraId())
        } catch (e: Exception) {
            DebugLogger.e(e)
            null
        } ?: return
        cameraInstance = camera
        // Errors while setting parameters are logged and ignored, and the camera keeps its own
        // defaults.
        runCatching {
            val parameters = camera.parameters
            choosePreviewSize(parameters.supportedPreviewSizes)?.let {
                parameters.setPreviewSize(it.width, it.height)
            }
            if (parameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            }
            camera.parameters = parameters
        }.onFailure { DebugLogger.e(it) }
        runCatching { camera.setPreviewTexture(previewTexture) }
        // The size is read back after the parameters are set, so the frame size reported is the
        // one the camera uses.
        val size = camera.parameters.previewSize
        camera.setPreviewCallback { data, _ ->
            if (data != null) onPreviewFrame?.invoke(data, size.width, size.height)
        }
        camera.startPreview()
    }

    /** The size whose aspect is nearest the view's (the sensor is landscape), the larger on a tie, up to 1920 wide. */
    private fun choosePreviewSize(sizes: List<Camera.Size>?): Camera.Size? {
        if (sizes.isNullOrEmpty() || viewWidth <= 0 || viewHeight <= 0) return null
        // Example: a 1080x1920 view gives a target of 1.78. Both 1920x1080 and 1280x720 match it,
        // and the larger area wins, so 1920x1080 is chosen. A 2560x1440 size is filtered out
        // unless every size is wider than 1920.
        val target = maxOf(viewWidth, viewHeight).toFloat() / minOf(viewWidth, viewHeight)
        return sizes.filter { it.width <= 1920 }.ifEmpty { sizes }.minWithOrNull(
            compareBy<Camera.Size> { Math.abs(it.width.toFloat() / it.height - target) }
                .thenByDescending { it.width * it.height }
        )
    }

    private fun releaseCamera() {
        cameraInstance?.run {
            // The callback is cleared before stopping, so no frame reaches the listener after
            // release.
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        cameraInstance = null
    }
}
