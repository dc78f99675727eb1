package com.dordelia.torch.flashlight.easy;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * Puts the torch widget on the home screen. A tap on its button broadcasts to
 * FlashlightWidgetReceiver, which toggles the torch and the icon.
 */
public class FlashlightWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget_demo);
		Intent toggleIntent = new Intent(context, FlashlightWidgetReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				toggleIntent, 0);
		views.setOnClickPendingIntent(R.id.imageButton1, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetIds, views);
	}
}
