/*
 * Sharing contract: after init, an activity shares an image, web page, music or video, and cancel
 * takes the activity. Every share method defaults channel and callback to null and flag to true.
 * What a null channel or the flag means is left to the implementation.
 */
package sdk.platform

import android.app.Activity
import android.content.Context

interface ShareSdk {
    enum class ShareChannel {
        Qq,
        QZone,
        WeChat,
        WeChatCircle
    }

    /**
     * Each callback names the channel it concerns, and onError also carries the failure.
     */
    interface ShareCallback {
        fun onStart(channel: ShareChannel)
        fun onSuccess(channel: ShareChannel)
        fun onCancel(channel: ShareChannel)
        fun onError(channel: ShareChannel, throwable: Throwable)
    }

    fun init(context: Context, appId: String, appKey: String, appSecret: String, extra: String)
    /**
     * image and thumb are typed Any, so which object types are accepted is up to the
     * implementation.
     */
    fun shareImage(
        activity: Activity,
        image: Any,
        title: String? = null,
        thumb: Any? = null,
        flag: Boolean = true,
        channel: ShareChannel? = null,
        callback: ShareCallback? = null,
    )

    fun shareH5(
        activity: Activity,
        title: String,
        desc: String,
        url: String,
        thumb: Any? = null,
        flag: Boolean = true,
        channel: ShareChannel? = null,
        callback: ShareCallback? = null,
    )

    fun shareMusic(
        activity: Activity,
        title: String,
        desc: String,
        musicUrl: String? = null,
        dataUrl: String? = null,
        thumb: Any? = null,
        flag: Boolean = true,
        channel: ShareChannel? = null,
        callback: ShareCallback? = null,
    )

    fun shareVideo(
        activity: Activity,
        url: String,
        title: String? = null,
        desc: String? = null,
        thumb: Any? = null,
        flag: Boolean = true,
        channel: ShareChannel? = null,
        callback: ShareCallback? = null,
    )

    fun cancel(activity: Activity)
}
