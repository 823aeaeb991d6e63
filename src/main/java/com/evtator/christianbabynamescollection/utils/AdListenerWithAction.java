/*
 * On ad close, runs the overridable follow-up action, then requests a fresh interstitial ad.
 */
package com.evtator.christianbabynamescollection.utils;

import com.google.android.gms.ads.AdListener;

public class AdListenerWithAction extends AdListener {

    @Override
    public void onAdClosed() {
        onNextAction();
        AdUtils.loadInterstitialAgain();
    }

    public void onNextAction() {
    }

}
