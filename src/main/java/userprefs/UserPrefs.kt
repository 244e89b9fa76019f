/*
 * Keeps per-user app state in a private SharedPreferences file named after the package. It holds
 * the signed-in User as Moshi JSON, an agreement flag, one-shot first-launch and first-login
 * flags, and a counter for update prompts. The User is decoded once and cached in memory. saveUser
 * and clearUser update that cache and write with commit, while the flag writes use apply. Moshi is
 * resolved from Koin on each encode or decode, so Koin must be started before a user is read or
 * saved.
 */
package userprefs

import org.koin.java.KoinJavaComponent.inject
import android.content.Context
import android.content.SharedPreferences
import android.text.format.DateUtils
import com.welsalia.common.data.bean.User
import java.util.Calendar
import java.util.Locale
import com.squareup.moshi.Moshi

object UserPrefs {

    private const val keyUser = "sp_user"
    private const val keyAgreement = "sp_is_agreement"
    private const val keyFirstLaunch = "sp_is_first_launch"
    private const val keyFirstLogin = "sp_is_first_login"
    private const val keyUpdateTipTimes = "sp_update_dialog_tip_times"
    private const val keyUpdateTipLastTime = "sp_update_dialog_tip_last_time"

    private var cachedUser: User? = null


    private fun getPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    fun getUser(context: Context): User? {
        // A null cache is filled again on every call, so with no stored user each call rereads the
        // prefs.
        if (cachedUser == null) {
            cachedUser = getPrefs(context).getString(keyUser, null)?.let { s ->
                inject<Moshi>(Moshi::class.java).value.adapter(User::class.java).fromJson(s)
            }
        }
        return cachedUser
    }

    fun isAgreed(context: Context): Boolean {
        return getPrefs(context).getBoolean(keyAgreement, false)
    }

    /**
     * Returns true only while the stored flag is still unset, then stores false so that later
     * calls return false.
     */
    fun consumeFirstLaunch(context: Context): Boolean {
        val first = getPrefs(context).getBoolean(keyFirstLaunch, true)
        if (first) {
            getPrefs(context).edit().putBoolean(keyFirstLaunch, false).apply()
        }
        return first
    }

    fun consumeFirstLogin(context: Context): Boolean {
        val first = getPrefs(context).getBoolean(keyFirstLogin, true)
        if (first) getPrefs(context).edit().putBoolean(keyFirstLogin, false).apply()
        return first
    }

    /**
     * 判断是否还可以显示更新提示弹框，可以则记录显示次数和时间并返回 true
     * 次数用完后，距上次记录超过一天则重置次数
     */
    fun shouldShowUpdateTip(context: Context, tipTimesEveryday: Int): Boolean {
        val sp = getPrefs(context)
        val editor = sp.edit()
        val updateTipTimes = sp.getInt(keyUpdateTipTimes, 0)
        val updateTipLastTime = sp.getLong(keyUpdateTipLastTime, 0)
        // Example with tipTimesEveryday 3: calls one to three store counts 1, 2 and 3 and stamp
        // the time. Later calls return false until more than a day has passed since the last
        // stamp. Then the count resets to 0 and the call returns true, which leaves three more
        // showings.
        if (updateTipTimes < tipTimesEveryday) {
            editor.putInt(keyUpdateTipTimes, updateTipTimes + 1).apply()
            editor.putLong(keyUpdateTipLastTime, Calendar.getInstance(Locale.CHINA).timeInMillis)
            editor.apply()
            return true
        }
        val currentTimeMillis = Calendar.getInstance(Locale.CHINA).timeInMillis
        val between = currentTimeMillis - updateTipLastTime
        if (between > DateUtils.DAY_IN_MILLIS) {
            editor.putInt(keyUpdateTipTimes, 0)
            editor.putLong(keyUpdateTipLastTime, Calendar.getInstance(Locale.CHINA).timeInMillis)
            editor.apply()
            return true
        }
        return false
    }


    fun clearUser(context: Context) {
        cachedUser = null
        getPrefs(context).edit().remove(keyUser).commit()
    }

    fun setAgreed(context: Context) {
        getPrefs(context).edit().putBoolean(keyAgreement, true).apply()
    }

    fun saveUser(context: Context, user: User) {
        cachedUser = user
        getPrefs(context).edit()
            .putString(
                keyUser,
                inject<Moshi>(Moshi::class.java).value.adapter(User::class.java).toJson(user)
            )
            .commit()
    }
}
