/*
 * Opens the privacy policy page through AppUtils.openUrl, using HomeActivity's context, whenever
 * the bound view is clicked.
 */
package com.dordelia.torch.flashlight.easy;

import android.view.View;

import com.dordelia.torch.flashlight.easy.util.AppUtils;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final HomeActivity activity;

    PrivacyPolicyClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String privacyUrl = "http://policy.example/privacy/pp.html";
        AppUtils.openUrl(activity.context, privacyUrl);
    }
}
