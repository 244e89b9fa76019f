/*
 * Decides whether to show an UpdateDialog, and returns true only when one is shown. A dialog is
 * shown only if the update info's versionCode is above the app's. A manual check always shows it,
 * and a forced update shows it when the app version is inside the limits. A recommended update
 * shows it when UserPrefs allows another reminder.
 */
package ahzy.common.callbacks

import android.app.Activity
import android.app.Application
import app.update.UpdateDialog
import userprefs.UserPrefs

fun Application.showUpdateDialogIfNeeded(
    manual: Boolean,
    activity: Activity
): Boolean {
    val versionCode = (this as IAhzyParamsProvider).getVersionCode()
    // Every getUpdateInfo()!! throws if no update info is present.
    return if (AhzyLib.getUpdateInfo()!!.versionCode > versionCode) {
        // 如果是手动检查更新，则不检查提示版本数
        if (manual) {
            UpdateDialog(
                activity,
                AhzyLib.getUpdateInfo()!!.content,
                AhzyLib.getUpdateInfo()!!.versionCode,
                false,
                AhzyLib.getUpdateInfo()!!.installPackageSwitch,
                AhzyLib.getUpdateInfo()!!.url
            )
                .show()
            true
        } else if (AhzyLib.getUpdateInfo()!!.forceStatus &&
            versionCode >= (AhzyLib.getUpdateInfo()!!.lowerLimit ?: 0) &&
            versionCode <= (AhzyLib.getUpdateInfo()!!.upperLimit ?: Int.MAX_VALUE)
        ) {
            // 强制更新
            UpdateDialog(
                activity,
                AhzyLib.getUpdateInfo()!!.content,
                AhzyLib.getUpdateInfo()!!.versionCode,
                true,
                AhzyLib.getUpdateInfo()!!.installPackageSwitch,
                AhzyLib.getUpdateInfo()!!.url
            )
                .show()
            true
        } else if (AhzyLib.getUpdateInfo()!!.recommendStatus &&
            UserPrefs.shouldShowUpdateTip(
                activity,
                AhzyLib.getUpdateInfo()!!.remindCount
            )
        ) {
            // 普通更新
            UpdateDialog(
                activity,
                AhzyLib.getUpdateInfo()!!.content,
                AhzyLib.getUpdateInfo()!!.versionCode,
                false,
                AhzyLib.getUpdateInfo()!!.installPackageSwitch,
                AhzyLib.getUpdateInfo()!!.url
            )
                .show()
            true
        } else {
            false
        }
    } else {
        false
    }
}
