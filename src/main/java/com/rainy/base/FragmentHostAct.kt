package com.rainy.base

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Hosts the fragment whose class name is the extra [EXTRA_FRAGMENT]; the intent's extras become its
 * arguments. Started through launcher.ActivityStarter.startFragment (util.PageStarter, util.startPage).
 */
class FragmentHostAct : BaseFragmentAct() {

    companion object {
        const val EXTRA_FRAGMENT = "fragment_class"

        /**
         * The intent that opens [cls] here (e.g. for an activity-result launcher).
         */
        @JvmStatic
        fun intentFor(context: Context, cls: Class<out Fragment>): Intent =
            Intent(context, FragmentHostAct::class.java).putExtra(EXTRA_FRAGMENT, cls.name)
    }

    override fun createFragment(): Fragment {
        // Without the extra the page cannot start and throws.
        val name = intent.getStringExtra(EXTRA_FRAGMENT)
            ?: throw IllegalArgumentException("no $EXTRA_FRAGMENT extra")
        // The fragment factory builds the class from its name, so the fragment needs a no-argument
        // constructor.
        return supportFragmentManager.fragmentFactory.instantiate(classLoader, name).apply {
            // All extras, the class name included, become the fragment's arguments.
            arguments = intent.extras
        }
    }
}
