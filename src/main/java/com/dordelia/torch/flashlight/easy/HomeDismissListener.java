/*
 * Dismiss listener for a HomeActivity dialog; its onDismiss body is empty, so dismissing triggers
 * no further work.
 */
package com.dordelia.torch.flashlight.easy;

import android.content.DialogInterface;

class HomeDismissListener implements DialogInterface.OnDismissListener {
    final HomeActivity activity;

    HomeDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
