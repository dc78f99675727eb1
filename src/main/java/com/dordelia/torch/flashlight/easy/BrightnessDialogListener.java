/*
 * Dialog button handler for HomeActivity that reveals the legacy frame and raises the window to
 * full brightness, whichever button index arrives in which.
 */
package com.dordelia.torch.flashlight.easy;

import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

class BrightnessDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    BrightnessDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        FrameLayout legacy = (FrameLayout) activity.findViewById(R.id.legacy);
        legacy.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // screenBrightness runs from 0 to 1, with negative values meaning the system default; 1f
        // forces the maximum for this window only and leaves the system setting unchanged.
        layoutParams.screenBrightness = 1f;
        activity.getWindow().setAttributes(layoutParams);
    }
}
