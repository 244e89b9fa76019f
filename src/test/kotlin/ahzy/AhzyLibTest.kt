package ahzy

import ahzy.common.callbacks.AhzyLib
import androidx.test.core.app.ApplicationProvider
import app.ads.AdOptionManager
import backend.AdOp
import backend.Update
import kotlinx.coroutines.runBlocking
import net.NetConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import testsupport.TestApp
import testsupport.TestBackend
import userprefs.UserPrefs

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AhzyLibTest {
    private val app: TestApp = ApplicationProvider.getApplicationContext()
    private val server = TestBackend.server

    private fun smsLogin(phone: String) = runBlocking {
        val uuid = AhzyLib.sendLoginPhoneCode(phone)
        var result: Boolean? = null
        AhzyLib.loginWithPhoneCode(phone, uuid, server.smsCode(phone)!!) { ok, _, _ -> result = ok }
        repeat(100) { if (result == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        result
    }

    @Test
    fun loginReplyStoresUserNotVip_logoutClearsIt() {
        assertEquals(true, smsLogin("13800000001"))
        assertTrue(AhzyLib.isUserLoggedIn(app))
        assertFalse(AhzyLib.isUserVip(app))
        assertNotNull(NetConfig.headerParams["Authorization"])
        assertNotNull(runBlocking { AhzyLib.getCurrentUser() })

        runBlocking { AhzyLib.logout() }
        assertNull(AhzyLib.getUser(app))
        assertNull(UserPrefs.getUser(app))
        assertNull(NetConfig.headerParams["Authorization"])
    }

    @Test
    fun updateTipOnlyForNewerVersion() = runBlocking {
        server.updateInfo = Update(versionCode = 11, content = "new", tipsStatus = true)
        // AhzyLib asks once a process; another test's screen may have asked already.
        AhzyLib::class.java.getDeclaredField("updateInfo").apply { isAccessible = true }.set(AhzyLib, null)
        assertTrue(AhzyLib.isNeedTipUpdate())
    }

    @Test
    fun adOptionsSwitchOperations() {
        server.adOps["upload_log"] = AdOp(onlineStatus = "1")
        server.adOps["bg_splash_ad"] = AdOp(onlineStatus = "0", memberStatus = "1")
        var loaded = false
        app.onPolicyAgreed { loaded = true }
        repeat(200) { if (!loaded) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertTrue(loaded)
        assertTrue(AdOptionManager.isOperationEnabled("upload_log"))
        assertFalse(AdOptionManager.isOperationEnabled("bg_splash_ad"))
        assertFalse(AdOptionManager.isOperationEnabled("interactive_ad_banner"))
    }
}
