/*
 * Implements both native ad load callbacks as empty, overridable methods, so subclasses handle
 * only the events they need.
 */
package app.nativead

import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeNetworkListener

open class EmptyNativeAdListener : ATNativeNetworkListener {

    override fun onNativeAdLoaded() {

    }

    override fun onNativeAdLoadFail(adError: AdError?) {

    }
}
