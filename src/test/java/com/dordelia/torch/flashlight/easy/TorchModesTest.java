/*
 * Robolectric tests that drive the home screen's switches, lamp and panels with FlashCamera
 * installed as the camera shadow, and read the flash modes it records in FLASH_MODES. Each test
 * gets a fresh activity and an empty list, and the shared static camera is released afterwards.
 * SOS and strobe blink off the test thread, so tests poll with AppHost.waitFor and then use
 * assertStaysOff to prove blinking really stopped. The switches lock each other: the torch
 * disables strobe, and SOS disables both torch and strobe until it is turned off.
 */
package com.dordelia.torch.flashlight.easy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlashCamera.class)
public class TorchModesTest {

    private HomeActivity home;

    @Before
    public void start() {
        home = AppHost.launch().get();
        // Cleared after launching, so assertions see only flash changes caused by the test's own
        // actions.
        FlashCamera.FLASH_MODES.clear();
    }

    @After
    public void stopThreads() {
        // HomeActivity.camera is static and outlives the activity, so it is released after each
        // test to keep one test's camera out of the next.
        HomeActivity.releaseCamera();
    }

    @Test
    public void tapSwitchLightsTheTorchAndLocksStrobe() {
        // Captured first so its enabled state can be checked both while the torch is on and after
        // it is off.
        SwitchCompat strobe = switchFor(R.id.activeStrobo);
        switchFor(R.id.activeOnTouch).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, FlashCamera.flashMode());
        // Turning the torch on also starts the camera preview; the second click must stop it
        // again.
        assertTrue(shadowOf(HomeActivity.camera).isPreviewing());
        assertFalse(strobe.isEnabled());

