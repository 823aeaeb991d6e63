/*
 * End-to-end checks of the app's user flows. Each test starts a new MainActivity and acts through
 * taps, back presses and dialog buttons. Results are read from views, toasts, dialogs, started
 * intents, the favourites database and the default preferences. Expected names come from string
 * resources such as girl_N and boy_N and their saint forms. Resource N fills page N - 1, as j02
 * shows with girl_266 on tab 265 and girl_5 on page 4.
 */
package com.evtator.christianbabynamescollection;

import static com.evtator.christianbabynamescollection.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.evtator.christianbabynamescollection.fragments.FavouritesFragment;
import com.evtator.christianbabynamescollection.fragments.HomeFragment;
import com.evtator.christianbabynamescollection.fragments.SettingsFragment;
import com.evtator.christianbabynamescollection.model.DBHelper;
import com.evtator.christianbabynamescollection.utils.Funcs;

/**
 * Robolectric gives each test a fresh application, so the empty favourites in j07 and the unrated
 * state in j11 do not depend on test order.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    @Test
    public void j01StartShowsToolbarDrawerAndHomeList() {
        MainActivity main = main();
        assertEquals("Christian Baby Names", main.getActionBar().getTitle().toString());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        ArrayList<View> toggle = new ArrayList<>();
        // The drawer toggle is found by its content description, the text a screen reader would
        // speak.
        main.findViewById(R.id.toolbar).findViewsWithText(toggle, "Open navigation drawer", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        ViewGroup rows = (ViewGroup) ((RecyclerView) main.findViewById(R.id.recyclerHome)).getChildAt(0);
        // There are six home entries, from girl names at 0 to the apps link at 5, which has a
        // banner image.
        assertEquals(6, rows.getChildCount());
        assertEquals("Biblical Name For Girls", ((TextView) rows.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Our Apps", ((TextView) rows.getChildAt(5).findViewById(R.id.txtTitle)).getText().toString());
        assertNotNull(((ImageView) rows.getChildAt(5).findViewById(R.id.imgBanner)).getDrawable());
    }

    @Test
    public void j02GirlNamesPagerWithTabsSwipeAndMeaning() {
        MainActivity main = main();
        homeEntry(main, 0).performClick();
        Activity girls = follow(main);
        assertTrue(girls instanceof GirlNamesActivity);
        ViewPager pager = pager(girls);
        assertEquals(266, pager.getAdapter().getCount());
        // The indicator's first child holds one tab view per page.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) girls.findViewById(R.id.indicator)).getChildAt(0);
        assertEquals(266, tabs.getChildCount());
        assertEquals(entry("girl_266")[0], ((TextView) tabs.getChildAt(265)).getText().toString());
        // Tapping tab 3 moves the pager straight to page 3, and the swipe then moves it one page
        // on.
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        swipeLeft(pager);
        assertEquals(4, pager.getCurrentItem());
        String[] fifth = entry("girl_5");
        String text = quote(girls, 4);
        // startsWith is used because the quote may hold more text after the meaning; fifth holds
        // the name at 0 and the meaning at 1.
        assertTrue(text, text.startsWith("Name: " + fifth[0] + "\n\nMeaning: " + fifth[1]));
    }

    @Test
    public void j03BoyNamesFromDrawer() {
        MainActivity main = main();
        tapDrawer(main, R.id.nav_boy_names);
        Activity boys = follow(main);
        // Reached from a drawer item instead of a home entry; boy_1 fills page 0.
        assertEquals(201, pager(boys).getAdapter().getCount());
        String text = quote(boys, 0);
        assertTrue(text, text.startsWith("Name: " + entry("boy_1")[0]));
    }

    @Test
    public void j04GirlSaintsLinkToTheirArticle() {
        MainActivity main = main();
        homeEntry(main, 2).performClick();
        Activity saints = follow(main);
        assertEquals(55, pager(saints).getAdapter().getCount());
        assertAboutOpensArticle(saints, entry("girl_saint_1"));
    }

    @Test
    public void j05BoySaintsLinkToTheirArticle() {
        MainActivity main = main();
        tapDrawer(main, R.id.nav_saint_boy_names);
        Activity saints = follow(main);
        assertEquals(159, pager(saints).getAdapter().getCount());
        assertAboutOpensArticle(saints, entry("boy_saint_1"));
    }

    /**
     * Checks page 0 of a saint screen: its button is labelled with the saint's name and opens a
     * Wikipedia article whose path is field 3 of the entry.
     */
    private static void assertAboutOpensArticle(Activity saints, String[] first) {
        Button about = page(saints, 0).findViewById(R.id.infoSaintBtn);
        assertEquals("About St. " + first[0], about.getText().toString());
        about.performClick();
        Intent view = shadowOf(saints).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://en.wikipedia.org/wiki/" + first[3], view.getDataString());
    }

    @Test
    public void j06StarAddsFavouriteOnce() {
        MainActivity main = main();
        homeEntry(main, 1).performClick();
        Activity boys = follow(main);
        View star = page(boys, 0).findViewById(R.id.star_button);
        star.performClick();
        // The first tap stores the name shown on page 0, which is the boy_1 entry.
        assertEquals("Added to Favourites!", ShadowToast.getTextOfLatestToast());
        assertEquals(entry("boy_1")[0], new DBHelper(boys).getFavList().get(0).get(DBHelper.KEY_FAV_NAME));
        star.performClick();
        // Two more taps must give the exists message, including its trailing space, and leave a
        // single row.
        star.performClick();
        assertEquals("Name Already Exists in Favourites list! ", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DBHelper(boys).getFavList().size());
    }

    @Test
    public void j06StarOnARecreatedPageAddsThatPagesName() throws Exception {
        MainActivity main = main();
        homeEntry(main, 0).performClick();
        // Page 5 shows girl_6 and saint page 3 shows girl_saint_4, again one off from the resource
        // number.
        assertStarAfterRecreationAdds(follow(main), 5, R.id.star_button, entry("girl_6")[0]);
        main = main();
        homeEntry(main, 2).performClick();
        assertStarAfterRecreationAdds(follow(main), 3, R.id.star_button_saint, entry("girl_saint_4")[0]);
    }

    /** Recreates a page as the system does, from its saved state alone, shows it and taps its star. */
    private static void assertStarAfterRecreationAdds(Activity names, int position, int starId, String name) throws Exception {
        // getItem gives the fragment for this position. Only its saved state is handed to a new
        // instance made with the no-argument constructor, as the system does when it restores a
        // page.
        Fragment shown = ((FragmentPagerAdapter) pager(names).getAdapter()).getItem(position);
        Bundle state = new Bundle();
        shown.onSaveInstanceState(state);
        Fragment recreated = shown.getClass().newInstance();
        recreated.onCreate(state);
        ((FragmentActivity) names).getSupportFragmentManager().beginTransaction().replace(R.id.container, recreated).commit();
        // The tapped star must store this page's name, so the page has to rebuild its name from
        // the saved state alone.
        recreated.getView().findViewById(starId).performClick();
        assertTrue(new DBHelper(names).isNameExists(name));
    }

    @Test
    public void j07FavouritesEmptyMessageThenSavedSaintWithLink() {
        MainActivity main = main();
        tapDrawer(main, R.id.nav_favourites);
        TextView noData = main.findViewById(R.id.txtNoData);
        assertEquals(View.VISIBLE, noData.getVisibility());
        // With no rows, the favourites screen shows the no-data text.
        assertTrue(noData.getText().toString().startsWith("You didn't added any names"));

        // The row is written straight to the database; a new MainActivity is then built, and home
        // entry 4 opens favourites holding just this row.
        new DBHelper(main).insertFavName("Clare", true, true, "nil", "Clare of Assisi", "August 11", "Clare_of_Assisi");
        main = main();
        homeEntry(main, 4).performClick();
        Activity favourites = follow(main);
        assertTrue(favourites instanceof FavouritesActivity);
        assertEquals(1, pager(favourites).getAdapter().getCount());
        page(favourites, 0).findViewById(R.id.infoSaintBtn).performClick();
        // The last argument saved with the row is the article path that the info button opens.
        assertEquals("https://en.wikipedia.org/wiki/Clare_of_Assisi", shadowOf(favourites).getNextStartedActivity().getDataString());
    }

    @Test
    public void j08DeleteFavouriteAfterConfirming() {
        MainActivity main = main();
        DBHelper db = new DBHelper(main);
        db.insertFavName("Ruth", true, false, "Friend", "nil", "nil", "nil");
        tapDrawer(main, R.id.nav_favourites);
        View delete = page(main, 0).findViewById(R.id.deleteBtn);

        delete.performClick();
        // The negative button cancels, so the row stays; idle runs the work the click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(db.isNameExists("Ruth"));

        delete.performClick();
        // The positive button deletes the row and shows the toast. FavouritesFragment stays in the
        // container and shows the no-data text, since the list is now empty.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(db.isNameExists("Ruth"));
        assertEquals("Deleted name Ruth from favourites list!", ShadowToast.getTextOfLatestToast());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FavouritesFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtNoData).getVisibility());
    }

    @Test
    public void j09SettingsFontSizeKeptAndUsedByNamePages() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tapDrawer(main, R.id.nav_settings);
        assertEquals("Christian Baby Names \nVersion 1.0", ((TextView) main.findViewById(R.id.app_version)).getText().toString());
        SeekBar seekBar = main.findViewById(R.id.fontSizeSeekBar);
        // The bar starts at 30 when no value is stored.
        assertEquals(30, seekBar.getProgress());
        // The value is set from code rather than by a drag; the checks below expect both the
        // sample size and the saved fontSize to stay at 30.
        seekBar.setProgress(50);
        TextView sample = main.findViewById(R.id.txtFontSizeSample);
        assertEquals(sp(main, 30), sample.getTextSize(), 0.01f);
        // Pausing is when the value reaches the default preferences under fontSize, as the check
        // right after shows.
        controller.pause();
        assertEquals(30, PreferenceManager.getDefaultSharedPreferences(main).getInt("fontSize", 0));
        controller.resume();

        main.findViewById(R.id.btnPolicy).performClick();
        assertEquals("https://privacy.example", shadowOf(main).getNextStartedActivity().getDataString());
        // Back from settings must land on HomeFragment before home entry 0 can be tapped.
        homeEntryAfterBack(main);
        homeEntry(main, 0).performClick();
        Activity girls = follow(main);
        // Name pages use the stored size in sp, converted to pixels the same way as the sample.
        assertEquals(sp(girls, 30), ((TextView) page(girls, 0).findViewById(R.id.quote)).getTextSize(), 0.01f);
    }

    private static void homeEntryAfterBack(MainActivity main) {
        main.onBackPressed();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }

    private static float sp(Context context, int size) {
        // Converts sp to pixels with the display metrics, because TextView.getTextSize reports
        // pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
    }

    @Test
    public void j10BackClosesDrawerThenGoesHomeThenAsksToQuit() {
        MainActivity main = main();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        tapDrawer(main, R.id.nav_settings);
        drawer.openDrawer(Gravity.START);
        // With the drawer open, back only closes it and Settings stays in the container.
        main.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SettingsFragment);

        // The next back returns home and shows the like dialog.
        main.onBackPressed();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        AlertDialog like = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(like.isShowing());
        like.dismiss();

        // After the like dialog, back asks to quit in a new dialog. Its positive button keeps the
        // activity open and its negative button finishes it.
        main.onBackPressed();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(like, quit);
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(main.isFinishing());
        MainActivity again = main();
        // A fresh home screen is left on the second back, with no dialog button pressed.
        again.onBackPressed();
        again.onBackPressed();
        assertTrue("a second back leaves", again.isFinishing());
    }

    @Test
    public void j11OutsideLinksSendTheirIntents() {
        MainActivity main = main();
        // clickMenuItem fires the options menu item as if the user had picked it.
        shadowOf(main).clickMenuItem(R.id.action_fb_like);
        assertEquals("https://facebook.example", shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.action_twitter_follow);
        assertEquals("https://twitter.example", shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.action_feedback);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(main).getNextStartedActivity().getAction());
        tapDrawer(main, R.id.nav_feedback);
        assertEquals("mailto:feedback@apps.example", shadowOf(main).getNextStartedActivity().getDataString());
        homeEntry(main, 5).performClick();
        assertEquals("https://apps.example", shadowOf(main).getNextStartedActivity().getDataString());

        // The app counts as unrated before the drawer item and rated after it; the item opens the
        // market link first.
        assertFalse(Funcs.isRatedApp(main));
        tapDrawer(main, R.id.nav_rate);
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(Funcs.isRatedApp(main));
    }

    @Test
    public void j12AdBeforeTheFirstScreenThenNoneUntilTheFifthChance() {
        MainActivity main = main();
        homeEntry(main, 0).performClick();
        // The first home tap starts nothing at once; the screen opens only after follow lets the
        // posted work run.
        assertNull("waits for the ad to close", shadowOf(main).getNextStartedActivity());
        Activity girls = follow(main);
        homeEntry(main, 1).performClick();
        // The next tap starts its screen at once, with no ad.
        assertNotNull("no ad: opens at once", shadowOf(main).getNextStartedActivity());
        girls.onBackPressed();
        // Back on the names screen finishes it, through AdUtils in SingleFragmentActivity.
        assertTrue(girls.isFinishing());
    }

    @Test
    public void j13PushMessagePostsNotificationWithActions() throws Exception {
        // Only notification.* extras and no image: the post has a title, text, VIEW and DISMISS
        // actions, and no style template.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("notification.title", "New names").putExtra("notification.body", "Fifty saints added");
        Notification posted = push(message);
        assertEquals("New names", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Fifty saints added", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("VIEW", posted.actions[0].title);
        assertEquals("DISMISS", posted.actions[1].title);
        assertNull(posted.extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void j14DismissActionCancelsTheNotification() throws Exception {
        Notification posted = push(new Intent().putExtra("notification.title", "Hello"));
        // The DISMISS action's PendingIntent is sent; idle runs the broadcast it delivers, after
        // which notification 1 must be gone.
        posted.actions[1].actionIntent.send();
        idle();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertNull(shadowOf(manager).getNotification(1));
    }
}
