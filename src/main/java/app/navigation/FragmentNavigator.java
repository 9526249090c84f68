package app.navigation;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Moves between the pages of one activity's fragment stack: each page opened goes on the back
 * stack with the open transition, so the back key returns to the page it came from.
 */
public final class FragmentNavigator {

    private FragmentNavigator() {
    }

    /** Shows {@code to} in place of {@code from} in the container. */
    public static void navigate(Fragment from, Fragment to, @IdRes int containerId) {
        FragmentManager manager = manager(from);
        if (manager == null) {
            return;
        }
        manager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(containerId, to)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Opens {@code to} in place of {@code parent}: the parent's view goes and its page keeps its
     * data in the activity's cache, so the back rule of the host finds a page to return to.
     */
    public static void addFragment(Fragment parent, Fragment to, @IdRes int containerId) {
        navigate(parent, to, containerId);
    }

    private static FragmentManager manager(Fragment from) {
        if (from == null || !from.isAdded() || from.getActivity() == null) {
            return null;
        }
        return from.getParentFragmentManager();
    }
}
