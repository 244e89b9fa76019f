/*
 * Tracks the activity most recently created or resumed, so other code can read it through
 * currentActivity, and forgets it when that activity is destroyed.
 */
package arch

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Activity lifecycle callbacks that remember the resumed activity. */
open class ArchActivityCallbacks : Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // The field is cleared only when the destroyed activity is the one held, so destroying a
        // background activity leaves the current one in place.
        if (currentActivity === activity) currentActivity = null
    }
}
