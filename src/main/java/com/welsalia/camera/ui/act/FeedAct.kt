package com.welsalia.camera.ui.act

import androidx.fragment.app.Fragment
import com.rainy.base.BaseFragmentAct
import feedback.FeedbackFragment

/**
 * Hosts a single FeedbackFragment inside the shared fragment container activity.
 */
class FeedAct : BaseFragmentAct() {

    override fun createFragment(): Fragment = FeedbackFragment()
}
