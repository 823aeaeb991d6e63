/*
 * Drives the app under Robolectric the way a user would. Screens are built with setup(), idle()
 * runs work posted to the main looper, and follow() turns the last intent a screen started into
 * the next running activity. Pages are found by their "view" plus position tags, and string data
 * is read by resource name. Swipes are sent as raw touch events, and push() starts the messaging
 * service and waits for notification 1.
 */
package com.evtator.christianbabynamescollection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the tests: start screens, tap as a user does, read what they show. */
final class AppTestSupport {

    private AppTestSupport() {
    }

    static MainActivity main() {
        // setup() runs the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View homeEntry(Activity main, int position) {
        RecyclerView list = main.findViewById(R.id.recyclerHome);
        // Home entries are the children of the list's first child, counted from 0.
        return ((ViewGroup) list.getChildAt(0)).getChildAt(position);
    }

    /** Taps a drawer item by its place in the drawer menu. */
    static void tapDrawer(Activity main, int itemId) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        ViewGroup rows = (ViewGroup) nav.getChildAt(0);
        for (int i = 0; i < nav.getMenu().size(); i++) {
            // Menu items and drawer rows share indexes, so the row at the matching item's index is
            // clicked.
            if (nav.getMenu().getItem(i).getItemId() == itemId) {
                rows.getChildAt(i).performClick();
            }
        }
        idle();
    }

    /** Taps a home entry or drawer item, then opens the activity that it started. */
    static Activity follow(Activity from) {
        // Runs posted work first so that a delayed start is recorded; the intent is taken off the
        // queue, and null means nothing was started.
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure.
            throw new AssertionError(e);
        }
    }

    static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.pager);
    }

    static View page(Activity activity, int position) {
        // findViewWithTag returns null for a page the pager does not hold at the moment.
        return pager(activity).findViewWithTag("view" + position);
    }

    static String quote(Activity activity, int position) {
        return ((TextView) page(activity, position).findViewById(R.id.quote)).getText().toString();
    }

    static String[] entry(String name) {
        Context context = RuntimeEnvironment.getApplication();
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // split takes a regex, so the bar is escaped; the tests read field 0 as the name.
        return context.getString(id).split("\\|");
    }

    /** Drags the pager from right to left across most of its width, slowly. */
    static void swipeLeft(ViewPager pager) {
        idle();
        float y = pager.getHeight() / 2f;
        // Example: a width of 1000 starts the drag at 900 and moves 90 px every 100 ms down to
        // 180, where the finger lifts at 900 ms.
        float from = pager.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, from - i * from / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, from * 0.2f, y, 0));
        idle();
    }

    /** Hands a push message to the messaging service and waits for notification 1. */
    static Notification push(Intent message) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        message.setClass(context, MyFirebaseMessagingService.class);
        // The intent carries the payload; 0 is the flags and 1 the start id.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls up to 100 times, 50 ms apart (about 5 s), since the notification may not be posted
        // yet when startCommand returns.
        for (int i = 0; i < 100; i++) {
            Notification posted = shadowOf(manager).getNotification(1);
            if (posted != null) {
                return posted;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no notification 1");
    }
}
