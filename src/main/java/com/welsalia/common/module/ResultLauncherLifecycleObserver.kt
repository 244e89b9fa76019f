package com.welsalia.common.module

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Starts a page for a result under [key]; add it to the caller's lifecycle (it registers there when
 * the caller is created). RESULT_OK runs the success action, anything else the other one.
 */
open class ResultLauncherLifecycleObserver(private val registry: ActivityResultRegistry, private val key: String) :
    DefaultLifecycleObserver {

    /**
     * Set in onCreate. Calling launch before the owner is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * These actions are kept from the latest launch. A second launch before the first result
     * arrives replaces the first one's actions.
     */
    private var onSuccess: (() -> Unit)? = null
    private var onOther: (() -> Unit)? = null

    override fun onCreate(owner: LifecycleOwner) {
        // Registering with an owner must happen before it is started, and onCreate keeps to that.
        // The key must be unique within the registry.
        launcher = registry.register(key, owner, ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) onSuccess?.invoke() else onOther?.invoke()
        }
    }

    fun launch(intent: Intent, onSuccess: () -> Unit, onOther: () -> Unit) {
        this.onSuccess = onSuccess
        this.onOther = onOther
        launcher.launch(intent)
    }
}

/** The context of a caller that is a Fragment or an Activity. */
internal fun contextOf(owner: LifecycleOwner): Context =
    if (owner is Fragment) owner.requireContext() else owner as Context
