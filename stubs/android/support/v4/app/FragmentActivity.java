// Stand-in for the support library class android.support.v4.app.FragmentActivity.
package android.support.v4.app;

import android.app.Activity;

/** Activity that hosts support fragments and passes its resume and pause on to them. */
public class FragmentActivity extends Activity {
    /**
     * Unlike the library, fragments are never restored.
     */
    private final FragmentManager fragments = new FragmentManager(this, null);
    private boolean resumed;

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    boolean isHostResumed() {
        return resumed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        fragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        fragments.dispatchPause();
        resumed = false;
        super.onPause();
    }
}
