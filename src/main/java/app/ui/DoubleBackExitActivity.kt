/*
 * Base activity that needs two back presses within two seconds before leaving, and starts an app
 * update check once created. Subclasses supply the view binding and view model types.
 */
package app.ui

import activity.BaseActivity
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import common.CommonLib
import ext.showShortToast
import kotlinx.coroutines.launch
import mvvm.MvvmViewModel

abstract class DoubleBackExitActivity<VB : ViewBinding, VM : MvvmViewModel> :
    BaseActivity<VB, VM>() {

    private var lastBackPressTime = 0L
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // For example, presses at 0 ms and 1500 ms exit, but a second press at 2000 ms only
        // restarts the window and shows the toast again.
        if (currentTime - lastBackPressTime < 2000) {
            super.onBackPressed()
        } else {
            lastBackPressTime = currentTime
            showShortToast("再点击一次返回桌面")
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // check for an app update once the screen is created
        launch {
            CommonLib.checkAppUpdate(this@DoubleBackExitActivity)
        }
    }

    override val isExitConfirmRequired: Boolean
        get() = false

}
