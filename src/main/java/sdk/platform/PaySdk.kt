/*
 * Payment contract: initialize, then suspend while an activity pays an order string, returning a
 * nullable, nested result.
 */
package sdk.platform

import android.app.Activity
import android.content.Context

interface PaySdk {
    fun init(context: Context, appId: String, appKey: String)

    suspend fun payOrder(activity: Activity, orderInfo: String): Pair<Boolean, Pair<Int, String?>?>?
}
