// Stand-in for the support library class android.support.v4.view.PagerAdapter.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/** Supplies the pages of a ViewPager; each page is an object that owns one child view. */
public abstract class PagerAdapter {

    /**
     * Unlike the library, there is no notifyDataSetChanged.
     */
    public abstract int getCount();

    /** Adds the page's view to the container and returns the object standing for the page. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Takes the page's view out of the container. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
