/*
 * Fragment base with navigation helpers that go through this fragment's NavController and apply
 * default transition animations unless the caller overrides them.
 */
package app.core3

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.rainy.mvvm.databinding.R

open class NavigationFragment : Fragment() {
    /**
     * Pops one destination; the Boolean result of navigateUp is discarded.
     */
    fun navigateUp2() {
        findNavController().navigateUp()
    }

    fun navigate2(
        @IdRes id: Int,
        bundle: Bundle? = null,
        enterAnim: Int = R.anim.nav_enter,
        exitAnim: Int = R.anim.nav_exit,
        popEnterAnim: Int = R.anim.nav_pop_enter,
        popExitAnim: Int = R.anim.nav_pop_exit
    ) {
        // All four animations are set on every navigation, so overriding one argument changes only
        // that transition.
        val navOptions = NavOptions
            .Builder()
            .setEnterAnim(enterAnim)
            .setExitAnim(exitAnim)
            .setPopEnterAnim(popEnterAnim)
            .setPopExitAnim(popExitAnim)
            .build()
        findNavController().navigate(id, bundle, navOptions)
    }
}
