/*
 * Adds and removes fragments on an activity's support fragment manager by tag, so a fragment added
 * under a tag can later be removed with that same tag.
 */
package lib.common.base.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class FragmentHelper {
    public static void addFragment(FragmentActivity activity, int containerId, Fragment fragment, String tag) {
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag).commit();
    }

    public static void removeFragment(FragmentActivity activity, String tag) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(tag);
        // A tag with no fragment is ignored; removal allows state loss, so it may run after the
        // activity has saved its state.
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
