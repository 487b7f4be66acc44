// Stand-in for Google Mobile Ads' rewarded video (com.google.android.gms.ads.reward.RewardedVideoAd).
// There is no ad service here, so a load always ends in onRewardedVideoAdFailedToLoad (no fill) and
// the ad never becomes loaded. Only a test may fill it, through fillForTest().
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private static final int ERROR_CODE_NO_FILL = 3;

    private RewardedVideoAdListener listener;
    private boolean loaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /**
     * Plays the loaded video to the end: the listener hears it open, start, reward and close, and
     * the ad is used up.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // All four callbacks fire synchronously inside show(), while the SDK plays the video and
        // reports later.
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(new RewardItem());
        listener.onRewardedVideoAdClosed();
    }

    /**
     * Test only, never called by the app: plays the ad network filling the request, so the ad is
     * loaded and the listener hears onRewardedVideoAdLoaded. A following show() rewards.
     */
    public void fillForTest() {
        loaded = true;
        listener.onRewardedVideoAdLoaded();
    }
}
