package com.welsalia.camera.ui.act

import ahzy.common.callbacks.BaseApplication
import android.os.Bundle
import splash.SplashActivity
import com.welsalia.camera.R
import immersion.ImmersionHelper
import ui.GuideFragment
import userprefs.UserPrefs

class SplashAct : SplashActivity() {
    override fun getLayoutId(): Int {
        return R.layout.act_splash
    }

    override fun getPlacementId(): String {
        return "YOUR_SPLASH_PLACEMENT_ID"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash loads its ad at once and the app asks for no agreement: opening it agrees to the policy,
        // which starts the services that wait for that (BaseApplication.onPolicyAgreed).
        val app = application as BaseApplication
        if (!UserPrefs.isAgreed(app)) {
            UserPrefs.setAgreed(app)
            app.onPolicyAgreed {}
        }
        super.onCreate(savedInstanceState)
        // Applied after super.onCreate so the layout is already set.
        ImmersionHelper.apply(this)
    }
    override fun onSplashFinished() {
        // The guide appears only on a cold launch; a hot launch just closes the splash and returns
        // to the previous screen.
        if(!isHotLaunch){
            GuideFragment.start(this)
        }

        finish()
    }

}
