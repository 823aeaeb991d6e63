/*
 * Screen for the girl saint names list: SingleFragmentActivity puts the fragment made here into
 * its container.
 */
package com.evtator.christianbabynamescollection;

import android.support.v4.app.Fragment;

import com.evtator.christianbabynamescollection.fragments.GirlSaintNamesFragment;

public class GirlSaintNamesActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new GirlSaintNamesFragment();
    }
}
