/*
 * Exercises the home screen's navigation drawer, options menu and privacy card under Robolectric.
 * Each test launches a fresh HomeActivity in @Before and picks drawer rows by position through
 * performItemClick. It then reads back the next started activity recorded by the shadow, which is
 * null when nothing was started. Positions 0 to 4 map to more apps, rate, about, feedback and
 * exit, in the order of nav_drawer_items and ICONS.
 */
package com.dordelia.torch.flashlight.easy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DrawerAndMenuTest {

    /**
     * Icon resources in drawer order. Index i must match row i of nav_drawer_items.
     */
    private static final int[] ICONS = {R.drawable.ic_more_apps, R.drawable.ic_rate,
            R.drawable.ic_about, R.drawable.ic_feedback, R.drawable.ic_exit};

    private HomeActivity home;
    private ListView drawer;

    @Before
    public void start() {
        home = AppHost.launch().get();
        drawer = (ListView) home.findViewById(R.id.navdrawer);
    }

    @After
    public void stopThreads() {
        // Releases the static camera so a later launch starts without one.
        HomeActivity.releaseCamera();
    }

    @Test
    public void drawerListsTheFiveEntriesWithTheirIcons() {
        String[] titles = home.getResources().getStringArray(R.array.nav_drawer_items);
        for (int i = 0; i < 5; i++) {
            // Rows are built straight from the adapter with no convert view, so each check
            // inflates a fresh row.
            View row = drawer.getAdapter().getView(i, null, drawer);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.text_name)).getText());
            // getCreatedFromResId gives the resource the drawable was loaded from, which is
            // compared with the expected icon.
            assertEquals(ICONS[i], shadowOf(((ImageView) row.findViewById(R.id.image))
                    .getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void moreAppsAndRateOpenTheStorePages() {
        pick(0);
        assertEquals("market://search?q=pub:Sample Apps", nextStarted().getDataString());
        pick(1);
        assertEquals("market://details?id=com.dordelia.torch.flashlight.easy",
                nextStarted().getDataString());
    }

    @Test
    public void aboutDialogShowsTheDetailsAndClosesOnOkOrBack() {
        pick(2);
        assertTrue(home.aboutDialog.isShowing());
        String message = ((TextView) home.aboutDialog.findViewById(R.id.message_textview))
                .getText().toString();
        assertTrue(message.contains("Easy Torch"));
        // The version line must be the app_version label followed by a space and 1.
        assertTrue(message.contains(home.getString(R.string.app_version) + " 1"));
        assertTrue(message.contains(home.getString(R.string.response_message)));
        assertEquals("support@apps.example",
                ((TextView) home.aboutDialog.findViewById(R.id.email_textview)).getText());
        home.aboutDialog.findViewById(R.id.ok_button).performClick();
        assertFalse(home.aboutDialog.isShowing());

        pick(2);
        // A back key sent to the dialog must dismiss it too, not only the OK button.
        home.aboutDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.aboutDialog.isShowing());
    }

    @Test
    public void feedbackOpensOnceTheDrawerHasClosedAndOnlyOnce() {
        // The toggle is read from the private drawerToggle field so its close callback can be
        // fired without animating the drawer.
        DrawerToggleListener toggle = ReflectionHelpers.getField(home, "drawerToggle");
        pick(3);
        // Picking feedback starts nothing on its own. The feedback screen opens on the first
        // onDrawerClosed, and a second close must not open it again.
        assertNull(nextStarted());
        toggle.onDrawerClosed(drawer);
        assertEquals(FeedBackActivity.class.getName(), nextStarted().getComponent().getClassName());
        toggle.onDrawerClosed(drawer);
        assertNull(nextStarted());
    }

    @Test
    public void exitItemAndBackFinishWithNoAdLoaded() {
        pick(4);
        assertTrue(home.isFinishing());

        // A second launch covers the back key: with no interstitial loaded, back finishes the
        // activity at once.
        HomeActivity other = AppHost.launch().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void optionsMenuItemOpensTheStorePageUnlessThatAppIsInstalled() {
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        // The menu item shows while the package it points to is absent. Installing a PackageInfo
        // with that name and rebuilding the menu must hide it.
        assertTrue(toolbar.getMenu().findItem(R.id.menu_item).isVisible());
        shadowOf(home).clickMenuItem(R.id.menu_item);
        assertEquals("https://play.google.com/store/apps/details?id=com.marshstudio.rambooster&hl=en",
                nextStarted().getDataString());

        PackageInfo booster = new PackageInfo();
        booster.packageName = "com.marshstudio.rambooster";
        shadowOf(home.getPackageManager()).installPackage(booster);
        home.invalidateOptionsMenu();
        // invalidateOptionsMenu posts the rebuild, so the main looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(toolbar.getMenu().findItem(R.id.menu_item).isVisible());
    }

    @Test
    public void privacyPolicyOpensThePolicyPage() {
        home.findViewById(R.id.privacy_policy_cardview).performClick();
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://policy.example/privacy/pp.html", opened.getDataString());
    }

    private void pick(int position) {
        // A null view is enough to fire the list's item click listener with this position and id.
        drawer.performItemClick(null, position, position);
    }

    private Intent nextStarted() {
        return shadowOf(home).getNextStartedActivity();
    }
}
