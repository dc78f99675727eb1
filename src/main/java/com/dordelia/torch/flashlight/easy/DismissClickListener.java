/*
 * Closes HomeActivity's aboutDialog when the bound view is clicked; aboutDialog has to be created
 * before any click arrives.
 */
package com.dordelia.torch.flashlight.easy;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final HomeActivity activity;

    DismissClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.aboutDialog.dismiss();
    }
}
