/*
 * Switches the camera torch on and off through the system CameraManager and remembers the last
 * state this instance set successfully. The manager is fetched once per instance from the
 * application held by AppHolder.
 */
package camera

import android.content.Context
import android.hardware.camera2.CameraManager

import app.util.AppHolder

import logging.Logger as DebugLogger

class TorchController {

  private val cameraManager : CameraManager = AppHolder.instance.app.getSystemService(Context.CAMERA_SERVICE) as CameraManager

  /**
   * This only changes after setTorchMode returns without throwing. Nothing listens for outside
   * changes, so it can differ from the real torch state.
   */
  private var torchOn = false

  val isTorchOn get() = torchOn

  fun turnOn() {
    try {
      cameraManager.setTorchMode("0", true)
      torchOn = true
    } catch (throwable : Throwable) {
      // The failure is logged and torchOn keeps its previous value.
      DebugLogger.log("failed:$throwable")
    }
  }

  fun turnOff() {
    try {
      cameraManager.setTorchMode("0", false)
      torchOn = false
    } catch (throwable : Throwable) {
      // failure is ignored, the torch state stays as it was
    }
  }
}
