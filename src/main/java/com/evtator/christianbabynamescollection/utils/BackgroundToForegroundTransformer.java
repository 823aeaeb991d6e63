/*
 * Page transform that keeps pages left of centre at full size and slides them with the swipe,
 * while the page on the right grows from half size. Example: at position 0.3 the scale is 0.7 and
 * translationX is -0.075 of the width.
 */
package com.evtator.christianbabynamescollection.utils;

import android.view.View;

public class BackgroundToForegroundTransformer extends BaseTransformer {

    /**
     * Returns the larger value, clamping val to at least min.
     */
    private static final float atLeast(float val, float min) {
        return val < min ? min : val;
    }

    @Override
    protected void onTransform(View view, float position) {
        final float height = view.getHeight();
        final float width = view.getWidth();
        final float scale = atLeast(position < 0 ? 1f : Math.abs(1f - position), 0.5f);

        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(width * 0.5f);
        view.setPivotY(height * 0.5f);
        view.setTranslationX(position < 0 ? width * position : -width * position * 0.25f);

    }

}
