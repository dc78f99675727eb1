package com.dordelia.torch.flashlight.easy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;
import java.util.function.BooleanSupplier;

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
        Class<? extends HomeActivity> activity;
        try {
            activity = Class.forName(launcher.getComponent().getClassName())
                    .asSubclass(HomeActivity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the manifest's launcher activity is missing", e);
        }
        ActivityController<HomeActivity> controller =
                (ActivityController<HomeActivity>) Robolectric.buildActivity(activity, launcher).setup();
        finishCameraInit();
        return controller;
    }

    /** Waits for CameraInitThread to post its work, then runs it on the main looper. */
    private static void finishCameraInit() {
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

    /** Polls, for at most five seconds, while the torch threads run on their own. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
        return true;
    }

    /** Number of flash modes set once the flash has been left alone for 400 ms. */
    static int settledFlashChanges() throws InterruptedException {
        int before;
        do {
            before = FlashCamera.FLASH_MODES.size();
            Thread.sleep(400);
        } while (FlashCamera.FLASH_MODES.size() != before);
        return before;
    }

    /**
     * Runs the action with System.exit refused, as it would end the test JVM. Returns the status
     * the app tried to exit with, or -1.
     */
    static int exitStatusOf(Runnable action) {
        final int[] status = {-1};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int exitStatus) {
                status[0] = exitStatus;
                throw new SecurityException("exit refused in tests");
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            action.run();
        } catch (SecurityException refused) {
            // the app's own exit call
        } finally {
            System.setSecurityManager(before);
        }
        return status[0];
    }
}
