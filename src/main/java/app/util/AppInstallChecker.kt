/*
 * Checks whether packages are present by scanning the installed-package list.
 */
package app.util

import android.annotation.SuppressLint

object AppInstallChecker {

    @SuppressLint("QueryPermissionsNeeded")
    fun isPackageInstalled(packName: String): Boolean {
        // Linear scan of every installed package on each call; the list the system returns can be
        // limited by package-visibility rules.
        return AppHolder.getApp()
                        .packageManager
                        .getInstalledPackages(0)
                        .any { it.packageName == packName }
    }

    /**
     * Checks one fixed package name through isPackageInstalled.
     */
    fun isAlipayInstalled(): Boolean {
        return isPackageInstalled("com.eg.android.AlipayGphone")
    }

    fun isWeChatInstalled(): Boolean {
        return isPackageInstalled("com.tencent.mm")
    }

}
