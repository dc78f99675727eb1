/*
 * Copies the seek bar progress into HomeActivity's blinkDelay and pendingValue. While a strobe is
 * running, it also copies it into dutyCycle, so the loop uses the new split on its next cycle.
 */
package com.dordelia.torch.flashlight.easy;

import android.widget.SeekBar;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final HomeActivity activity;

    BrightnessSeekListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so programmatic setProgress calls update these fields too; for
        // example, progress 20 gives the strobe 80 ms on and 20 ms off.
        activity.blinkDelay = progress;
        activity.pendingValue = progress;
        try {
            if (null != HomeActivity.strobeTask) {
                HomeActivity.strobeTask.dutyCycle = activity.blinkDelay;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
