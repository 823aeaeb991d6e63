/*
 * Robolectric checks of AdUtils' interstitial rules. An ad is shown only when the interval set at
 * init has passed and the show counter allows it. The follow-up action runs once per call: at once
 * when no ad shows, or after the main looper is idled when one does. A shown or missing ad leads
 * to a loaded next one.
 */
package com.evtator.christianbabynamescollection.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.evtator.christianbabynamescollection.GirlNamesActivity;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Counts onNextAction calls; each test starts at 0 on its own instance.
     */
    private int actions;
    private final AdListenerWithAction countAction = new AdListenerWithAction() {
        @Override
        public void onNextAction() {
            actions++;
        }
    };

    @Before
    public void initAds() {
        // 65 is the minimum interval in seconds: intervalIsInSeconds finds 64 seconds too short
        // and 66 enough.
        AdUtils.initAndLoadInterstitialAd(context, 65);
    }

    private void lastAdSecondsAgo(long seconds) {
        // Stores now minus the given seconds, in milliseconds, as the time of the last ad.
        context.getSharedPreferences(AdUtils.PREF_AD_TIME, Context.MODE_PRIVATE).edit()
                .putLong(AdUtils.PREF_VAL_AD_TIME, Calendar.getInstance().getTimeInMillis() - seconds * 1000).commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adShowsOnTheFirstChanceThenEveryFifth() {
        List<Boolean> shown = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            // The time is reset before every try so only the counter decides. Tries 0, 5 and 10
            // show an ad, and the action runs on all eleven.
            lastAdSecondsAgo(100);
            shown.add(AdUtils.showInterstitialAdWithAction(context, countAction));
            idle();
        }
        assertEquals(Arrays.asList(true, false, false, false, false, true, false, false, false, false, true), shown);
        assertEquals(11, actions);
    }

    @Test
    public void userActionsNeverReachAShow() {
        AdUtils.incrementAdCountOnUserAction();
        assertEquals("no ad shown yet: no count", 0, AdUtils.showCountAd);
        AdUtils.isAdShownOnce = true;
        for (int i = 0; i < 10; i++) {
            AdUtils.incrementAdCountOnUserAction();
        }
        // Ten more actions leave the count at 4, and isAdCountOk still refuses a show.
        assertEquals(4, AdUtils.showCountAd);
        assertFalse(AdUtils.isAdCountOk());
    }

    @Test
    public void intervalIsInSeconds() {
        lastAdSecondsAgo(64);
        assertFalse(AdUtils.isAdTimeElapsed(context));
        assertFalse(AdUtils.showInterstitialAdWithAction(context, countAction));
        assertEquals(1, actions);
        lastAdSecondsAgo(66);
        assertTrue(AdUtils.isAdTimeElapsed(context));
    }

    @Test
    public void shownAdDelaysTheActionUntilClosedAndLoadsTheNext() {
        lastAdSecondsAgo(100);
        assertTrue(AdUtils.showInterstitialAdWithAction(context, countAction));
        // Right after a show the action has not run and the ad counts as not loaded. Idling then
        // runs the action and leaves the next ad loaded.
        assertEquals(0, actions);
        assertFalse(AdUtils.interstitialAd.isLoaded());
        idle();
        assertEquals(1, actions);
        assertTrue(AdUtils.interstitialAd.isLoaded());
    }

    @Test
    public void noAdRunsTheActionAtOnceAndLoadsAMissingAd() {
        // A fresh, unloaded InterstitialAd means there is no ad to show, so the action runs at
        // once and a load is started.
        AdUtils.interstitialAd = new InterstitialAd(context);
        lastAdSecondsAgo(100);
        assertFalse(AdUtils.showInterstitialAdWithAction(context, countAction));
        assertEquals(1, actions);
        assertTrue(AdUtils.interstitialAd.isLoaded());
    }

    @Test
    public void listActivityFinishesOnlyAfterTheAdCloses() {
        Activity girls = Robolectric.buildActivity(GirlNamesActivity.class).setup().get();
        lastAdSecondsAgo(100);
        girls.onBackPressed();
        assertFalse(girls.isFinishing());
        idle();
        assertTrue(girls.isFinishing());
    }
}
