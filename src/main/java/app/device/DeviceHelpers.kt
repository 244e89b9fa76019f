package app.device

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** The Umeng channel: the manifest meta-data UMENG_CHANNEL, "test" when it is absent. */
object ChannelUtils {
    fun getUmengChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("UMENG_CHANNEL") ?: "test"
    }
}

object PhoneValidator {
    fun isValid(phone: String): Boolean = Regex("^1\\d{10}$").matches(phone)
}

/** Opens the app's page in a market app. */
object AppStoreHelper {
    fun openMarket(context: Context): Boolean = open(context, "market://details?id=${context.packageName}")

    fun openOtherMarket(context: Context, gotoOtherAppStore: Boolean): Boolean =
        gotoOtherAppStore && open(context, "https://play.google.com/store/apps/details?id=${context.packageName}")

    private fun open(context: Context, url: String): Boolean = try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
