/*
 * Click handler attached to the feedback screen's attach view; onClick has an empty body, so a tap
 * there changes nothing.
 */
package com.dordelia.torch.flashlight.easy;

import android.view.View;

class AttachClickListener implements View.OnClickListener {
    final FeedBackActivity activity;

    AttachClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
