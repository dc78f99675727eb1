/*
 * Reacts to interstitial ad events for HomeActivity. A failed load is retried through
 * loadInterstitialAd until retryCount reaches 3, and a successful load pins retryCount at 3.
 * Closing the ad either finishes the activity or queues the next ad, depending on
 * settingsDefaultOn.
 */
package com.dordelia.torch.flashlight.easy;

import com.google.android.gms.ads.AdListener;

class AdInterstitialListener extends AdListener {
    final HomeActivity activity;

    AdInterstitialListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (activity.context == null) return;
        // Starting from 0, the failures seen at counts 0, 1 and 2 each trigger a reload, so the
        // chain stops after three reloads.
        if (3 == activity.retryCount) return;

        activity.loadInterstitialAd();
        activity.retryCount++;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Setting the cap here keeps any later failure from starting a retry.
        activity.retryCount = 3;
    }

    @Override
    public void onAdClosed() {
        if (activity.context == null) return;
        if (!activity.settingsDefaultOn) activity.finish();
        else activity.loadInterstitialAd();
    }
}
