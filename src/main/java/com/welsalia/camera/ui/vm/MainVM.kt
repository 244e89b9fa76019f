/*
 * Holds the main screen's grid-overlay flag and two actions. runAction calls actionDialog, which
 * must be assigned before the first call or lateinit throws. openDraft vibrates once, then opens
 * DraftAct.
 */
package com.welsalia.camera.ui.vm

import androidx.lifecycle.MutableLiveData
import app.sound.VibratorHelper
import com.welsalia.camera.ui.act.DraftAct
import com.rainy.base.BaseViewModel
import router.ActivityRouter

class MainVM : BaseViewModel() {
    // Grid overlay on/off; the binding (act_main) reads it as isWangGeSelect.
    @get:JvmName("isWangGeSelect")
    val visible = MutableLiveData<Boolean>().apply { value = false }
    lateinit var actionDialog: () -> Unit

    fun runAction() {
        actionDialog()
    }

    fun openDraft() {
        VibratorHelper.vibrateOnce()
        ActivityRouter.startActivity(DraftAct::class.java)
    }
}
