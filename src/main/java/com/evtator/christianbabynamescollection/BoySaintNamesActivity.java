/*
 * Screen for the boy saint names list: SingleFragmentActivity puts the fragment made here into its
 * container.
 */
package com.evtator.christianbabynamescollection;

import android.support.v4.app.Fragment;

import com.evtator.christianbabynamescollection.fragments.BoySaintNamesFragment;

public class BoySaintNamesActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new BoySaintNamesFragment();
    }
}
