package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * Stand-in for one ad slot of the union ad SDK, with no ad network behind it. loadAd makes the
 * slot ready and calls onAdReady through the main looper. showAd on a slot that is not ready loads
 * it; on a ready one it calls onAdShow, and a full-screen ad closes at once: onAdReward for a
 * reward video, then onAdDismissed, and the slot must be loaded again. Banner and feed ads stay
 * ready; setVisibility only logs. The lifecycle calls do nothing.
 */
public class HNAd {
    private static final String TAG = "HNAd";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IHNAdListener listener;
    private final HNAdType type;
    private boolean ready;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String posId) {
        Log.i(TAG, type + " load " + posId);
        handler.post(() -> {
            ready = true;
            listener.onAdReady();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String posId) {
        if (!ready) {
            loadAd(posId);
            return;
        }
        Log.i(TAG, type + " show " + posId);
        listener.onAdShow();
        if (type != HNAdType.BANNER && type != HNAdType.FEED) {
            ready = false;
            if (type == HNAdType.REWARDVIDEO) {
                listener.onAdReward();
            }
            listener.onAdDismissed();
        }
    }

    public void setVisibility(boolean visible) {
        Log.i(TAG, type + " visible " + visible);
    }

    public void onNewIntent(Intent intent) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
