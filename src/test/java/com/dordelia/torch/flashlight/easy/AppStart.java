/*
 * Launches the home screen through AppHost, the same way the tests do. It then reports the action
 * bar title, whether the static camera is open, whether flash is available, and the state of each
 * settings switch. Last, it draws the decor view into a bitmap at the configured 360 by 640 dp
 * extra-high-density size, so the saved image matches that screen.
 */
package com.dordelia.torch.flashlight.easy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here, prints what the home screen shows and writes a
 * screenshot to target/home-screen.png. Surefire runs it only when asked: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Switch ids are printed in this order. Each one must be a SwitchCompat, or the cast fails.
     */
    private static final int[] SWITCHES = {R.id.activeOnTouch, R.id.switch_SOS, R.id.activeStrobo,
            R.id.settings_default_start_on, R.id.default_start_on};

    @Test
    public void start() throws Exception {
        HomeActivity home = AppHost.launch().get();
        System.out.println("Home screen: " + home.getSupportActionBar().getTitle());
        System.out.println("  camera: " + (HomeActivity.camera != null ? "open" : "none")
                + ", flash: " + (home.flashAvailable ? "yes" : "no"));
        for (int id : SWITCHES) {
            SwitchCompat toggle = (SwitchCompat) home.findViewById(id);
            System.out.println("  [" + (toggle.isChecked() ? "on " : "off") + "] " + toggle.getText()
                    + (toggle.isEnabled() ? "" : " (disabled)"));
        }
        View screen = home.getWindow().getDecorView();
        // Native graphics mode makes draw produce real pixels. The decor view must already be laid
        // out, since a zero width or height makes createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File file = new File("target/home-screen.png");
        // The path is relative, so the file lands in the working directory's target folder. The
        // quality of 100 is ignored for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
