/*
 * Screen for the saved favourites: SingleFragmentActivity puts the fragment made here into its
 * container.
 */
package com.evtator.christianbabynamescollection;

import android.support.v4.app.Fragment;

import com.evtator.christianbabynamescollection.fragments.FavouritesFragment;

public class FavouritesActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new FavouritesFragment();
    }
}
