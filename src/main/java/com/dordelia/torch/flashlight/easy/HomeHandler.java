/*
 * Message handler for HomeActivity. A message with what 1 switches the torch on through
 * enableTorch, and what 2 reopens the camera and starts blink mode with a delay of 50. Messages
 * that arrive after activity.context is cleared are ignored.
 */
package com.dordelia.torch.flashlight.easy;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.widget.SeekBar;

import com.dordelia.torch.flashlight.easy.util.Logger;

class HomeHandler extends Handler {
    final HomeActivity activity;

    HomeHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.context == null) return;

        if (msg.what == 1) {
            // Removing pending messages with the same what first means a burst of queued requests
            // results in one enable call.
            activity.handler.removeMessages(1);
            activity.enableTorch();
        } else if (msg.what == 2) {
            activity.handler.removeMessages(2);
            try {
                try {
                    HomeActivity.camera = Camera.open();
                    activity.cameraParams = HomeActivity.camera.getParameters();
                    HomeActivity.camera.startPreview();
                } catch (Exception ex) {
                    // A failed open is only logged; the seek bar update and turnOn below still run
                    // with whatever camera state exists.
                    Logger.logDebug("blinkSwitch camera er->" + ex.getLocalizedMessage());
                }
                SeekBar seek = (SeekBar) activity.findViewById(R.id.seekBar);
                // Progress and blinkDelay are both set to 50, so the slider and the value turnOn
                // reads agree.
                seek.setProgress(50);
                activity.blinkDelay = 50;
                activity.turnOn(seek);
            } catch (Exception e) {
            }
        }
    }
}
