/*
 * Turns each incoming Firebase message into a system notification. onMessageReceived takes the
 * title and body from the data payload and then from the notification payload, which wins when
 * both are present, and tries to download the data payload's image. sendNotification builds either
 * a big-picture or a plain notification with VIEW and DISMISS actions and posts it under fixed id
 * 1. DISMISS broadcasts to DismissButtonReceiver with that same id, which removes it.
 */
package com.evtator.christianbabynamescollection;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseMessageService";
    /**
     * Holds the image downloaded for the latest message; it is replaced on each message.
     */
    Bitmap bitmap;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        String messageBody = "";
        String title = "";
        String imageuri = "";
        // Stays true even when a notification payload is also present, so such a message still
        // gets the picture layout.
        Boolean isImageMessage = false; //if data payload received, then image message and custom design

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {

            //this works only if your message is send in "data" in json
            messageBody = remoteMessage.getData().get("body");
            // Keys that are absent come back as null, which then flows into the notification text.
            title = remoteMessage.getData().get("title");
            imageuri = remoteMessage.getData().get("image");
            isImageMessage = true;
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        //this works when message sent from console as normal message
        if (remoteMessage.getNotification() != null) {
            // Overwrites the data-payload title and body but leaves imageuri and isImageMessage
            // unchanged.
            messageBody = remoteMessage.getNotification().getBody();
            title = remoteMessage.getNotification().getTitle();
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Without a data payload imageuri stays empty, the URL constructor throws, and the helper
        // returns null, so a plain message posts without an image.
        bitmap = getBitmapfromUrl(imageuri);
        sendNotification(title, messageBody, bitmap, isImageMessage);

    }


    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String title, String messageBody,Bitmap image, Boolean isImageMessage) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent fire once, and both the content tap and the VIEW
        // action share it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);


        Intent dismissIntent = new Intent(getBaseContext(), DismissButtonReceiver.class);
        // Must equal the id passed to notify below, or DISMISS would cancel some other
        // notification.
        dismissIntent.putExtra("notificationId",1);
        PendingIntent piDismiss = PendingIntent.getBroadcast(getBaseContext(), 0, dismissIntent, 0);


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Bitmap largeIcon = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.ic_launcher);

        NotificationCompat.Builder notificationBuilder = null;

        // Picks the big-picture layout for data-payload messages and the plain text layout
        // otherwise.
        if(isImageMessage){

        notificationBuilder =
                    new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                        .setLargeIcon(image)/*Notification icon image*/
                        .setSmallIcon(R.drawable.ic_face)
                        .setLargeIcon(largeIcon)/*Notification icon image*/
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);
        } else {
            notificationBuilder =
                    new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                        .setSmallIcon(R.drawable.ic_face)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        }

        //Adding buttons to notifications
        notificationBuilder.addAction(android.R.drawable.ic_menu_view, "VIEW",
                pendingIntent);
        // Both actions are added after the branch, so each notification gets them.
        notificationBuilder.addAction(android.R.drawable.ic_delete, "DISMISS",
                piDismiss);



        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Android O and later need a channel; registering the same id again keeps the existing
        // channel's importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = "title";
            String channelDescription = "body";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.setDescription(channelDescription);
            notificationManager.createNotificationChannel(notificationChannel);

            notificationBuilder.setChannelId(channelId);
        }

        // Fixed id 1 means each new message replaces the one currently shown.
        notificationManager.notify(1 /* ID of notification */, notificationBuilder.build());
    }



    /**
     * Opens a connection, decodes the response stream into a Bitmap and closes both; any failure,
     * including a null or empty URL, is logged and yields null.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

}
