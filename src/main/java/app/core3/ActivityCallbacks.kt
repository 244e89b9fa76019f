/*
 * Process-wide registries: a set of AppCompatActivity extension lambdas and a set of lifecycle
 * observers.
 */
package app.core3

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver

object ActivityCallbacks {
    var activityHooks = mutableSetOf<AppCompatActivity.() -> Unit>()
    val lifecycleObservers = mutableSetOf<DefaultLifecycleObserver>()
}
