package com.dordelia.torch.flashlight.easy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as its host does: the application from the manifest, then the manifest's
 * MAIN/LAUNCHER activity, set up, with CameraInitThread's work run on the main looper.
 */
final class AppHost {

    private AppHost() {
    }

    static ActivityController<HomeActivity> launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<HomeActivity> controller =
                Robolectric.buildActivity(HomeActivity.class, launcher).setup();
        finishCameraInit();
        return controller;
    }

    /** Waits for CameraInitThread to post its work, then runs it on the main looper. */
    static void finishCameraInit() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof CameraInitThread) {
                try {
                    thread.join(5000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
