package com.dordelia.torch.flashlight.easy;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test stand-in for the phone's camera: like a real one, getParameters hands out a fresh copy
 * (Robolectric's shadow hands out one shared object), and every flash mode set is recorded in
 * order so a test can read the torch's history off it.
 */
@Implements(Camera.class)
public class FlashCamera extends ShadowCamera {

    static final List<String> FLASH_MODES = Collections.synchronizedList(new ArrayList<String>());

    /** Set by a test: open fails as while another client holds the camera. */
    static boolean openFails;
    /** Set by a test: setParameters fails as on a phone without a torch mode. */
    static boolean setParametersFails;
    static Camera lastOpened;

    @RealObject
    private Camera camera;

    @Implementation
    protected static Camera open() {
        if (openFails) throw new RuntimeException("Fail to connect to camera service");
        lastOpened = ShadowCamera.open();
        return lastOpened;
    }

    @Implementation
    @Override
    protected Camera.Parameters getParameters() {
        Camera.Parameters copy = ReflectionHelpers.callConstructor(Camera.Parameters.class,
                ClassParameter.from(Camera.class, camera));
        copy.unflatten(super.getParameters().flatten());
        return copy;
    }

    @Implementation
    @Override
    protected void setParameters(Camera.Parameters parameters) {
        if (setParametersFails) throw new RuntimeException("setParameters failed");
        super.setParameters(parameters);
        FLASH_MODES.add(parameters.getFlashMode());
    }

    /** The last flash mode set on any camera, or null. */
    static String flashMode() {
        synchronized (FLASH_MODES) {
            return FLASH_MODES.isEmpty() ? null : FLASH_MODES.get(FLASH_MODES.size() - 1);
        }
    }
}
