package com.welsalia.common.module.mine.vip

import android.app.Activity
import androidx.activity.result.ActivityResultRegistry
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.rainy.base.FragmentHostAct
import com.welsalia.common.module.ResultLauncherLifecycleObserver
import com.welsalia.common.module.contextOf

/**
 * The VIP page's base, shown in [FragmentHostAct]. The page ends its activity with RESULT_OK once a
 * purchase succeeded and with RESULT_CANCELED when it is left; [startVip] hands that to the caller.
 */
abstract class AhzyVipFragment : Fragment() {

    /** Ends the page, telling the caller whether a purchase succeeded. */
    protected fun finishVip(success: Boolean) {
        // The activity is null once the fragment is detached; then nothing is set and nothing
        // finishes.
        activity?.run {
            // The result is set before finish() so that it goes back to the caller with the
            // finish.
            setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            finish()
        }
    }

    /** Starts the VIP page for a result; add it to the caller's lifecycle. */
    class VipResultLauncherLifecycleObserver(registry: ActivityResultRegistry) :
        ResultLauncherLifecycleObserver(registry, "ahzy_vip")

    companion object {
        /**
         * Opens the VIP page [buyVipFragmentClazz]; [onSuccess] runs once a purchase succeeded,
         * [onCancel] (by default [onFailOrCancel]) when the page was left without one.
         */
        @JvmStatic
        fun startVip(
            launcherLifecycleObserver: VipResultLauncherLifecycleObserver,
            lifecycleOwner: LifecycleOwner,
            buyVipFragmentClazz: Class<out AhzyVipFragment>,
            onFailOrCancel: () -> Unit = {},
            onCancel: () -> Unit = onFailOrCancel,
            onSuccess: () -> Unit
        ) {
            // The page is FragmentHostAct hosting buyVipFragmentClazz. The observer must already
            // be added to the caller's lifecycle, as its doc asks.
            launcherLifecycleObserver.launch(FragmentHostAct.intentFor(contextOf(lifecycleOwner), buyVipFragmentClazz), onSuccess, onCancel)
        }

        /**
         * This is startVip with onPurchaseCancel as the only non-success path. onFailOrCancel
         * keeps its empty default and is not used.
         */
        @JvmStatic
        fun launchVip(
            launcherLifecycleObserver: VipResultLauncherLifecycleObserver,
            lifecycleOwner: LifecycleOwner,
            fragmentClass: Class<out AhzyVipFragment>,
            onPurchaseSuccess: () -> Unit,
            onPurchaseCancel: () -> Unit
        ) = startVip(launcherLifecycleObserver, lifecycleOwner, fragmentClass, onCancel = onPurchaseCancel, onSuccess = onPurchaseSuccess)
    }
}
