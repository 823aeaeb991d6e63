package com.evtator.christianbabynamescollection.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer that hands each page and its position relative to the centre to onTransform.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Position is 0 for the centred page, -1 one page to the left and 1 one page to the right,
        // with values in between while dragging.
        onTransform(page, position);
    }

    protected abstract void onTransform(View view, float position);

}
