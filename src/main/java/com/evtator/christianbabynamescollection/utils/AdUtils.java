/*
 * Gates interstitial ads behind a static counter and a time interval kept in SharedPreferences.
 * initAndLoadInterstitialAd must run first, because it creates the static interstitialAd that the
 * show and reload methods dereference; it also resets the counters and stores the interval.
 * showInterstitialAdWithAction shows an ad only when the counter is a multiple of 5, the interval
 * has passed and an ad is loaded. Otherwise it runs the caller's next action at once.
 */
package com.evtator.christianbabynamescollection.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;

public class AdUtils {

    private static final Funcs ourInstance = new Funcs();
    public static InterstitialAd interstitialAd;

    private static final String AD_UNIT_ID_RELEASE = "ca-app-pub-0000000000000000/0000000000";
    public static String APP_ID_DEBUG = "ca-app-pub-3940256099942544~3347511713";//ADMOB Demo App Id
    public static String AD_UNIT_ID_DEBUG = "ca-app-pub-3940256099942544/1033173712";//ADMOB Demo Ad id
    public static final String APP_ID_RELEASE = "ca-app-pub-0000000000000000~0000000000";

    /**
     * Counts show attempts after a shown ad; it only advances once isAdShownOnce is true, so
     * before the first show it stays 0 and the count check always passes.
     */
    public static int showCountAd = 0;
    public static Boolean isAdShownOnce = false;

    public static final String PREF_AD_TIME = "adTimePreference";
    public static final String PREF_VAL_AD_TIME = "adTime";
    public static final String PREF_VAL_INTERVAL = "adInterval";

    public static Funcs getInstance() {
        return ourInstance;
    }

    private AdUtils() {
    }


    //INIT AND LOAD INTERSTITIAL BEFORE USE--------
    //interval in seconds!!

    //a)-> init and load
    public static void initAndLoadInterstitialAd(Context context, long adTime) {
        interstitialAd = new InterstitialAd(context);

        MobileAds.initialize(context, AdUtils.APP_ID_RELEASE);

        interstitialAd.setAdUnitId(AdUtils.AD_UNIT_ID_RELEASE);

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        isAdShownOnce = false;//initializing in case of reset
        showCountAd = 0;//initializing in case of reset
        AdUtils.setSharedPrefAdInterval(context, adTime);
    }

    //b)-----SHOW INTERSTITIAL FROM ANYWHERE after initAndLoadInterstitialAd()(resulted to load state)
    public static boolean showInterstitialAdWithAction(Context context, AdListenerWithAction adListenerWithAction) {

        // The increment comes before the check. Example: an ad shows at count 0, then the next
        // four calls move the count to 1-4 and are refused. The fifth reaches 5 and may show; if
        // the time has not elapsed then, the count moves to 6 and the next chance is 10.
        AdUtils.incrementAdCountIfShownOnce();

        if (AdUtils.isAdCountOk() && AdUtils.isAdTimeElapsed(context) && interstitialAd.isLoaded()) {

            interstitialAd.show();
            interstitialAd.setAdListener(adListenerWithAction);

            isAdShownOnce = true;

            AdUtils.setSharedPrefAdTime(context);

            return true;
        } else {

            // Requests a new ad only when none is loaded or in flight, so repeated refusals don't
            // stack load requests.
            if (!interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
                AdUtils.loadInterstitialAgain();
            }

            // With no ad shown, the action runs immediately, so navigation never waits on an ad.
            adListenerWithAction.onNextAction();
            return false;
        }
    }

    public static void loadInterstitialAgain() {// call after ad close, to load the AD again for NEXT use
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    //c)---------------------utility methods
    public static void openActivityWithAd(final Context mContext, final Intent mIntent) {
        AdUtils.showInterstitialAdWithAction(mContext, new AdListenerWithAction() {
            @Override
            public void onNextAction() {
                mContext.startActivity(mIntent);
            }
        });
    }

    /**
     * mContext must be an AppCompatActivity; otherwise the cast in the action throws
     * ClassCastException, either at once or when the ad closes.
     */
    public static void finishActivityAfterAd(final Context mContext) {
        AdUtils.showInterstitialAdWithAction(mContext, new AdListenerWithAction() {
            @Override
            public void onNextAction() {
                //Put the codes that will run AFTER ad has closed, OR when no ad was shown!!!
                ((AppCompatActivity) mContext).finish();
            }
        });
    }

    public static boolean isAdTimeElapsed(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(PREF_AD_TIME, Context.MODE_PRIVATE);
        // A missing last-show time reads as 0, so the first check passes; a missing interval
        // defaults to 65 seconds.
        long previousTime = prefs.getLong(PREF_VAL_AD_TIME, 0);
        long prefAdInterval = prefs.getLong(PREF_VAL_INTERVAL, 65);

        long currentTime = Calendar.getInstance().getTimeInMillis();

        long timeDiff = currentTime - previousTime;

        // The comparison is strict: with a 60-second interval, 60000 ms since the last show is
        // still refused and 60001 passes.
        return timeDiff > prefAdInterval * 1000;
    }

    public static void setSharedPrefAdTime(Context context) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        SharedPreferences prefs = context.getSharedPreferences(PREF_AD_TIME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(PREF_VAL_AD_TIME, currentTime);
        editor.commit();
    }

    public static void setSharedPrefAdInterval(Context context, long interval) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_AD_TIME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(PREF_VAL_INTERVAL, interval);
        editor.commit();
    }

    public static Boolean isAdCountOk() {
        return showCountAd % 5 == 0;
    }

    public static void incrementAdCountIfShownOnce() {
        if (isAdShownOnce) {
            showCountAd++;
        }
    }

    public static void incrementAdCountOnUserAction() {//this function lowers the probability of an AD showing after a user action
        // Example: from 3 a user action moves the count to 4; from 4 it does nothing, leaving the
        // next show call to reach 5.
        if (isAdShownOnce && (showCountAd + 1) % 5 != 0) {
            // never steps onto a multiple of 5, so a user action alone doesn't make isAdCountOk() true
            showCountAd++;
        }
    }
}
