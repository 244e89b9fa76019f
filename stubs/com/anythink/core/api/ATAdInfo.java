// Stand-in for TopOn's ATAdInfo (com.anythink.core.api), which no registry here serves: the
// facts of a shown ad that the app's ad tracking reads.
package com.anythink.core.api;

public class ATAdInfo {
    private final int networkFirmId;
    private final String topOnPlacementId;
    private final String adsourceId;
    private final double ecpm;

    public ATAdInfo(int networkFirmId, String topOnPlacementId, String adsourceId, double ecpm) {
        this.networkFirmId = networkFirmId;
        this.topOnPlacementId = topOnPlacementId;
        this.adsourceId = adsourceId;
        this.ecpm = ecpm;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getTopOnPlacementId() {
        return topOnPlacementId;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    public double getEcpm() {
        return ecpm;
    }

    @Override
    public String toString() {
        return "ATAdInfo{networkFirmId=" + networkFirmId + ", placementId=" + topOnPlacementId
                + ", adsourceId=" + adsourceId + ", ecpm=" + ecpm + "}";
    }
}
