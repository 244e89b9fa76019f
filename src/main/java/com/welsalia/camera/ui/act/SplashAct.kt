package com.welsalia.camera.ui.act

import android.os.Bundle
import splash.SplashActivity
import com.welsalia.camera.R
import immersion.ImmersionHelper
import ui.GuideFragment

class SplashAct : SplashActivity() {
    override fun getLayoutId(): Int {
        return R.layout.m
    }

    override fun getPlacementId(): String {
        return "YOUR_SPLASH_PLACEMENT_ID"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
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
