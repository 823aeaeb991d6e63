// Stand-in for the support library class android.support.v7.widget.LinearLayoutManager.
package android.support.v7.widget;

import android.content.Context;

/** Marks a RecyclerView as a vertical list, which is the only layout the stand-in has. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
