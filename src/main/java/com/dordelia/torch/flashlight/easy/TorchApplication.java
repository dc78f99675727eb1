/*
 * Application subclass that keeps a static application context and the current language code.
 * onCreate stores the context first, then builds the store page URL from the package name. It next
 * reads the language from the current configuration and applies the language kept in Prefs through
 * AppUtils.setLocale. onConfigurationChanged refreshes languageCode and saves it back to Prefs.
 */
package com.dordelia.torch.flashlight.easy;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.dordelia.torch.flashlight.easy.util.AppUtils;
import com.dordelia.torch.flashlight.easy.util.Prefs;

import java.util.Locale;

public class TorchApplication extends Application {

	private static Context appContext;
	private static String storeUrl;
	public static String languageCode;

	@Override
	public void onCreate() {
		super.onCreate();
		TorchApplication.setAppContext(getApplicationContext());
		storeUrl = "http://play.google.com/store/apps/details?id="
				+ TorchApplication.appContext.getPackageName();
		this.detectLanguage();
		this.applySavedSettings();
	}

	private void applySavedSettings() {
			
		try {
			
			if (TorchApplication.appContext != null) {
		        // Skipped while appContext is null; any exception from reading or applying the
		        // saved language is swallowed, so startup continues.
		        AppUtils.setLocale(TorchApplication.appContext,
                        Prefs.getLanguage(TorchApplication.appContext));
			}
			
		} catch (Exception ex) {
		}
		
	}

	private void detectLanguage() {
		
		try {
			
			// Falls back to Locale.getDefault if reading the configuration throws.
			languageCode = getResources().getConfiguration().locale.getLanguage();
			
		} catch (Exception ex) {
			
			languageCode = Locale.getDefault().getLanguage();
		}
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration config) {
		
		super.onConfigurationChanged(config);
		languageCode = config.locale.getLanguage();

		// Only a non-empty code is stored, so an empty locale language never overwrites the saved
		// choice.
		if (appContext != null && !TextUtils.isEmpty(languageCode)) {

			Prefs.setLanguage(appContext, languageCode);
		}

	}
	
	public static String getLanguageCode() {
		
		// Returns en when languageCode is null or empty, for example before onCreate has run.
		return !TextUtils.isEmpty(languageCode) ? languageCode : "en";
	}

	private void releaseResources() {

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		releaseResources();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		releaseResources();
	}

	private static void setAppContext(Context context) {
		appContext = context;
	}
}
