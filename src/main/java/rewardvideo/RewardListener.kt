package rewardvideo

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener

/**
 * No-op base for all six playback callbacks, so callers override only the events they need.
 * RewardVideoController forwards each event here before tracking it.
 */
open class RewardListener : ATRewardVideoAutoEventListener() {
    override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo?) {
        // Called when a video begins playing
    }

    override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo?) {
        // Called when a video finishes playing
    }

    override fun onRewardedVideoAdPlayFailed(adError: AdError?, atAdInfo: ATAdInfo?) {
        // Called when a video has failed to play
    }

    override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo?) {
        // Called when a rewarded ad is closed

    }

    override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo?) {
        // Called when an ad is clicked.
    }

    override fun onReward(atAdInfo: ATAdInfo?) {
        // Called when the rewarded ad is eligible for rewarding
    }
}
