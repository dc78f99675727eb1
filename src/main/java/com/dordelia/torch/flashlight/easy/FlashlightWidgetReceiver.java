/*
 * Toggles the camera torch each time the broadcast arrives and repaints the widget icon to match.
 * The on/off state and the open Camera live in static fields, so they carry over between
 * broadcasts only while the process stays alive. torchOn is set true only after an open,
 * setParameters and startPreview all succeed.
 */
package com.dordelia.torch.flashlight.easy;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.RemoteViews;

public class FlashlightWidgetReceiver extends BroadcastReceiver {

	private static boolean torchOn = false;
	private static Camera camera;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_demo);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, FlashlightWidgetProvider.class);

        
        
        if (torchOn) {
        	try {
                // If stopPreview or release throws, the catch leaves torchOn and camera unchanged,
                // so the next broadcast tries to stop the same camera again.
                if (camera != null) {
                	camera.stopPreview();
                	camera.release();
                	camera = null;
                	torchOn = false;
                }
        	} catch (Exception ex) {
    		}
        } else {
        	// Camera.open returns null when there is no back-facing camera, and throws while
        	// another client holds the camera.
        	try {
        		camera = Camera.open();
        	} catch (Exception ex) {
        	}
        	if (camera != null) {
        		Camera.Parameters parameters = camera.getParameters();
        		parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        		try {
        			camera.setParameters(parameters);
        			camera.startPreview();
        			torchOn = true;
        		} catch (Exception ex) {
        			// A failed setParameters or startPreview releases the camera at once, so it is
        			// not left held while torchOn stays false.
        			camera.release();
        			camera = null;
        		}
        	}
        }

        // The icon is picked from the state after the toggle, so a torch that failed to light
        // keeps flashlight_off.
        if (torchOn) {
	        views.setImageViewResource(R.id.imageButton1, R.drawable.flashlight_on);
        } else {
            views.setImageViewResource(R.id.imageButton1, R.drawable.flashlight_off);
        }
        // updateAppWidget pushes the same RemoteViews to every instance of the
        // FlashlightWidgetProvider widget.
        appWidgetManager.updateAppWidget(thisWidget, views);
        
	}
	
}
