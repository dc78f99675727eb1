/*
 * Hides a view at the end of an animation by setting it INVISIBLE after the superclass callback
 * runs, so the view still occupies its layout slot.
 */
package com.dordelia.torch.flashlight.easy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewOnEndListener extends AnimatorListenerAdapter {
    final HomeActivity activity;

    private final View view;

    HideViewOnEndListener(HomeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.INVISIBLE);
    }
}
