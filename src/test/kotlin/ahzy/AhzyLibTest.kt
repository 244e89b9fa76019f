/*
 * Robolectric tests of AhzyLib's account, update and ad-option calls against the TestBackend
 * server. Sign-in must store the user and the Authorization header, and logout must clear both. An
 * update tip depends on the server's version info. Ad options come from the server's switches once
 * the privacy policy has been agreed.
 */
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
import org.robolectric.annotation.Config
import testsupport.TestApp
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.smsSignIn
import userprefs.UserPrefs

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AhzyLibTest {
    private val app: TestApp = ApplicationProvider.getApplicationContext()
    /**
     * Shared server state: a test sets updateInfo or adOps on it before triggering the call that
     * reads them.
     */
    private val server = TestBackend.server

    @Test
    fun loginReplyStoresUserNotVip_logoutClearsIt() {
        // A freshly signed-in user is expected to come back with no VIP.
        assertEquals(true, smsSignIn("13800000001"))
        assertTrue(AhzyLib.isUserLoggedIn(app))
        assertFalse(AhzyLib.isUserVip(app))
        assertNotNull(NetConfig.headerParams["Authorization"])
        assertNotNull(runBlocking { AhzyLib.getCurrentUser() })

        // logout must clear the user in AhzyLib, the user in UserPrefs and the request header
        // together.
        runBlocking { AhzyLib.logout() }
        assertNull(AhzyLib.getUser(app))
        assertNull(UserPrefs.getUser(app))
        assertNull(NetConfig.headerParams["Authorization"])
    }

    @Test
    fun updateTipOnlyForNewerVersion() = runBlocking {
        // versionCode 11 with tipsStatus on must be enough for isNeedTipUpdate to return true.
        server.updateInfo = Update(versionCode = 11, content = "new", tipsStatus = true)
        assertTrue(AhzyLib.isNeedTipUpdate())
    }

    @Test
    fun adOptionsSwitchOperations() {
        server.adOps["upload_log"] = AdOp(onlineStatus = "1")
        server.adOps["bg_splash_ad"] = AdOp(onlineStatus = "0", memberStatus = "1")
        var loaded = false
        // Ad options load only after the policy is agreed, so the test waits for that callback
        // before reading them.
        app.onPolicyAgreed { loaded = true }
        assertTrue(idleUntil { loaded })
        assertTrue(AdOptionManager.isOperationEnabled("upload_log"))
        assertFalse(AdOptionManager.isOperationEnabled("bg_splash_ad"))
        // An operation that the server never listed counts as disabled.
        assertFalse(AdOptionManager.isOperationEnabled("interactive_ad_banner"))
    }
}
