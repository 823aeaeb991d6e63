/*
 * Cancels a posted notification when this broadcast arrives, using the "notificationId" extra; the
 * messaging service sends id 1, the same id it posts with.
 */
package com.evtator.christianbabynamescollection;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DismissButtonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra falls back to id 0.
        int notificationId = intent.getIntExtra("notificationId",0);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }
}
