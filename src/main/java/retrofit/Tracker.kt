/*
 * Base for components that set themselves up from an Android Context.
 */
package retrofit

import android.content.Context

abstract class Tracker {
    abstract fun initialize(context: Context)
}
