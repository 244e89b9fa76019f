/*
 * QQ login contract: initialize with an app id, start login from an activity with a result
 * callback, and pass the activity's results in through onActivityResult.
 */
package sdk.platform

import android.app.Activity
import android.content.Intent
import com.welsalia.common.data.bean.QqLoginInfoBean

interface QqLoginSdk {
    fun init(appId: String)
    fun loginQq(activity: Activity, callback: (success: Boolean, data: QqLoginInfoBean?, type: Int?, throwable: Throwable?) -> Unit)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
