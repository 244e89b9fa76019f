package app.device

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** The Umeng channel: the manifest meta-data UMENG_CHANNEL, "test" when it is absent. */
object ChannelUtils {
    fun getUmengChannel(context: Context): String = metaData(context, "UMENG_CHANNEL") ?: "test"

    /** The app's manifest meta-data [key], or null. */
    fun metaData(context: Context, key: String): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getString(key)
}

object PhoneValidator {
    /**
     * Matches exactly 11 digits with a leading 1, such as 13800000000. Spaces, + or a country code
     * fail.
     */
    fun isValid(phone: String): Boolean = Regex("^1\\d{10}$").matches(phone)
}

/** Opens the app's page in a market app. */
object AppStoreHelper {
    fun openMarket(context: Context): Boolean = open(context, "market://details?id=${context.packageName}")

    /**
     * Tries the Play Store web page only when gotoOtherAppStore is true; otherwise it returns
     * false without trying.
     */
    fun openOtherMarket(context: Context, gotoOtherAppStore: Boolean): Boolean =
        gotoOtherAppStore && open(context, "https://play.google.com/store/apps/details?id=${context.packageName}")

    /**
     * Only ActivityNotFoundException is caught; other failures propagate.
     */
    private fun open(context: Context, url: String): Boolean = try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
