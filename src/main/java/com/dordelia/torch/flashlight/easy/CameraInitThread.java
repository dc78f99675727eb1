/*
 * Background thread whose only work is posting CameraInitRunnable to HomeActivity's UI thread, so
 * camera opening and view setup both run there.
 */
package com.dordelia.torch.flashlight.easy;

class CameraInitThread extends Thread {
    final HomeActivity activity;

    CameraInitThread(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    	activity.runOnUiThread(new CameraInitRunnable(this));
    }
}
