/*
 * Ties a banner container's visibility to ad load results. After a failure it is GONE, so the
 * empty container takes no layout space, and it becomes VISIBLE once an ad loads.
 */
package com.dordelia.torch.flashlight.easy;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class AdVisibilityListener extends AdListener {
    private final RelativeLayout adContainer;

    AdVisibilityListener(RelativeLayout container) {
        this.adContainer = container;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        adContainer.setVisibility(View.VISIBLE);
    }
}
