package com.welsalia.camera.ui.act

import androidx.fragment.app.Fragment
import com.rainy.base.BaseFragmentAct
import ui.FeedFragment

/**
 * Hosts a single FeedFragment inside the shared fragment container activity.
 */
class FeedAct : BaseFragmentAct() {

    override fun createFragment(): Fragment = FeedFragment()
}
