/*
 * Gives short top-level names to helpers from app.util and to a few Android platform lookups. Most
 * entries are getters or one-line functions that forward their arguments unchanged and cache
 * nothing, so each access repeats the underlying check. Several read from the application object
 * returned by Utils.getApp(). The others call system services or MimeTypeMap directly. No call
 * order is needed between them.
 */
package app.util2

import android.app.ActivityManager
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Process
import android.util.Patterns
import android.webkit.MimeTypeMap
import app.util.ActivityLauncher
import app.util.AppInfoUtils
import app.util.HtmlUtils
import app.util.ImageUtils
import app.util.RomUtils
import app.util.ScreenUtils
import app.util.ThreadUtils
import app.util.TimeUtils
import app.util.Utils
import java.io.IOException

//////////////////////////////////////////////////// -------------->  util->RomUtils
val isSamsung:Boolean
    get() = RomUtils.isSamsung()
/**
 * Each brand check calls RomUtils again on every read, so a result is never stored here.
 */
val isXiaomi:Boolean
    get() = RomUtils.isXiaomi()
val isVivo:Boolean
    get() = RomUtils.isVivo()
val isLenovo:Boolean
    get() = RomUtils.isLenovo()
val isHtc:Boolean
    get() = RomUtils.isHtc()
val isSony:Boolean
    get() = RomUtils.isSony()
val isGionee:Boolean
    get() = RomUtils.isGionee()
val isMotorola:Boolean
    get() = RomUtils.isMotorola()
val isGoogle:Boolean
    get() = RomUtils.isGoogle()

////////////////////////////////////////////////// ---------------> Patterns
val String.isEmail:Boolean
    get() = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Hands the bitmap and path to ImageUtils.save and returns its result as a Bitmap.
 */
fun Bitmap.saveBitmap(path:String): Bitmap = ImageUtils.save(this,path)
/////////////////////////////////////////////////// ------------------>ThreadUtils
fun postDelayed(delay:Long?=null,action:() -> Unit) { ThreadUtils.post(delay,action) }

//////////////////////////////////////////////// -------------------->ImageUtils
@Throws(IOException::class)
fun Bitmap.saveImage(fileName:String,relativePath:String? = null,quality:Int = 75) = ImageUtils.insertImage(this,fileName,relativePath,quality)

/////////////////////////////////////////////// ------------------------->ActivityLauncher
@Throws(IOException::class)
fun insertFile(fileName:String,filePath:String,relativePath:String? = null): Uri? = ActivityLauncher.insertFile(fileName,filePath,relativePath)
/**
 * The optional Intent-receiver block goes to ActivityLauncher unchanged, including when it is
 * null.
 */
fun launchActivity(cls: Class<*>,block: (Intent.() -> Unit)? = null) { ActivityLauncher.launch(cls,block) }
/////////////////////////////////////////////////// ----------------------> TimeUtils
fun getNowString(pattern:String = "yyyy-MM-dd HH:mm:ss" ) = TimeUtils.getNowString(pattern)
/**
 * Unlike its neighbours, this needs an explicit pattern, which must describe dateString's layout.
 */
fun string2Millis(dateString:String,pattern:String) = TimeUtils.string2Millis(dateString,pattern)
/**
 * Its default pattern is the same one getNowString uses.
 */
fun milliseconds2String(time:Long,pattern: String = "yyyy-MM-dd HH:mm:ss") = TimeUtils.millis2String(time,pattern)
/**
 * With the default "HH" pattern, the hour is on a 24-hour clock.
 */
fun getNowHour(pattern:String = "HH") = TimeUtils.getNowHour(pattern)
/**
 * The default date is built at each call from the current time, using a pattern different from
 * getNowString's default.
 */
fun getWeekdayOfDate(nowDay:String = TimeUtils.getNowString("yyyy年MM月dd日")) = TimeUtils.getWeekday(nowDay)
fun getWeekdayNow() = TimeUtils.getWeekdayNow()
/**
 * currentTime is taken at call time by default; passing a value measures the span against that
 * reference instead.
 */
