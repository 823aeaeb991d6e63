// Stand-in for the support library class android.support.v4.view.ViewPager.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Shows the pages of a PagerAdapter side by side, each as wide as the pager, and lets the user
 * swipe between them. Only the current page and one page on each side are kept instantiated.
 * setCurrentItem(int) and setCurrentItem(int, false) scroll at once; a finger release, or
 * setCurrentItem(int, true) to a neighbour page, animates the scroll over animation frames.
 * The current item and onPageSelected change at once in every case.
 */
public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {
        /** position is the page's offset from the centre in page widths: -1 left, 0 centre, 1 right. */
        void transformPage(View page, float position);
    }

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** The instantiated pages: adapter position to the adapter's object for that page. */
    private final Map<Integer, Object> pages = new HashMap<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private PagerAdapter adapter;
    private PageTransformer transformer;
    private int current;
    private int scrollState = SCROLL_STATE_IDLE;
    private VelocityTracker velocityTracker;
    private final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
            }
            if (scroller.isFinished()) {
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                postOnAnimation(this);
            }
        }
    };
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    /**
     * Only the two-argument constructor exists here; the real class can also be built from a
     * Context alone.
     */
    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
    }

    /** Drops the old adapter's pages and shows page 0 of the new one. */
    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            for (Map.Entry<Integer, Object> page : pages.entrySet()) {
                adapter.destroyItem(this, page.getKey(), page.getValue());
            }
        }
        pages.clear();
        adapter = newAdapter;
        current = 0;
        stopSettling();
        scrollTo(0, 0);
        populate();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * Always jumps without animation, whereas the real ViewPager animates this call once it has
     * been laid out.
     */
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    /** The item is clamped to the pages there are; smooth only animates a move of one page. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int target = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = target != current;
        current = target;
        populate();
        int width = getWidth();
        int dest = target * width;
        // Only a move of at most one page width animates here; the real pager animates longer
        // moves as well.
        if (smoothScroll && dest != getScrollX() && Math.abs(dest - getScrollX()) <= width) {
            setScrollState(SCROLL_STATE_SETTLING);
            scroller.startScroll(getScrollX(), 0, dest - getScrollX(), 0, 250);
            postOnAnimation(settleStep);
        } else {
            stopSettling();
            scrollTo(dest, 0);
            setScrollState(SCROLL_STATE_IDLE);
        }
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(target);
            }
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** With reverseDrawingOrder, pages further left are drawn on top of those to their right. */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer pageTransformer) {
        transformer = pageTransformer;
        setChildrenDrawingOrderEnabled(reverseDrawingOrder);
        transformPages();
    }

    /** Keeps the current page and its neighbours instantiated and destroys all others. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        // No startUpdate or finishUpdate calls surround this, unlike the real pager, which wraps
        // each populate in those adapter calls.
        int first = Math.max(0, current - 1);
        int last = Math.min(adapter.getCount() - 1, current + 1);
        for (Iterator<Map.Entry<Integer, Object>> it = pages.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Object> page = it.next();
            if (page.getKey() < first || page.getKey() > last) {
                it.remove();
                adapter.destroyItem(this, page.getKey(), page.getValue());
            }
        }
        for (int position = first; position <= last; position++) {
            if (!pages.containsKey(position)) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        requestLayout();
    }

    /** The adapter position of the page a child view belongs to, or -1. */
    private int positionOf(View child) {
        for (Map.Entry<Integer, Object> page : pages.entrySet()) {
            if (adapter.isViewFromObject(child, page.getValue())) {
                return page.getKey();
            }
        }
        return -1;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            if (position >= 0) {
                child.layout(position * width, 0, (position + 1) * width, b - t);
            }
        }
        if (scroller.isFinished() && !dragging) {
            scrollTo(current * width, 0);
        }
        transformPages();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Reverse order: the i-th child drawn is the one with the i-th largest left edge.
        List<View> children = new ArrayList<>();
        for (int c = 0; c < childCount; c++) {
            children.add(getChildAt(c));
        }
        children.sort((a, b) -> Integer.compare(b.getLeft(), a.getLeft()));
        return indexOfChild(children.get(i));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int width = getWidth();
        if (width > 0) {
            int position = l / width;
            int offset = l - position * width;
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageScrolled(position, offset / (float) width, offset);
            }
            transformPages();
        }
    }

    private void transformPages() {
        int width = getWidth();
        if (transformer == null || width == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            transformer.transformPage(child, (child.getLeft() - getScrollX()) / (float) width);
        }
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }

    /** Takes the gesture over once the finger has moved sideways further than it moved up or down. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    startDrag();
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
        }
        return dragging;
    }

    /** Follows the finger sideways and, on release, settles on the nearest or the flung-to page. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        track(ev);
        int width = getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    int min = Math.max(0, current - 1) * width;
                    int max = Math.min(adapter.getCount() - 1, current + 1) * width;
                    int x = getScrollX() + Math.round(lastX - ev.getX());
                    scrollTo(Math.max(min, Math.min(max, x)), 0);
                }
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean settle = dragging && width > 0;
                int target = current;
                if (settle && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    float offset = getScrollX() / (float) width;
                    // A fling here needs only speed; the real pager also requires a minimum drag
                    // distance before a release counts as a fling.
                    target = Math.abs(velocity) > minFlingVelocity
                            ? (int) Math.floor(offset) + (velocity < 0 ? 1 : 0) : Math.round(offset);
                    target = Math.max(current - 1, Math.min(current + 1, target));
                }
                endDrag();
                if (settle) {
                    setCurrentItem(target, true);
                }
                break;
        }
        return true;
    }

    /** A touch during a settle animation stops it and grabs the page where it is. */
    private void down(MotionEvent ev) {
        downX = lastX = ev.getX();
        downY = ev.getY();
        dragging = false;
        if (!scroller.isFinished()) {
            stopSettling();
            startDrag();
        }
    }

    private void stopSettling() {
        scroller.abortAnimation();
        removeCallbacks(settleStep);
    }

    private void startDrag() {
        dragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    private void endDrag() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void track(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }
}
