/*
 * Holds the activity in front in one shared instance, and registers lifecycle callbacks on the
 * application so they can keep that field current.
 */
package framework.base.monitor;

import android.app.Activity;
import android.app.Application;

import framework.base.app.util.AppConfig;

/**
 * Knows which screen is in front.
 */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public Activity current;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /**
     * AppConfig.init must have run first, since the application is reached through its stored
     * context.
     */
    public void registerCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        ((Application) AppConfig.getContext()).registerActivityLifecycleCallbacks(callbacks);
    }
}
