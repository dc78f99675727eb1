/*
 * Checks what happens to the torch, its settings and the background notification as the home
 * activity pauses, resumes and is destroyed. Camera is shadowed by FlashCamera, whose FLASH_MODES
 * list is a running record of the torch, and tests clear it before the part they check. Some tests
 * let the torch threads run for real and wait with Thread.sleep or AppHost.waitFor, while others
 * advance the main looper's clock. The @After hook resets openFails and releases the static
 * camera, which would otherwise survive into the next test.
 */
package com.dordelia.torch.flashlight.easy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.widget.FrameLayout;

import com.dordelia.torch.flashlight.easy.util.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPendingIntent;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlashCamera.class)
public class PauseAndSettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stopThreads() {
        FlashCamera.openFails = false;
        HomeActivity.releaseCamera();
    }

    @Test
    public void settingsAreSavedAndStartOnLightsTheNextStart() {
        HomeActivity home = AppHost.launch().get();
        // The two switches write Prefs at once: settings_default_start_on sets the background
        // torch flag, and default_start_on sets the start-on flag.
        home.findViewById(R.id.settings_default_start_on).performClick();
        home.findViewById(R.id.default_start_on).performClick();
        assertTrue(Prefs.isBackgroundOnTorch(context));
        assertTrue(Prefs.isDefaultOnTorch(context));

        // Cleared so that only the next launch's own flash changes are recorded.
        FlashCamera.FLASH_MODES.clear();
        HomeActivity next = AppHost.launch().get();
        assertTrue(((SwitchCompat) next.findViewById(R.id.activeOnTouch)).isChecked());
        assertTrue(((SwitchCompat) next.findViewById(R.id.settings_default_start_on)).isChecked());
        // Right after launch no flash mode has been set. The start-on torch lights only once the
        // looper runs delayed work, within one second here.
        assertNull(FlashCamera.flashMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, FlashCamera.flashMode());

        // A second click must clear the saved start-on setting.
        next.findViewById(R.id.default_start_on).performClick();
        assertFalse(Prefs.isDefaultOnTorch(context));
    }

    @Test
    public void pauseReleasesTheCameraWithoutTheBackgroundSetting() {
        ActivityController<HomeActivity> controller = AppHost.launch();
        // This turns the torch on without the background setting. Pause must then release the
        // camera and post no notification with id 1.
        controller.get().findViewById(R.id.activeOnTouch).performClick();
        Camera camera = HomeActivity.camera;
        controller.pause();
        assertNull(HomeActivity.camera);
        assertTrue(shadowOf(camera).isReleased());
        assertNull(shadowOf(notificationManager()).getNotification(1));
    }

    @Test
    public void backgroundTorchShowsANotificationWhoseCloseButtonReleasesTheCamera() {
        pausedWithTheTorchOnInTheBackground();
        // With the background setting on, the camera stays open through pause and notification 1
        // is shown.
        assertNotNull(HomeActivity.camera);

        Notification notification = shadowOf(notificationManager()).getNotification(1);
        assertEquals(R.layout.notification_layout, notification.contentView.getLayoutId());
        // The RemoteViews are inflated into a throwaway parent so the close button's pending
        // intent can be clicked. Handling it then needs an idle looper.
        notification.contentView.apply(context, new FrameLayout(context))
                .findViewById(R.id.closeOnFlash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(HomeActivity.camera);
        assertNull(shadowOf(notificationManager()).getNotification(1));
    }

    @Test
    public void notificationTapReachesOnNewIntentWhichStopsEverythingAndExits() {
        ActivityController<HomeActivity> controller = pausedWithTheTorchOnInTheBackground();
        HomeActivity home = controller.get();
        // The notification's content intent wraps an intent for HomeActivity. Delivering it as a
        // new intent is expected to switch the torch off, cancel the notification and exit with
        // status 1.
        ShadowPendingIntent tap = shadowOf(
                shadowOf(notificationManager()).getNotification(1).contentIntent);
        assertEquals(HomeActivity.class.getName(),
                tap.getSavedIntent().getComponent().getClassName());

        int exitStatus = AppHost.exitStatusOf(() -> controller.newIntent(tap.getSavedIntent()));
        assertEquals(1, exitStatus);
        assertFalse(((SwitchCompat) home.findViewById(R.id.activeOnTouch)).isChecked());
        assertNull(shadowOf(notificationManager()).getNotification(1));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, FlashCamera.flashMode());
    }

    @Test
    public void pauseWhileTheCameraIsTakenStillStopsSos() throws InterruptedException {
        ActivityController<HomeActivity> controller = AppHost.launch();
        // SOS runs on its own thread. Pause happens while open fails, then the test waits two
        // seconds for that thread to wind down and watches 600 ms more for any torch flash.
        controller.get().findViewById(R.id.switch_SOS).performClick();
        FlashCamera.openFails = true;
        controller.pause();
        FlashCamera.openFails = false;
        Thread.sleep(2000);
        FlashCamera.FLASH_MODES.clear();
        Thread.sleep(600);
        assertFalse(FlashCamera.FLASH_MODES.contains(Camera.Parameters.FLASH_MODE_TORCH));
    }

    @Test
    public void destroyWhileTheCameraIsTakenStillTearsDown() {
        // Destroy runs while the camera cannot be opened. Tear-down must still reach its end,
        // shown by navAdapter being cleared.
        ActivityController<HomeActivity> controller = AppHost.launch().pause().stop();
        FlashCamera.openFails = true;
        controller.destroy();
        assertNull(controller.get().navAdapter);
    }

    @Test
    public void resumeRestartsTheStrobeThroughMessageTwo() throws InterruptedException {
        ActivityController<HomeActivity> controller = AppHost.launch();
        // Pause must flag the running strobe task to stop. Resume then starts a new one through
        // posted work, with dutyCycle 50.
        controller.get().findViewById(R.id.activeStrobo).performClick();
        TorchStrobeRunnable first = HomeActivity.strobeTask;
        controller.pause();
        assertTrue(first.stopRequested);

        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(HomeActivity.strobeTask);
        assertEquals(50, HomeActivity.strobeTask.dutyCycle);
        FlashCamera.FLASH_MODES.clear();
        // waitFor polls for up to five seconds, because the strobe thread runs apart from the
        // looper and must turn the flash both on and off.
        assertTrue(AppHost.waitFor(() -> FlashCamera.FLASH_MODES.contains("torch")
                && FlashCamera.FLASH_MODES.contains("off")));
    }

    /**
     * The background setting goes on first, then the torch, then pause. This is the order under
     * which the tests expect the notification.
     */
    private static ActivityController<HomeActivity> pausedWithTheTorchOnInTheBackground() {
        ActivityController<HomeActivity> controller = AppHost.launch();
        controller.get().findViewById(R.id.settings_default_start_on).performClick();
        controller.get().findViewById(R.id.activeOnTouch).performClick();
        return controller.pause();
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
