/*
 * Lifecycle callbacks that set ActivityTracker's current field to each activity on resume and
 * clear it on pause; the other events do nothing. They act only once registered on the
 * application.
 */
package lifecycle.app.core.base.activity.callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import framework.base.monitor.ActivityTracker;

/**
 * Tells the ActivityTracker which screen comes to the front and which leaves it.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityResumed(Activity activity) {
        ActivityTracker.getInstance().current = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only when the paused activity is still the current one, so a late pause of an old
        // screen does not wipe the newer one.
        if (ActivityTracker.getInstance().current == activity) {
            ActivityTracker.getInstance().current = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
