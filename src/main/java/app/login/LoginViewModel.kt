package app.login

import ahzy.common.callbacks.AhzyLib
import app.core.LoginSession
import android.app.Activity
import android.app.Application
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.config.WebViewArgs
import app.ext.showShortToast
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.User
import java.lang.ref.WeakReference

/**
 * The sign-in page's state (act_login): app name and icon, the agreement tick, the channels offered
 * (the extra "login_channel_list" of enum names, all channels without it) and the sign-in itself.
 */
class LoginViewModel(app: Application, bundle: Bundle) : AndroidViewModel(app) {

    val appName = MutableLiveData(app.applicationInfo.loadLabel(app.packageManager).toString())

    /** Whether the user agreement and privacy policy are ticked. */
    val isAgree = MutableLiveData(false)

    val appIcon = MutableLiveData(app.applicationInfo.icon)

    /**
     * valueOf throws IllegalArgumentException for any name that is not a LoginChannel.
     */
    val channels: List<LoginChannel> =
        bundle.getStringArrayList(WebViewArgs.LOGIN_CHANNEL_LIST_KEY)?.map { LoginChannel.valueOf(it) }
            ?: LoginChannel.values().toList()

    /** The outcome of the sign-in: the user, or the failure with its code and message. */
    val loginResult = MutableLiveData<Result<User>>()

    /** The page the channels start from (QQ needs its activity). */
    private var page: WeakReference<Activity>? = null

    fun attach(activity: Activity) {
        // Held weakly so this view model, which outlives the activity, does not keep it alive.
        page = WeakReference(activity)
    }

    fun onClickAgree(view: View) {
        // Toggles the tick; a null value counts as not ticked.
        isAgree.value = isAgree.value != true
    }

    fun onChannelClick(channel: LoginChannel) {
        // Nothing goes to a channel before the agreement is ticked.
        if (isAgree.value != true) {
            showShortToast(getApplication(), "请先阅读并同意用户协议和隐私政策")
            return
        }
        // With no attach() or a collected page, the click is dropped silently.
        val activity = page?.get() ?: return
        AhzyLib.loginByChannel(activity, channel) { success, user, code, msg ->
            if (success && user != null) LoginSession.userLiveData.postValue(user)
            loginResult.postValue(
                if (success && user != null) Result.success(user)
                else Result.failure(Exception("login failed: $code $msg"))
            )
        }
    }

    companion object {
        /** Tints the agreement tick in the theme's primary colour while it is ticked. */
        @JvmStatic
        fun bindTintPrimaryColor(view: ImageView, tint: Boolean) {
            val value = TypedValue()
            // If the theme has no colorPrimary, the tint is cleared instead of using an unresolved
            // value.
            val resolved = view.context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)
            ImageViewCompat.setImageTintList(
                view,
                if (tint && resolved) ColorStateList.valueOf(value.data) else null
            )
        }
    }
}
