// Stand-in for the support library class android.support.v4.app.FragmentTransaction.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

/** Collects fragment changes and runs them, synchronously and in order, on commit. */
public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Removes the fragments in the container and puts this one there instead. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ops.add(() -> manager.replace(containerViewId, fragment));
        return this;
    }

    public void commit() {
        // Runs at once; the library defers commits.
        for (Runnable op : ops) {
            op.run();
        }
        ops.clear();
    }
}
