/*
 * A HorizontalScrollView wraps one LinearLayout strip that holds a TextView for each page. The
 * field selected names the highlighted tab; the strip's drawing and onLayout both read it.
 * setViewPager registers tracker on the pager. Tracker keeps selected and the scroll in step, and
 * forwards every event to the optional listener. That listener is read on each event, so it can be
 * set before or after setViewPager. Tabs are built once, from the adapter the pager has when
 * setViewPager runs.
 */
package com.evtator.christianbabynamescollection.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrolling strip of tabs, one per page of a ViewPager, titled by the adapter's page titles. The
 * current page's tab is bold and underlined and scrolled into the middle of the strip; a tap on a
 * tab opens its page. Page changes are passed on to the listener set with setOnPageChangeListener.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int BACKGROUND_COLOR = 0xFFF5F5F5;
    private static final int TEXT_COLOR = 0xFF212121;

    private final LinearLayout strip;
    private final Paint underline = new Paint();
    /**
     * Converts dp to pixels: at density 2 the underline is 6 px tall and the tab padding is 32 px.
     */
    private final float density;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;
    private int selected;

    private final ViewPager.OnPageChangeListener tracker = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (listener != null) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
            // smoothScrollTo clamps to the scroll range, so the negative value computed for an
            // early tab ends at 0.
            smoothScrollTo(scrollXFor(position), 0);
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
        }
    };

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setBackgroundColor(BACKGROUND_COLOR);
        underline.setColor(TEXT_COLOR);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                // The underline is drawn after the children so it sits on top of them; getChildAt
                // gives null for a position that has no tab.
                super.dispatchDraw(canvas);
                View tab = getChildAt(selected);
                if (tab != null) {
                    canvas.drawRect(tab.getLeft(), getHeight() - 3 * density, tab.getRight(), getHeight(), underline);
                }
            }
        };
        // WRAP_CONTENT width lets the strip grow wider than this view, which is what makes it
        // scroll.
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Builds one tab per page of the pager's current adapter and follows the pager's page. */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // addOnPageChangeListener adds to the pager's listeners instead of replacing them.
        pager.addOnPageChangeListener(tracker);
        // Precondition: the pager's adapter must already be set, since its count is read here.
        PagerAdapter adapter = pager.getAdapter();
        int padding = Math.round(16 * density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextColor(TEXT_COLOR);
            tab.setTextSize(14);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            final int position = i;
            // A tap only moves the pager; the bold tab, the underline and the scroll follow
            // through tracker's onPageSelected.
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Highlights without scrolling; the centring waits for onLayout, when tab widths are
        // known.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            tab.setAlpha(i == position ? 1f : 0.7f);
        }
        // Invalidating the strip reruns its dispatchDraw, which moves the underline to the new
        // tab.
        strip.invalidate();
    }

    /** The scroll that puts the tab at this position in the middle of the strip. */
    private int scrollXFor(int position) {
        View tab = strip.getChildAt(position);
        // Example: a tab with left 400 and width 100 in a view 300 wide gives 400 - 100 = 300, so
        // the tab shows from 100 to 200.
        return tab == null ? 0 : tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs only on a change of size or place, so ordinary layout passes keep the user's own
        // scroll.
        if (changed) {
            scrollTo(scrollXFor(selected), 0);
        }
    }
}
