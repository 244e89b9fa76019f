/*
 * Static helpers read facts about the running app and device through AppHolder.getApp(), mostly
 * from the app's own PackageInfo. Most getters catch every Throwable and return 0 or an empty
 * string instead of failing. getAppIcon and getPackageInfo have no catch, so their exceptions
 * reach the caller.
 */
package app.util

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.provider.Settings
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

class AppInfoUtils {

    companion object {

        /**
         * 获取应用程序图标类
         */
        fun getAppIcon(): Drawable {
            val info = getPackageInfo()
            val packageManager: PackageManager = AppHolder.getApp().packageManager
            // Unlike the name and version getters, this throws if getPackageInfo fails.
            return info.applicationInfo.loadIcon(packageManager)
        }

        /**
         * 获取应用程序名称
         */
        fun getAppName(): String {
            try {
                val packageInfo = getPackageInfo()
                // labelRes is 0 when the label is a literal string rather than a resource;
                // getString(0) then throws, and the method returns an empty string.
                val labelRes = packageInfo.applicationInfo.labelRes
                return AppHolder.getApp().resources.getString(labelRes)
            } catch (e: Throwable) {
                // ignore
            }
            return ""
        }

        fun readAssetFile(fileName: String): String {
            val stringBuilder = StringBuilder()
            try {
                val assetManager = AppHolder.getApp().assets
                // readLine strips line terminators, so the file "a\nb" comes back as "ab".
                val bf = BufferedReader(InputStreamReader(assetManager.open(fileName)))
                bf.use {
                    while (true) {
                        val str = bf.readLine() ?: break
                        stringBuilder.append(str)
                    }
                }
            } catch (e: IOException) {
                // Returns whatever text was read before the IOException, which can be an empty
                // string.
                e.printStackTrace()
            }

            return stringBuilder.toString()
        }

        /**
         * 获取语言二字码
         * Chinese: ZH(zh)、Spanish: ES(es)、English: EN(en)、Hindi: HI(hi)、Russian: RU(ru)、
         * Portuguese: PT(pt)、Japanese: JA(ja)、German: DE(de)、Korean: KO(ko)、French: FR(fr)
         */
        fun getLanguage(): String {
            return Locale.getDefault().language
        }


        fun getAndroidId(): String {
            return Settings.System.getString(AppHolder.getApp().contentResolver, Settings.Secure.ANDROID_ID)
        }

        /**
         * 获取PackageInfo对象
         */
        fun getPackageInfo(): PackageInfo {
            val packageManager = AppHolder.getApp().packageManager
            // Flags 0 requests only the basic fields, which is enough for the version and
            // application info used here.
            return packageManager.getPackageInfo(AppHolder.getApp().packageName, 0)
        }

        /**
         * 获取版本号
         */
        fun getVersionCode(): Int {
            try {
                return getPackageInfo().versionCode
            } catch (e: Throwable) {
                // ignore
            }
            // 0 stands for any failure, so callers cannot tell a failed lookup from a real code of
            // 0.
            return 0
        }

        /**
         * 获取版本名称
         */
        fun getVersionName(): String {
            try {
                return getPackageInfo().versionName
            } catch (e: Throwable) {
                // ignore
            }
            return ""
        }
    }
}
