package testsupport

import ahzy.common.callbacks.AhzyLib
import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.ConfigurationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import com.tencent.mm.opensdk.channel.a.b as WxChecksum
import com.tencent.mm.opensdk.constants.Build as WxBuild
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Runs the main looper (its clock too), letting background work post to it, until [done] or 8 s; returns done(). */
fun idleUntil(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 8000
    while (System.currentTimeMillis() < end) {
        if (done()) return true
        // Advances the main looper's own clock too, so delayed posts come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Gives background threads real time to finish and post to the main looper.
        Thread.sleep(20)
    }
    // One last check, so a result posted during the final sleep still counts.
    return done()
}

/** The camera screen's needs: GPUImageView asks for GLES 2, the preview for the camera permission. */
fun allowCameraScreen(app: Application) {
    shadowOf(app.getSystemService(ActivityManager::class.java))
        .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
}

/** Writes a 4×4 PNG to [file] (making its folder). */
fun writePng(file: File): File = file.apply {
    parentFile?.mkdirs()
    outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** An SMS sign-in through AhzyLib and the backend stand-in; the callback's success, or null if it never came. */
fun smsSignIn(phone: String): Boolean? {
    var result: Boolean? = null
    runBlocking {
        val uuid = AhzyLib.sendLoginPhoneCode(phone)
        // The code must have been sent first; if smsCode gives null for this phone, !! throws.
        AhzyLib.loginWithPhoneCode(phone, uuid, TestBackend.server.smsCode(phone)!!) { ok, _, _ -> result = ok }
    }
    idleUntil { result != null }
    return result
}

const val WECHAT = "com.tencent.mm"

/** Installs WeChat, signed as the OpenSDK expects; with [payEntry] it declares its pay entry too. */
fun installWeChat(app: Application, payEntry: Boolean = false) {
    // Read from the OpenSDK itself, so the installed signature is the one that SDK compares
    // against.
    val weChatSignature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
        .apply { isAccessible = true }.get(null) as String
    shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = WECHAT
        if (payEntry) applicationInfo = ApplicationInfo().apply {
            packageName = WECHAT
            metaData = Bundle().apply {
                putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity")
            }
        }
        @Suppress("DEPRECATION")
        signatures = arrayOf(Signature(weChatSignature))
    })
}

/** WeChat's signed OpenSDK reply [resp] to the app id wx-test-app, for the app's entry activity [target]. */
fun weChatReply(app: Application, target: Class<out Activity>, resp: BaseResp): Intent {
    // The appid must equal the one TestApp passes to initWeChatLoginPay.
    val content = "weixin://sendresp?appid=wx-test-app"
    return Intent(app, target)
        .putExtras(Bundle().also { resp.toBundle(it) })
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", WxBuild.SDK_INT)
        .putExtra("_mmessage_appPackage", WECHAT)
        .putExtra("_mmessage_checksum", WxChecksum.a(content, WxBuild.SDK_INT, WECHAT))
}

/** An activity that asks for a sign-in or opens the VIP page as MainAct does. */
class CallerAct : ComponentActivity() {
    val loginLauncher by lazy { AhzyLoginActivity.LoginResultLauncherLifecycleObserver(activityResultRegistry) }
    val vipLauncher by lazy { AhzyVipFragment.VipResultLauncherLifecycleObserver(activityResultRegistry) }
    var outcome: String? = null

    /**
     * The observers are added in onCreate so they follow the lifecycle from its start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(loginLauncher)
        lifecycle.addObserver(vipLauncher)
    }
}

/** The finished [page]'s result, asked for by [request], reaches [caller]. */
fun returnToCaller(caller: Activity, request: Intent, page: Activity) {
    // Robolectric does not deliver the result itself: the page must have finished, and its code
    // and intent are handed to the caller here.
    assertTrue(page.isFinishing)
    shadowOf(caller).receiveResult(request, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    // Runs the result callbacks the delivery posted.
    shadowOf(Looper.getMainLooper()).idle()
}
