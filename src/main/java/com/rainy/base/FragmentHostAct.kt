package com.rainy.base

import androidx.fragment.app.Fragment

/**
 * Hosts the fragment whose class name is the extra [EXTRA_FRAGMENT]; the intent's extras become its
 * arguments. Started through launcher.ActivityStarter.startFragment (util.PageStarter, util.startPage).
 */
class FragmentHostAct : BaseFragmentAct() {

    companion object {
        const val EXTRA_FRAGMENT = "fragment_class"
    }

    override fun createFragment(): Fragment {
        val name = intent.getStringExtra(EXTRA_FRAGMENT)
            ?: throw IllegalArgumentException("no $EXTRA_FRAGMENT extra")
        return supportFragmentManager.fragmentFactory.instantiate(classLoader, name).apply {
            arguments = intent.extras
        }
    }
}
