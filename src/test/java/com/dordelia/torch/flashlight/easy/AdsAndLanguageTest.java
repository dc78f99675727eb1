/*
 * Checks, under Robolectric, how the home screen handles its banner and interstitial ads and how
 * the application keeps the chosen language. Each test starts the app through AppHost.launch,
 * which also runs the camera start-up work. The tests then call the ad listeners directly instead
 * of waiting for real ad callbacks. Network state is set on the shadow ConnectivityManager before
 * a launch, because the banner test expects that state to be read at start. The @After hook
 * releases the static camera so the next test's launch does not find one still held.
 */
package com.dordelia.torch.flashlight.easy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.RelativeLayout;

import com.dordelia.torch.flashlight.easy.util.Prefs;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AdsAndLanguageTest {

    /**
     * The Robolectric application. The language test casts it to TorchApplication, so the
     * manifest's application class must be that type.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stopThreads() {
        // HomeActivity.camera is static and outlives each activity, so it has to be released
        // between tests.
        HomeActivity.releaseCamera();
    }

    @Test
    public void bannerIsAddedOnlyWithANetworkAndShowsOnlyOnceLoaded() {
        // With no active network the test expects no AdView to be added and the slot to stay
        // hidden.
        network(false);
        RelativeLayout slot = (RelativeLayout) AppHost.launch().get().findViewById(R.id.bottom_ads_view);
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(0, slot.getChildCount());

        // After launching again with a connection, the banner is the slot's first child, but the
        // slot stays hidden until an ad loads.
        network(true);
        slot = (RelativeLayout) AppHost.launch().get().findViewById(R.id.bottom_ads_view);
        AdView banner = (AdView) slot.getChildAt(0);
        assertEquals("YOUR_BANNER_AD_UNIT_ID", banner.getAdUnitId());
        assertEquals(View.GONE, slot.getVisibility());

        // The listener is built on the same slot and called directly. A load shows the slot, and
        // any failure code, 3 here, hides it again.
        AdVisibilityListener listener = new AdVisibilityListener(slot);
        listener.onAdLoaded();
        assertEquals(View.VISIBLE, slot.getVisibility());
        listener.onAdFailedToLoad(3);
        assertEquals(View.GONE, slot.getVisibility());
    }

    @Test
    public void interstitialRetriesAFailedLoadAtMostThreeTimes() {
        network(true);
        HomeActivity home = AppHost.launch().get();
        AdInterstitialListener listener = new AdInterstitialListener(home);
        // Each of the first three failures must swap in a new interstitial object, read by
        // reflection, because a fresh object is how a retry shows up.
        for (int i = 0; i < 3; i++) {
            Object before = interstitial(home);
            listener.onAdFailedToLoad(0);
            assertNotSame(before, interstitial(home));
        }
        // The fourth failure must leave the object unchanged and retryCount at 3, so retries stop
        // after three.
        Object last = interstitial(home);
        listener.onAdFailedToLoad(0);
        assertSame(last, interstitial(home));
        assertEquals(3, home.retryCount);
    }

    @Test
    public void loadedInterstitialStopsRetriesAndClosingItFinishesOrPreloads() {
        network(true);
        HomeActivity home = AppHost.launch().get();
        AdInterstitialListener listener = new AdInterstitialListener(home);
        // Once an ad has loaded, a later failure must not replace the loaded interstitial.
        listener.onAdLoaded();
        Object loaded = interstitial(home);
        listener.onAdFailedToLoad(0);
        assertSame(loaded, interstitial(home));

        // Closing the ad with settingsDefaultOn true keeps the activity open and preloads a fresh
        // interstitial. With it false, closing finishes the activity.
        home.settingsDefaultOn = true;
        listener.onAdClosed();
        assertFalse(home.isFinishing());
        assertNotSame(loaded, interstitial(home));

        home.settingsDefaultOn = false;
        listener.onAdClosed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void configurationChangeSavesTheLanguageAndTheNextStartAppliesIt() {
        // onConfigurationChanged is expected to store the new locale's language code in Prefs, and
        // a later onCreate applies the stored code to the resources.
        TorchApplication app = (TorchApplication) context;
        Configuration changed = new Configuration(app.getResources().getConfiguration());
        changed.locale = new Locale("fr");
        app.onConfigurationChanged(changed);
        assertEquals("fr", Prefs.getLanguage(app));

        app.onCreate();
        assertEquals(new Locale("fr"), app.getResources().getConfiguration().locale);

        // The code zh is expected to come back as Locale.SIMPLIFIED_CHINESE rather than a bare zh
        // locale.
        changed.locale = new Locale("zh");
        app.onConfigurationChanged(changed);
        app.onCreate();
        assertEquals(Locale.SIMPLIFIED_CHINESE, app.getResources().getConfiguration().locale);
    }

    /**
     * Reads the private interstitialAd field so its identity can be compared before and after a
     * callback.
     */
    private static Object interstitial(HomeActivity home) {
        return ReflectionHelpers.getField(home, "interstitialAd");
    }

    private void network(boolean connected) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null clears the active network, which getActiveNetworkInfo then reports as no
        // connection. Otherwise a connected Wi-Fi NetworkInfo is installed.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }
}
