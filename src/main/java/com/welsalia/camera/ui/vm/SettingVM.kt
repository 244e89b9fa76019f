/*
 * Holds actionAct, a lateinit FragmentActivity supplier that must be set before use.
 */
package com.welsalia.camera.ui.vm

import androidx.fragment.app.FragmentActivity
import com.rainy.base.BaseViewModel

class SettingVM : BaseViewModel() {
    lateinit var actionAct: () -> FragmentActivity
}
