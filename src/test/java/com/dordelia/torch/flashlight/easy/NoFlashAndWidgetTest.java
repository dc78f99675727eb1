/*
 * Covers a phone whose camera has no usable flash, and the home-screen widget that toggles the
 * torch. Supported flash modes live in the one parameter set that Robolectric's cameras share. The
 * tests therefore set them through flashModes before launching, and @After restores auto, on and
 * off. The widget test swaps in FlashCamera and WidgetHost and uses FlashCamera's flags to make
 * open or setParameters throw. After each tap it idles the main looper, so the broadcast is
 * handled, then checks the button's icon and the recorded flash mode.
 */
package com.dordelia.torch.flashlight.easy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class NoFlashAndWidgetTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void restoreTheFlash() {
        // The failure flags are static and would carry into later tests if left set.
        FlashCamera.openFails = false;
        FlashCamera.setParametersFails = false;
        flashModes(Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_ON,
                Camera.Parameters.FLASH_MODE_OFF);
        HomeActivity.releaseCamera();
    }

    @Test
    public void withoutAFlashYesLightsTheScreenAndNoExits() {
        // With only off supported, the test expects flashAvailable to be false and an alert dialog
        // at start.
        flashModes(Camera.Parameters.FLASH_MODE_OFF);
        HomeActivity home = AppHost.launch().get();
        assertFalse(home.flashAvailable);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Yes must show the legacy screen view and set the window brightness to 1, full
        // brightness.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.legacy).getVisibility());
        assertEquals(1f, home.getWindow().getAttributes().screenBrightness, 0f);

        // A second launch brings a new dialog. No must call System.exit with status 0, which
        // exitStatusOf captures.
        AppHost.launch();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0, AppHost.exitStatusOf(() -> {
            again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }));
    }

    @Test
    @Config(shadows = {FlashCamera.class, WidgetHost.class})
    public void widgetTapTogglesTheTorchAndItsIcon() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // createWidget runs the provider's onUpdate, so the button already carries the toggle
        // broadcast.
        int id = widgets.createWidget(FlashlightWidgetProvider.class, R.layout.widget_demo);
        ImageButton button = (ImageButton) widgets.getViewFor(id).findViewById(R.id.imageButton1);
        assertEquals(R.drawable.flashlight_off, shadowOf(button.getDrawable()).getCreatedFromResId());

        // Each click is followed by an idle because the pending broadcast is delivered on the main
        // looper.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.flashlight_on, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, FlashCamera.flashMode());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.flashlight_off, shadowOf(button.getDrawable()).getCreatedFromResId());

        // A failing open, then a failing setParameters, must each leave the icon off. In the
        // second case the camera that was opened must also end up released.
        FlashCamera.openFails = true;
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.flashlight_off, shadowOf(button.getDrawable()).getCreatedFromResId());
        FlashCamera.openFails = false;
        FlashCamera.setParametersFails = true;
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.flashlight_off, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertTrue(shadowOf(FlashCamera.lastOpened).isReleased());
        FlashCamera.setParametersFails = false;

        // This turns the torch on and then launches the app, after which the widget icon is
        // expected to read off.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.launch();
        assertEquals(R.drawable.flashlight_off, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    /** Robolectric's cameras share one parameter set, which the app's start reads. */
    private static void flashModes(String... modes) {
        // Releasing the camera after setting the modes leaves it free for the app's own open.
        Camera camera = Camera.open();
        shadowOf(camera.getParameters()).setSupportedFlashModes(modes);
        camera.release();
    }
}
