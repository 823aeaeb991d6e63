// Stand-in for the support library class android.support.v4.app.NotificationCompat.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/** Notification building handed on to the framework Notification.Builder. */
public class NotificationCompat {

    public static class Builder {
        private final Notification.Builder builder;

        /**
         * Builds straight on the framework Notification.Builder(Context, String), which exists
         * only from API 26; the support library's builder also runs on older platforms.
         */
        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setStyle(Style style) {
            builder.setStyle(style.toFramework());
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setSound(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            builder.addAction(icon, title, intent);
            return this;
        }

        public Builder setChannelId(String channelId) {
            builder.setChannelId(channelId);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }

    public abstract static class Style {
        abstract Notification.Style toFramework();
    }

    /** Expanded view with a large picture; a null picture is allowed and shows none. */
    public static class BigPictureStyle extends Style {
        private Bitmap picture;

        public BigPictureStyle bigPicture(Bitmap bitmap) {
            picture = bitmap;
            return this;
        }

        @Override
        Notification.Style toFramework() {
            return new Notification.BigPictureStyle().bigPicture(picture);
        }
    }
}
