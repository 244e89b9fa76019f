// Stand-in for TopOn's ATSplashAd (com.anythink.splashad.api), which no registry here serves.
// There is no ad network here: every load reports "no ad" to the listener (onNoAdError, posted
// on the main thread as the SDK answers), no ad is ever ready, and show() shows nothing.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {
    /** TopOn's code for a load that returned no ad. */
    private static final String NO_FILL = "4001";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATSplashAdListener listener;

    /**
     * fetchAdTimeout is ignored: loads never time out here, unlike TopOn's, which calls
     * onAdLoadTimeout once it passes.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener,
                      int fetchAdTimeout, String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Scenarios only label the SDK's own statistics, which do not exist here. */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    /** No ad source ever loads here, so there is nothing to report to it. */
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    /** No ad is downloaded here. */
    public void setAdDownloadListener(ATAppDownloadListener listener) {
    }

    /** The size hints of the ad view; no ad view is made here. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public boolean isAdReady() {
        return false;
    }

    public void loadAd() {
        handler.post(() -> {
            ATSplashAdListener l = listener;
            if (l != null) {
                l.onNoAdError(new AdError(NO_FILL, "no ad for placement " + placementId));
            }
        });
    }

    /** Shows the loaded ad; none is ever loaded, so nothing shows. */
    public void show(Activity activity, ViewGroup container) {
    }

    public void show(Activity activity, ViewGroup container, ATSplashSkipInfo skipInfo) {
    }
}
