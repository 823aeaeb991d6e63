// Stand-in for the support library class android.support.v4.app.FragmentManager.
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the fragments of an activity (or of a parent fragment). Every change runs at once, so the
 * fragment views are in place as soon as a transaction is committed.
 */
public class FragmentManager {
    private final FragmentActivity activity;
    private final Fragment parent;
    private final List<Fragment> fragments = new ArrayList<>();

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** Returns the fragment most recently placed in the container with this id, or null. */
    public Fragment findFragmentById(int id) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).container.getId() == id) {
                return fragments.get(i);
            }
        }
        return null;
    }

    void replace(int containerId, Fragment fragment) {
        View found = parent == null ? activity.findViewById(containerId)
                : parent.getView().findViewById(containerId);
        if (!(found instanceof ViewGroup)) {
            throw new IllegalArgumentException("No container view for id 0x" + Integer.toHexString(containerId));
        }
        for (Fragment old : new ArrayList<>(fragments)) {
            if (old.container == found) {
                remove(old);
            }
        }
        add((ViewGroup) found, fragment);
    }

    void add(ViewGroup container, Fragment fragment) {
        fragments.add(fragment);
        fragment.performAdd(activity, container, parent == null ? activity.isHostResumed() : parent.resumed);
    }

    void remove(Fragment fragment) {
        if (fragments.remove(fragment)) {
            fragment.performRemove();
        }
    }

    void removeAll() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            remove(fragment);
        }
    }

    void dispatchResume() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.performResume();
        }
    }

    void dispatchPause() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.performPause();
        }
    }
}
