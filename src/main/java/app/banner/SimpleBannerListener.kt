/*
 * Gives every banner callback an empty body, so a subclass overrides only the events it needs and
 * can be passed to BannerAdManager.loadBanner.
 */
package app.banner

import com.anythink.banner.api.ATBannerListener
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

open class SimpleBannerListener : ATBannerListener {
    override fun onBannerLoaded() {}

    override fun onBannerFailed(error: AdError?) {}

    override fun onBannerClicked(info: ATAdInfo?) {}

    override fun onBannerShow(info: ATAdInfo?) {}

    override fun onBannerClose(info: ATAdInfo?) {}

    override fun onBannerAutoRefreshed(info: ATAdInfo?) {}

    override fun onBannerAutoRefreshFail(error: AdError?) {}
}
