/*
 * Stand-in for Firebase's messaging service. There is no push server here: the intent that starts
 * the service is the message. Its extras become a RemoteMessage, which is handed to
 * onMessageReceived on a worker thread, as push messages arrive off the main thread.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (intent != null) {
                    onMessageReceived(new RemoteMessage(intent));
                }
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
