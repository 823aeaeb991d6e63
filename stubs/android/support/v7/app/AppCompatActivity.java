// Stand-in for the support library class android.support.v7.app.AppCompatActivity.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

/** FragmentActivity whose toolbar becomes the framework action bar. */
public class AppCompatActivity extends FragmentActivity {

    /** The activity's theme must have no window action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
