package com.dordelia.torch.flashlight.easy;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Test stand-in for the launcher's widget host: Robolectric's host drops an update addressed to a
 * provider; this one hands it to every widget of that provider, as a launcher does.
 */
@Implements(AppWidgetManager.class)
public class WidgetHost extends ShadowAppWidgetManager {

    @RealObject
    private AppWidgetManager manager;

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        for (int id : manager.getAppWidgetIds(provider)) {
            manager.updateAppWidget(id, views);
        }
    }
}
