/*
 * Dialog button handler that ends the whole process with System.exit(0), whichever button was
 * pressed, so normal activity teardown is skipped.
 */
package com.dordelia.torch.flashlight.easy;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    ExitDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