        switchFor(R.id.activeOnTouch).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, FlashCamera.flashMode());
        assertFalse(shadowOf(HomeActivity.camera).isPreviewing());
        assertTrue(strobe.isEnabled());
    }

    @Test
    public void lampLightsOnlyWhilePressed() {
        View panel = home.findViewById(R.id.home_view2);
        ((ViewGroup) home.findViewById(R.id.notView2)).getChildAt(0).performClick();
        // Tapping the first child of notView2 opens the lamp panel.
        assertEquals(View.VISIBLE, panel.getVisibility());

        View lamp = home.findViewById(R.id.onDemandLamp);
        // The lamp reacts to raw down and up touches rather than a click, so events are dispatched
        // directly.
        lamp.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, FlashCamera.flashMode());
        lamp.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, FlashCamera.flashMode());

        home.findViewById(R.id.notView3).performClick();
        // Idling the main looper for a second lets any posted or delayed work that hides the panel
        // run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    @Test
    public void sosBlinksUntilSwitchedOff() throws InterruptedException {
        switchFor(R.id.switch_SOS).performClick();
        assertFalse(switchFor(R.id.activeOnTouch).isEnabled());
        assertFalse(switchFor(R.id.activeStrobo).isEnabled());
        // SOS runs on another thread, so the test polls until both a torch and an off state have
        // been recorded.
        assertTrue(AppHost.waitFor(() -> FlashCamera.FLASH_MODES.contains("torch")
                && FlashCamera.FLASH_MODES.contains("off")));

        switchFor(R.id.switch_SOS).performClick();
        assertTrue(switchFor(R.id.activeOnTouch).isEnabled());
        assertTrue(switchFor(R.id.activeStrobo).isEnabled());
        assertStaysOff();
    }

    @Test
    public void sosRepeatsItsPatternsWithoutDeepeningTheStack() throws InterruptedException {
        switchFor(R.id.switch_SOS).performClick();
        // one pass of the three patterns sets the flash 25 times
        assertTrue(AppHost.waitFor(() -> FlashCamera.FLASH_MODES.size() > 27));
        // Waiting past 27 changes means at least one repeat of the patterns has begun. Each
        // thread's stack must then hold at most one SosFlashRunnable.run frame, so a repeat that
        // re-enters run fails here.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            long runs = Arrays.stream(stack).filter(frame -> frame.getMethodName().equals("run")
                    && frame.getClassName().equals(SosFlashRunnable.class.getName())).count();
            assertTrue(runs <= 1);
        }
        switchFor(R.id.switch_SOS).performClick();
        assertStaysOff();
    }

    @Test
    public void sosPanelOffButtonStopsSosAndHidesThePanel() throws InterruptedException {
        View panel = home.findViewById(R.id.SOS_view);
        ((ViewGroup) home.findViewById(R.id.notView2)).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        switchFor(R.id.switch_SOS).performClick();
        assertTrue(AppHost.waitFor(() -> FlashCamera.FLASH_MODES.contains("torch")));

        // notView is the panel's off button; it must both stop SOS and hide the panel.
        home.findViewById(R.id.notView).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertStaysOff();
    }

    @Test
    public void strobeBlinksAtTheSeekBarsDutyCycle() throws InterruptedException {
        SeekBar seekBar = (SeekBar) home.findViewById(R.id.seekBar);
        switchFor(R.id.activeStrobo).performClick();
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.textView2).getVisibility());
        // A freshly started strobe runs at a duty cycle of 50.
        assertEquals(50, HomeActivity.strobeTask.dutyCycle);
        // More than six recorded changes shows several blinks rather than a single switch.
        assertTrue(AppHost.waitFor(() -> FlashCamera.FLASH_MODES.size() > 6));
        assertTrue(FlashCamera.FLASH_MODES.contains("torch"));
        assertTrue(FlashCamera.FLASH_MODES.contains("off"));

        // Held so the same task's fields can still be checked after the switch stops it.
        TorchStrobeRunnable running = HomeActivity.strobeTask;
        // Moving the seek bar to 20 must reach the task that is already running, without
        // restarting it.
        seekBar.setProgress(20);
        assertEquals(20, running.dutyCycle);

        switchFor(R.id.activeStrobo).performClick();
        // Stopping works by setting stopRequested on the task.
        assertTrue(running.stopRequested);
        assertStaysOff();
    }

    @Test
    public void lampHoldsASteadyTorchAfterTheStrobe() throws InterruptedException {
        switchFor(R.id.activeStrobo).performClick();
        assertTrue(AppHost.waitFor(() -> FlashCamera.FLASH_MODES.size() > 2));
        switchFor(R.id.activeStrobo).performClick();
        assertStaysOff();
        FlashCamera.FLASH_MODES.clear();

        ((ViewGroup) home.findViewById(R.id.notView2)).getChildAt(0).performClick();
        View lamp = home.findViewById(R.id.onDemandLamp);
        lamp.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        // The 300 ms pause gives any leftover strobe thread time to write; the list must still
        // hold exactly one torch entry.
        Thread.sleep(300);
        assertEquals(Collections.singletonList(Camera.Parameters.FLASH_MODE_TORCH),
                FlashCamera.FLASH_MODES);
        assertTrue(HomeActivity.strobeTask == null || HomeActivity.strobeTask.stopRequested);
        lamp.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, FlashCamera.flashMode());
    }

    /**
     * Takes the change count from AppHost.settledFlashChanges and waits 300 ms. It then requires
     * the same list size and an off mode, so any thread still blinking after a stop fails.
     */
    private void assertStaysOff() throws InterruptedException {
        int changes = AppHost.settledFlashChanges();
        Thread.sleep(300);
        assertEquals(changes, FlashCamera.FLASH_MODES.size());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, FlashCamera.flashMode());
    }

    private SwitchCompat switchFor(int id) {
        return (SwitchCompat) home.findViewById(id);
    }

    private static MotionEvent touch(int action) {
        // Down time equals event time, as for a fresh single touch at point (10, 10) with no meta
        // state.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }
}
