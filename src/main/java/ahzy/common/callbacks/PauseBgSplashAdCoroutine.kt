/*
 * Waits 30 seconds, then resumes the background splash ad through AhzyLib.
 */
package ahzy.common.callbacks

import kotlinx.coroutines.delay

suspend fun pauseBgSplashAdCoroutine() {
    delay(30000)
    AhzyLib.resumeBgSplashAd()
}
