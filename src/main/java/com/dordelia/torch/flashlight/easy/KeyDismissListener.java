/*
 * Dismisses a dialog when the back key reaches its key listener.
 */
package com.dordelia.torch.flashlight.easy;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyDismissListener implements DialogInterface.OnKeyListener {
    final HomeActivity activity;

    KeyDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            dialog.dismiss();
        }

        // Returning false leaves the key unconsumed, so the dialog's own back handling still runs
        // after the dismiss.
        return false;
    }
}
