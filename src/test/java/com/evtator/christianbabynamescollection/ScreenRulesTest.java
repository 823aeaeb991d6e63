/*
 * Robolectric checks of screen rules: when the rate-the-app dialog appears on leaving settings,
 * how the favourites pager renders and deletes entries, how the font-size seek bar maps to points,
 * that every list entry opens as a page, and what the saint star stores. Activities come from the
 * AppTestSupport helpers, and results are read from dialogs, toasts, pager state and a DBHelper on
 * the same context.
 */
package com.evtator.christianbabynamescollection;

import static com.evtator.christianbabynamescollection.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evtator.christianbabynamescollection.model.DBHelper;
import com.evtator.christianbabynamescollection.utils.Funcs;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest {

    /**
     * Opens settings from the drawer and presses back, then returns the newest dialog Robolectric
     * has recorded in this test. A dialog shown earlier therefore still comes back, and null means
     * no dialog has been shown at all.
     */
    private static AlertDialog settingsThenBack(MainActivity main) {
        tapDrawer(main, R.id.nav_settings);
        main.onBackPressed();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void likeDialogOnlyOnceAndOnlyWhenOnlineAndNotRated() {
        MainActivity main = main();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline. The original info is put back right
        // after, so the next two phases run online.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull("offline", settingsThenBack(main));
        shadowOf(cm).setActiveNetworkInfo(online);

        // Each phase uses a fresh activity, since the dialog is expected at most once per
        // activity.
        main = main();
        Funcs.rateApp(main);
        assertNull("rated", settingsThenBack(main));

        main = main();
        // Clearing the PREF_RATE file undoes the rateApp call of the phase before; without it this
        // phase would also count as rated.
        main.getSharedPreferences(Funcs.PREF_RATE, Context.MODE_PRIVATE).edit().clear().commit();
        AlertDialog like = settingsThenBack(main);
        assertNotNull(like);
        like.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The same object comes back because the second back press showed no new dialog, and the
        // negative button must also leave the app unrated.
        assertSame("once per activity", like, settingsThenBack(main));
        assertFalse(Funcs.isRatedApp(main));
    }

    @Test
    public void favouritesShowFourPageKindsAndReopenBeforeADeletedPage() {
        MainActivity main = main();
        // Anna, Boaz, Clare and Dominic cover girl and boy names (second argument true for girls)
        // and plain and saint entries (third argument). They land on pages 0 to 3 in name order,
        // which the loop below relies on.
        DBHelper db = new DBHelper(main);
        db.insertFavName("Anna", true, false, "Grace", "nil", "nil", "nil");
        db.insertFavName("Boaz", false, false, "Swiftness", "nil", "nil", "nil");
        db.insertFavName("Clare", true, true, "nil", "Clare of Assisi", "August 11", "Clare_of_Assisi");
        db.insertFavName("Dominic", false, true, "nil", "Dominic", "August 8", "Saint_Dominic");
        tapDrawer(main, R.id.nav_favourites);
        ViewPager pager = pager(main);
        String[] endings = {"Meaning: Grace\n\nOrigin: Bible\n\nSuitable for: Girls",
                "Meaning: Swiftness\n\nOrigin: Bible\n\nSuitable for: Boys",
                "Saint: Saint Clare of Assisi\n\nFeast : August 11\n\nSuitable for: Girls",
                "Saint: Saint Dominic\n\nFeast : August 8\n\nSuitable for: Boys"};
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i);
            String text = quote(main, i);
            assertTrue(text, text.endsWith(endings[i]));
            assertEquals(i >= 2, page(main, i).findViewById(R.id.infoSaintBtn) != null);
        }

        // Deleting Clare (page 2) and confirming leaves three pages, with page 1, the entry before
        // the deleted one, as the current page.
        page(main, 2).findViewById(R.id.deleteSaintBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(db.isNameExists("Clare"));
        assertEquals(3, pager(main).getAdapter().getCount());
        assertEquals(1, pager(main).getCurrentItem());
    }

    /**
     * A saved size of 40 opens at progress 100, and the toasts fit size = 20 + progress / 5 with
     * integer division: 34 / 5 = 6 gives 26, and 0 gives 20.
     */
    @Test
    public void fontSizeMapsFiveStepsPerPointAndOpensAtTheSavedSize() {
        MainActivity main = main();
        PreferenceManager.getDefaultSharedPreferences(main).edit().putInt("fontSize", 40).commit();
        tapDrawer(main, R.id.nav_settings);
        SeekBar seekBar = main.findViewById(R.id.fontSizeSeekBar);
        assertEquals(100, seekBar.getProgress());
        seekBar.setProgress(34);
        // setProgress alone does not call onStopTrackingTouch, so the test calls the listener
        // itself, as a finger release would.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals("Font Size :26", ShadowToast.getTextOfLatestToast());
        seekBar.setProgress(0);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals("Font Size :20", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyEntryOfTheFourListsOpensAsAPage() {
        Class<?>[] screens = {GirlNamesActivity.class, BoyNamesActivity.class, GirlSaintNamesActivity.class, BoySaintNamesActivity.class};
        for (Class<?> screen : screens) {
            Activity list = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            ViewPager pager = pager(list);
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                // The page is made current first because the pager keeps only the current page and
                // its neighbours instantiated.
                pager.setCurrentItem(i);
                String text = quote(list, i);
                assertTrue(text, text.startsWith("Name: " + pager.getAdapter().getPageTitle(i) + "\n\n"));
            }
        }
    }

    @Test
    public void saintStarStoresTheSaintWithFeastAndArticle() {
        Activity saints = Robolectric.buildActivity(GirlSaintNamesActivity.class).setup().get();
        page(saints, 0).findViewById(R.id.star_button_saint).performClick();
        assertEquals("Added to Favourites!", ShadowToast.getTextOfLatestToast());
        // entry returns the list data for the first girl saint; its fields 0 to 3 are compared
        // with the name, saint name, feast and article URL.
        String[] first = entry("girl_saint_1");
        HashMap<String, Object> row = new DBHelper(saints).getFavList().get(0);
        assertEquals(first[0], row.get(DBHelper.KEY_FAV_NAME));
        assertEquals(true, row.get(DBHelper.KEY_FAV_GENDER));
        assertEquals(true, row.get(DBHelper.KEY_FAV_IS_SAINT));
        assertEquals(first[1], row.get(DBHelper.KEY_FAV_SAINT_NAME));
        assertEquals(first[2], row.get(DBHelper.KEY_FAV_FEAST));
        assertEquals(first[3], row.get(DBHelper.KEY_FAV_ABOUT_URL));
    }
}
