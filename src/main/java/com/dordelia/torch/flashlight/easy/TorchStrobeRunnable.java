/*
 * Strobes the torch on a worker thread by switching between a torch-mode and an off-mode parameter
 * set, splitting each 100 ms cycle by dutyCycle. BrightnessSeekListener writes dutyCycle while the
 * loop runs, and setting stopRequested ends it.
 */
package com.dordelia.torch.flashlight.easy;

import android.hardware.Camera;

class TorchStrobeRunnable implements Runnable {
    /**
     * Milliseconds the flash stays off per 100 ms cycle; for example, 30 gives 70 ms on and 30 ms
     * off. It must stay within 0 to 100, because Thread.sleep throws on a negative value and the
     * catch then ends the loop.
     */
    int dutyCycle;
    volatile boolean stopRequested;

    final HomeActivity activity;

    TorchStrobeRunnable(HomeActivity activity) {
        this.activity = activity;
        stopRequested = false;
    }

    @Override
    public void run() {
        try {
            if (HomeActivity.camera == null) HomeActivity.camera = Camera.open();
            if (activity.cameraParams == null) activity.cameraParams = HomeActivity.camera.getParameters();
            Camera.Parameters onParams = HomeActivity.camera.getParameters();
            // offParams is the activity's cached object, so setting FLASH_MODE_OFF here also
            // changes activity.cameraParams.
            Camera.Parameters offParams = activity.cameraParams;
            onParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            offParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            try {
                while (!stopRequested) {
                    // startPreview follows each setParameters call; any camera error silently
                    // stops the strobe.
                    HomeActivity.camera.setParameters(onParams);
                    HomeActivity.camera.startPreview();
                    Thread.sleep(100 - dutyCycle);
                    HomeActivity.camera.setParameters(offParams);
                    HomeActivity.camera.startPreview();
                    Thread.sleep(dutyCycle);
                }
            } catch (Throwable t) {
            }
        } catch (Exception e) {
        }
    }
}
