package com.welsalia.common.module.mine.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.rainy.base.FragmentHostAct

/**
 * The VIP page's base, shown in [FragmentHostAct]. The page ends its activity with RESULT_OK once a
 * purchase succeeded and with RESULT_CANCELED when it is left; [startVip] hands that to the caller.
 */
abstract class AhzyVipFragment : Fragment() {

    /** Ends the page, telling the caller whether a purchase succeeded. */
    protected fun finishVip(success: Boolean) {
        activity?.run {
            setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Starts the VIP page for a result; add it to the caller's lifecycle (it registers there when the
     * caller is created).
     */
    class VipResultLauncherLifecycleObserver(private val registry: ActivityResultRegistry) :
        DefaultLifecycleObserver {

        private lateinit var launcher: ActivityResultLauncher<Intent>
        private var onSuccess: (() -> Unit)? = null
        private var onCancel: (() -> Unit)? = null

        override fun onCreate(owner: LifecycleOwner) {
            launcher = registry.register("ahzy_vip", owner, ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) onSuccess?.invoke() else onCancel?.invoke()
            }
        }

        fun launch(intent: Intent, onSuccess: () -> Unit, onCancel: () -> Unit) {
            this.onSuccess = onSuccess
            this.onCancel = onCancel
            launcher.launch(intent)
        }
    }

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
            val context = if (lifecycleOwner is Fragment) lifecycleOwner.requireContext() else lifecycleOwner as Context
            launcherLifecycleObserver.launch(FragmentHostAct.intentFor(context, buyVipFragmentClazz), onSuccess, onCancel)
        }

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
