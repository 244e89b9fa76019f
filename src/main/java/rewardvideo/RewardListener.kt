package rewardvideo

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener

/**
 * No-op base for all six playback callbacks, so callers override only the events they need.
 * RewardVideoController forwards each event here before tracking it.
 */
open class RewardListener : ATRewardVideoAutoEventListener() {
    override fun onRewardedVideoAdPlayStart(p0: ATAdInfo?) {
        // Called when a video begins playing
    }

    override fun onRewardedVideoAdPlayEnd(p0: ATAdInfo?) {
        // Called when a video finishes playing
    }

    override fun onRewardedVideoAdPlayFailed(adError: AdError?, p1: ATAdInfo?) {
        // Called when a video has failed to play
    }

    override fun onRewardedVideoAdClosed(p0: ATAdInfo?) {
        // Called when a rewarded ad is closed

    }

    override fun onRewardedVideoAdPlayClicked(p0: ATAdInfo?) {
        // Called when an ad is clicked.
    }

    override fun onReward(p0: ATAdInfo?) {
        // Called when the rewarded ad is eligible for rewarding
    }
}
