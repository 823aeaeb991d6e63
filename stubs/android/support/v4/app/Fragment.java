// Stand-in for the support library class android.support.v4.app.Fragment.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A piece of UI placed in a container view of its host activity by a FragmentManager. */
public class Fragment {
    private FragmentActivity activity;
    private FragmentManager children;
    private Bundle arguments;
    private View view;
    ViewGroup container;
    boolean resumed;

    public final FragmentActivity getActivity() {
        return activity;
    }

    public final Resources getResources() {
        return activity.getResources();
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    /** Manages the fragments placed inside this fragment's view, such as the pages of a pager. */
    public final FragmentManager getChildFragmentManager() {
        if (children == null) {
            children = new FragmentManager(activity, this);
        }
        return children;
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public View getView() {
        return view;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Hook only: state is never saved or restored by this stand-in. */
    public void onSaveInstanceState(Bundle outState) {
    }

    /** Creates the fragment and puts its view into the container; resumes it if the host is. */
    void performAdd(FragmentActivity host, ViewGroup into, boolean hostResumed) {
        activity = host;
        container = into;
        // Only onCreate, onCreateView, onActivityCreated and onResume run on add; unlike the
        // support library, there is no onAttach, onStart or onDestroy.
        onCreate(null);
        view = onCreateView(host.getLayoutInflater(), into, null);
        if (view != null) {
            into.addView(view);
        }
        onActivityCreated(null);
        if (hostResumed) {
            performResume();
        }
    }

    /** Pauses the fragment, tears down its child fragments and takes its view out. */
    void performRemove() {
        performPause();
        if (children != null) {
            children.removeAll();
        }
        if (view != null) {
            container.removeView(view);
            view = null;
        }
        container = null;
    }

    void performResume() {
        if (!resumed) {
            resumed = true;
            onResume();
            if (children != null) {
                children.dispatchResume();
            }
        }
    }

    void performPause() {
        if (resumed) {
            if (children != null) {
                children.dispatchPause();
            }
            resumed = false;
            onPause();
        }
    }
}
