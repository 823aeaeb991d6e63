/*
 * Stand-in for Firebase's RemoteMessage: the sender, the data payload and the notification part of
 * a push message, read from the extras of the intent that starts the messaging service.
 */
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    /** Extras named "data.KEY" make up the data payload, under KEY. */
    public static final String EXTRA_DATA_PREFIX = "data.";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_NOTIFICATION_TITLE = "notification.title";
    public static final String EXTRA_NOTIFICATION_BODY = "notification.body";

    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    RemoteMessage(Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        from = extras.getString(EXTRA_FROM);
        for (String key : extras.keySet()) {
            if (key.startsWith(EXTRA_DATA_PREFIX)) {
                data.put(key.substring(EXTRA_DATA_PREFIX.length()), extras.getString(key));
            }
        }
        String title = extras.getString(EXTRA_NOTIFICATION_TITLE);
        String body = extras.getString(EXTRA_NOTIFICATION_BODY);
        notification = title != null || body != null ? new Notification(title, body) : null;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Null when the message carries no notification part. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
