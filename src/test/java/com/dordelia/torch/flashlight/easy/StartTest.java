/*
 * Robolectric tests that launch the home screen and check its first-run state and the free-trial
 * rule kept in Prefs. A fresh launch shows the title, the five-entry drawer and a camera, clears
 * the first-user flag and stores a trial start no earlier than launch time. startWithTrialBegun
 * seeds the trial start and relaunches. A start two days back keeps the trial value positive with
 * ads off. A start eight days back, or one in the future, leaves -1 with ads on.
 */
package com.dordelia.torch.flashlight.easy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ListView;

import com.dordelia.torch.flashlight.easy.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * One day in milliseconds, 86,400,000, typed long so multiples such as 8 * DAY stay in long
     * arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void homeOpensWithTitleDrawerCameraAndRecordsTheTrialStart() {
        // Taken before launch, so the trial start recorded during launch must be at least this
        // value.
        long before = System.currentTimeMillis();
        HomeActivity home = AppHost.launch().get();

        assertEquals("Easy Torch", home.getSupportActionBar().getTitle().toString().trim());
        assertEquals(5, ((ListView) home.findViewById(R.id.navdrawer)).getAdapter().getCount());
        assertNotNull(HomeActivity.camera);
        assertTrue(home.flashAvailable);
        assertFalse(Prefs.isFirstUser(context));
        assertTrue(Prefs.getFreeTrial(context) >= before);
    }

    @Test
    public void trialEndsAfterSevenDaysAndNotBefore() {
        startWithTrialBegun(System.currentTimeMillis() - 2 * DAY);
        assertTrue(Prefs.getFreeTrial(context) > 0);
        assertFalse(Prefs.isAdsNeedToShow(context));

        // The same prefs are overwritten here, so this second launch sees only the eight-day-old
        // start.
        startWithTrialBegun(System.currentTimeMillis() - 8 * DAY);
        assertEquals(-1, Prefs.getFreeTrial(context));
        assertTrue(Prefs.isAdsNeedToShow(context));
    }

    @Test
    public void trialStartAheadOfTheClockEndsTheTrial() {
        startWithTrialBegun(System.currentTimeMillis() + DAY);
        assertEquals(-1, Prefs.getFreeTrial(context));
        assertTrue(Prefs.isAdsNeedToShow(context));
    }

    /**
     * Marks the user as returning and clears the ads flag, so a true ads flag afterwards can only
     * come from the launch's own trial check.
     */
    private void startWithTrialBegun(long start) {
        Prefs.setFirstUser(context, false);
        Prefs.setFreeTrial(context, start);
        Prefs.setAdsNeedToShow(context, false);
        AppHost.launch();
    }
}