fun getFriendlyTimeSpan(endTime:Long, isShowTwo:Boolean = true,currentTime:Long = System.currentTimeMillis()) = TimeUtils.getFriendlyTimeSpan(endTime,isShowTwo,currentTime)
/////////////////////////////////////////////////// ---------------------> AppInfoUtils
fun getLanguage() = AppInfoUtils.getLanguage()
/**
 * Lowercases the text after the last dot, so "Photo.JPG" looks up "jpg" and "a.tar.gz" looks up
 * "gz". A name with no dot looks up "". MimeTypeMap returns null for an extension it does not
 * know.
 */
fun getFileMimeType(fileName:String) = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substringAfterLast('.', "").lowercase())
val appIcon:Drawable
    /**
     * Marks the getter so Java callers see the checked NameNotFoundException.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    get() = AppInfoUtils.getAppIcon()
fun getAppName()= AppInfoUtils.getAppName()
fun getAppVersionCode() = AppInfoUtils.getVersionCode()
fun getAppVersionName() = AppInfoUtils.getVersionName()

/**
 * Resources come from the application context, so they follow the app's configuration.
 */
val resources: Resources
    get() = Utils.getApp().resources

/**
 * Resources.getSystem() supplies display metrics in pixels without needing an app context.
 */
val screenWidth:Int get() = Resources.getSystem().displayMetrics.widthPixels
val screenHeight:Int get() = Resources.getSystem().displayMetrics.heightPixels
///////////////////////////////////////////////////// -------->ScreenUtils
val romType: Int
    get() = ScreenUtils.getRomType()
fun getRomMajorVersion(): Int = ScreenUtils.getRomMajorVersion()
val isRomMiuiV5: Boolean
    get() = ScreenUtils.isRomMiuiV5()
////////////////////////////////////////////////////// ----> RomUtils
val romInfo:RomUtils.RomInfo
    get() = RomUtils.getRomInfo()
/**
 * These ROM checks forward to RomUtils and are evaluated again on every read.
 */
val isRomHarmony:Boolean
    get() = RomUtils.isRomHarmony()
val isRomEmui:Boolean
    get() = RomUtils.isRomEmui()
val isRomFlyme:Boolean
    get() = RomUtils.isRomFlyme()
val isRomOneUi:Boolean
    get() = RomUtils.isRomOneUi()
val isRomColorOs:Boolean
    get() = RomUtils.isRomColorOs()
val isRomSmartisanOs:Boolean
    get() = RomUtils.isRomSmartisanOs()
val isRomNubiaOs:Boolean
    get() = RomUtils.isRomNubiaOs()
val isRomLeEcoOs:Boolean
    get() = RomUtils.isRomLeEcoOs()
val isRomZteOs:Boolean
    get() = RomUtils.isRomZteOs()
/**
 * This and isRomPrivileged report what RomUtils finds about the app's install status.
 */
val isRomSystemApp:Boolean
    get() = RomUtils.isRomSystemApp()
val isRomPrivileged:Boolean
    get() = RomUtils.isRomPrivileged()
//////////////////////////////////////////////// --------->ApplicationInfo, ActivityManager
val isAppDebuggable: Boolean
    get() = Utils.getApp().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
/**
 * runningAppProcesses can be null; the safe call and "== true" turn that into false. A process
 * matches only when both its pid equals this process's and its importance is foreground.
 */
fun isAppInForeground(context: Context):Boolean = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
    ?.any { it.pid == Process.myPid() && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND } == true
//////////////////////////////////////////////// --------->UiModeManager
val isAppRunningOnTv:Boolean
    get() = (Utils.getApp().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
//////////////////////////////////////////////// ---------->HtmlUtils
fun fillHtmlIntoSpan(into:String, flags:Int = 0){
    // Passes into and flags (default 0) to HtmlUtils.fillHtml. The function returns Unit.
    HtmlUtils.fillHtml(into,flags)
}
