/*
 * Animator callback that sets the given view INVISIBLE when its animation ends, after the
 * superclass callback. Unlike GONE, this stops drawing the view but keeps its layout space.
 */
package com.dordelia.torch.flashlight.easy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewAnimatorListener extends AnimatorListenerAdapter {
    final HomeActivity activity;

    private final View view;


    HideViewAnimatorListener(HomeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.INVISIBLE);
    }
}
