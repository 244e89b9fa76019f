/*
 * Snapshots the running device's model, board, brand, OS release and SDK level as mutable
 * defaults.
 */
package app.device

import android.os.Build

data class DeviceInfo(
    var model: String = Build.MODEL,
    var board: String = Build.BOARD,
    var brand: String = Build.BRAND,
    var systemVersion: String = Build.VERSION.RELEASE,
    var androidVersion: Int = Build.VERSION.SDK_INT,
)
