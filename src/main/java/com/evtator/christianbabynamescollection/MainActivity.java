/*
 * Hosts the app's navigation drawer and swaps top-level screens into the container view, starting
 * on the home screen. Drawer items either replace the container fragment (home, favourites,
 * settings) or start separate name-list activities through the ad helper. The toolbar menu and
 * some drawer items hand off to the shared helper functions for rating, feedback and social links.
 * Back presses close the drawer first, then return to home, and only on home ask before quitting.
 */
package com.evtator.christianbabynamescollection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.evtator.christianbabynamescollection.fragments.FavouritesFragment;
import com.evtator.christianbabynamescollection.fragments.HomeFragment;
import com.evtator.christianbabynamescollection.fragments.SettingsFragment;
import com.evtator.christianbabynamescollection.utils.AdUtils;
import com.evtator.christianbabynamescollection.utils.Funcs;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Limits the rate prompt to once per activity instance; it is never reset.
     */
    private boolean isLikeDialogShown = false;
    private Fragment mBaseFragment;
    /**
     * Set when the quit dialog opens and cleared only by its "Continue" button, so a back press
     * while it is still set goes to the default back handling.
     */
    private boolean isQuitAppShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Index 0 is the home item's position in the drawer menu, so it is checked on start.
        mBaseFragment = new HomeFragment();
        openFragment(mBaseFragment, 0);

        AdUtils.initAndLoadInterstitialAd(this, 120L);


    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        Fragment fr = getSupportFragmentManager().findFragmentById(R.id.container);

        // Order matters: an open drawer takes the back press before any screen change or quit
        // prompt.
        if (isNavDrawerOpen()) {
            closeNavDrawer();
        } else if (fr != null && !(fr instanceof HomeFragment)) {
            mBaseFragment = new HomeFragment();
            openFragment(mBaseFragment, 0);
            drawer.closeDrawers();
            NavigationView navigationView = findViewById(R.id.nav_view);
            // Re-checks the home item, since openFragment's own check happens before the drawer is
            // closed.
            navigationView.getMenu().getItem(0).setChecked(true);

            // Needs all three: not yet shown, a network connection, and the app not already rated.
            if (!isLikeDialogShown && Funcs.hasNetworkConnection(this) && !Funcs.isRatedApp(this)) {
                isLikeDialogShown = true;
                Funcs.showLikeDialogWithoutFeedback(this);
            }

        } else {
            // The first back press on home shows the dialog; the default back handling runs only
            // while the flag is still set.
            if(!isQuitAppShown)
            showQuitAppDialog();
            else
                super.onBackPressed();
        }
    }

    /**
     * Looks the drawer up again on each call and treats a missing drawer as closed.
     */
    protected boolean isNavDrawerOpen() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        return drawer != null && drawer.isDrawerOpen(Gravity.START);
    }

    protected void closeNavDrawer() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer != null) {
            drawer.closeDrawer(Gravity.START);
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Home, favourites and settings replace the container fragment, while the four name lists
        // open as their own activities through the ad helper.
        if (id == R.id.nav_home) {
            mBaseFragment = new HomeFragment();
            openFragment(mBaseFragment, 0);
        } else if (id == R.id.nav_girl_names) {
            Intent intent = new Intent(this, GirlNamesActivity.class);
            AdUtils.openActivityWithAd(this, intent);

        } else if (id == R.id.nav_boy_names) {
            Intent intent = new Intent(this, BoyNamesActivity.class);
            AdUtils.openActivityWithAd(this, intent);

        } else if (id == R.id.nav_saint_girl_names) {
            Intent intent = new Intent(this, GirlSaintNamesActivity.class);
            AdUtils.openActivityWithAd(this, intent);

        } else if (id == R.id.nav_saint_boy_names) {
            Intent intent = new Intent(this, BoySaintNamesActivity.class);
            AdUtils.openActivityWithAd(this, intent);

        } else if (id == R.id.nav_favourites) {
            mBaseFragment = new FavouritesFragment();
            // 5 and 6 are the positions of these items in the drawer menu; openFragment uses them
            // to check the item.
            openFragment(mBaseFragment, 5);
            // Fragment switches bump the ad counter, while activity launches go through
            // openActivityWithAd.
            AdUtils.incrementAdCountOnUserAction();

        } else if (id == R.id.nav_settings) {
            mBaseFragment = new SettingsFragment();
            openFragment(mBaseFragment, 6);
            AdUtils.incrementAdCountOnUserAction();

        } else if (id == R.id.nav_feedback) {
            Funcs.feedback(this);

        } else if (id == R.id.nav_rate) {
            Funcs.rateApp(this);

        }

        // Runs for every item, including feedback and rate, so the drawer always closes after a
        // choice.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Replaces whatever is in the container and checks the drawer item at position index; a null
     * fragment does nothing.
     */
    private void openFragment(Fragment fragment, int index) {

        if (fragment != null) {

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, fragment);
            // commit() is asynchronous, so the new fragment is attached later, not by the time
            // this returns.
            ft.commit();

            // An index outside the menu throws, and the exception is swallowed, so the fragment
            // still shows with no item checked.
            try {

                NavigationView navigationView = findViewById(R.id.nav_view);
                navigationView.getMenu().getItem(index).setChecked(true);

            } catch (Exception ex) {
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_fb_like) {
            Funcs.likeFbPage(this);
            return true;
        }
        else if (id == R.id.action_rate_app) {
            Funcs.rateApp(this);
            return true;
        }
        else if (id == R.id.action_twitter_follow) {
            Funcs.FollowOnTwitter(this);
            return true;
        }
        else if (id == R.id.action_feedback) {
            Funcs.feedback(this);
            return true;
        }

        // Items not handled here, such as the drawer toggle, fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    private void showQuitAppDialog(){
        // Set before building so a repeated back press does not stack a second dialog.
        isQuitAppShown = true;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle("Do you want to exit app?");

        // Setting Dialog Icon
        alertDialog.setIcon(R.mipmap.ic_launcher);

        // Setting Dialog cancelable to false
        alertDialog.setCancelable(false);

        // Setting Positive "Continue" Button
        alertDialog.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Clearing the flag makes the next back press on home ask again.
                isQuitAppShown = false;
            }
        });

        // Setting Negative "Exit App" Button
        alertDialog.setNegativeButton("Exit App", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Ends this activity directly, without going through onBackPressed.
                finish();
            }
        });


        // Showing Alert Message
        alertDialog.create().show();
    }
}
