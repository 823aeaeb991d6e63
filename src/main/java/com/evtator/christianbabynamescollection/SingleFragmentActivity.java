package com.evtator.christianbabynamescollection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.evtator.christianbabynamescollection.utils.AdUtils;

/**
 * Shows one list fragment in the container; back leaves through AdUtils, which may show an ad
 * first.
 */
public abstract class SingleFragmentActivity extends AppCompatActivity {

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // This runs on every create, with or without saved state, so a new fragment from
        // createFragment replaces any restored one. Replace keeps exactly one fragment in the
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, createFragment()).commit();
    }

    @Override
    public void onBackPressed() {
        // super is never called here, so leaving the screen is left entirely to AdUtils.
        AdUtils.finishActivityAfterAd(this);
    }
}
