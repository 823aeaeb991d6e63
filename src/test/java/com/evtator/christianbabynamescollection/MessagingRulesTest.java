/*
 * Checks how the messaging service turns a payload into notification 1. Extras under data.* alone
 * give a big picture downloaded from data.image, and notification.* extras win over data.* ones.
 * An empty image address still posts the notification. The dismiss receiver leaves the
 * notification in place when the intent carries no id. The image is served by the JDK's HttpServer
 * on a free local port, so no outside network is needed.
 */
package com.evtator.christianbabynamescollection;

import static com.evtator.christianbabynamescollection.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MessagingRulesTest {

    @Test
    public void dataPayloadGivesBigPictureOfTheDownloadedImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 7 by 5 black PNG; a width of 7 on the posted picture shows the picture came from this
        // download.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] bytes = png.toByteArray();
        // Port 0 lets the system choose a free port, which is read back with
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/saint.png", exchange -> {
            // The length is sent before the body, and closing the body ends the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            Notification posted = push(new Intent().putExtra("data.title", "Feast today").putExtra("data.body", "St. Clare")
                    .putExtra("data.image", "http://127.0.0.1:" + server.getAddress().getPort() + "/saint.png"));
            assertEquals("Feast today", posted.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("St. Clare", posted.extras.getString(Notification.EXTRA_TEXT));
            Bitmap picture = posted.extras.getParcelable(Notification.EXTRA_PICTURE);
            assertEquals(7, picture.getWidth());
        } finally {
            // Stopped in finally with no delay, so a failed assertion does not leave the server
            // running.
            server.stop(0);
        }
    }

    @Test
    public void notificationPartWinsOverDataAndAFailedImageStillPosts() throws Exception {
        Notification posted = push(new Intent().putExtra("data.title", "Data title").putExtra("data.image", "")
                .putExtra("notification.title", "Shown title").putExtra("notification.body", "Shown body"));
        assertEquals("Shown title", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Shown body", posted.extras.getString(Notification.EXTRA_TEXT));
        // The big picture template is still set, although the empty address yields no picture.
        assertEquals(Notification.BigPictureStyle.class.getName(), posted.extras.getString(Notification.EXTRA_TEMPLATE));
        assertNull(posted.extras.getParcelable(Notification.EXTRA_PICTURE));
    }

    @Test
    public void dismissWithoutIdCancelsNothing() throws Exception {
        push(new Intent().putExtra("notification.title", "Hello"));
        Context context = RuntimeEnvironment.getApplication();
        // The intent has no extras, so notification 1 must still be there afterwards.
        new DismissButtonReceiver().onReceive(context, new Intent());
        assertNotNull(shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1));
    }
}
