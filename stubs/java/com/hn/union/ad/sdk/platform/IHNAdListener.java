package com.hn.union.ad.sdk.platform;

/**
 * Stand-in for the union ad SDK's listener of one ad slot.
 */
public interface IHNAdListener {
    void onAdShow();

    void onAdFailed(HNAdError error);

    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
