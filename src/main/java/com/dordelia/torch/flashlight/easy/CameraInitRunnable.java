/*
 * Opens the camera on the UI thread, caches its parameters and starts the preview, then runs
 * HomeActivity's setup steps in a fixed order.
 */
package com.dordelia.torch.flashlight.easy;

import android.hardware.Camera;

class CameraInitRunnable implements Runnable {
    final CameraInitThread thread;

    CameraInitRunnable(CameraInitThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        // Camera.open returns null when no back-facing camera exists, and getParameters then
        // throws; the Throwable catch lets the setup calls below still run.
        try {
            HomeActivity.camera = Camera.open();
            thread.activity.cameraParams = HomeActivity.camera.getParameters();
            HomeActivity.camera.startPreview();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // These steps run even when opening failed, in this order: flash check, controls, torch
        // state, settings switch, first-launch check, widget update.
        thread.activity.flashAvailable = thread.activity.hasFlash();


        thread.activity.setupControls();
        thread.activity.restoreTorchState();
        thread.activity.syncSettingsSwitch();
        thread.activity.checkFirstLaunch();
        thread.activity.updateWidget();
    }
}
