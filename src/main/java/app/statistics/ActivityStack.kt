/*
 * Tracks every activity between its creation and destruction in a process-wide set, so finishAll
 * can finish all of them at once. register must run on the Application before activities start,
 * because only activities created after the callbacks are installed join the set.
 */
package app.statistics

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityStack {
    private val activities = mutableSetOf<Activity>()

    fun finishAll() {
        // The set is not cleared here; each activity leaves it only through onActivityDestroyed.
        activities.forEach { it.finish() }
    }

    fun register(context: Application) {
        context.registerActivityLifecycleCallbacks(ActivityTracker())
    }

    private class ActivityTracker : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            //nop
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            //nop
        }

        override fun onActivityPaused(activity: Activity) {
            //nop
        }

        override fun onActivityStarted(activity: Activity) {
            //nop
        }

        override fun onActivityStopped(activity: Activity) {
            //nop
        }

    }
}
