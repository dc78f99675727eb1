/*
 * Dismisses HomeActivity's aboutDialog on click; the dialog must already exist, because a null
 * aboutDialog throws here.
 */
package com.dordelia.torch.flashlight.easy;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final HomeActivity activity;

    CloseClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.aboutDialog.dismiss();
    }
}
