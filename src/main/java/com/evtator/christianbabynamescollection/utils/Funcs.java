/*
 * Static helpers with no fields of their own. The only shared state is a boolean in a private
 * preferences file: rateApp writes it, isRatedApp reads it, and the like dialog's positive button
 * leads to rateApp. Every outside link goes through openLink, which starts a view intent. openLink
 * does not catch ActivityNotFoundException, so that exception reaches the caller when no app can
 * open the link.
 */
package com.evtator.christianbabynamescollection.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.evtator.christianbabynamescollection.R;

/**
 * Shared helpers: network check, rating the app, feedback mail and the outside links.
 */
public class Funcs {

    /**
     * The file name and the key must match in the writer and the reader, or isRatedApp keeps
     * reading the default.
     */
    public static final String PREF_RATE = "ratePreference";
    public static final String PREF_VAL_IS_RATED = "isRated";

    public static boolean hasNetworkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network gives null, so both a null network and a network that is not yet
        // connected return false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isRatedApp(Context context) {
        // Defaults to false, so a fresh install that never wrote the key counts as not rated.
        return context.getSharedPreferences(PREF_RATE, Context.MODE_PRIVATE).getBoolean(PREF_VAL_IS_RATED, false);
    }

    /**
     * Opens this app's store page, or its web page where no store app is there, and remembers
     * that the app was rated.
     */
    public static void rateApp(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_RATE, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAL_IS_RATED, true);
        // commit writes synchronously, so isRatedApp already returns true by the time the store
        // page opens.
        editor.commit();
        try {
            openLink(context, "market://details?id=" + context.getPackageName());
        } catch (ActivityNotFoundException e) {
            openLink(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        }
    }

    public static void showLikeDialogWithoutFeedback(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Do you like " + context.getString(R.string.app_name) + "?");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Please take a moment to rate the app. Thanks for your support!");
        builder.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                rateApp(context);
            }
        });
        // A null listener only closes the dialog and stores nothing, so the dialog can be offered
        // again.
        builder.setNegativeButton("Later", null);
        builder.create().show();
    }

    public static void feedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@apps.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " Feedback");
        context.startActivity(intent);
    }

    public static void likeFbPage(Context context) {
        openLink(context, "https://facebook.example");
    }

    public static void FollowOnTwitter(Context context) {
        openLink(context, "https://twitter.example");
    }

    public static void showOurApps(Context context) {
        openLink(context, "https://apps.example");
    }

    private static void openLink(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
