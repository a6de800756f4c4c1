package com.cody.supads.activity;

import android.app.Activity;

/**
 * Stand-in for the outside ad SDK's home-screen hooks. There is no ad network here: init shows
 * nothing, and onBackKey, having no exit ad to show, ends the screen when asked to.
 */
public class MainActivity {
    public static Activity initialized;

    public static void init(Activity activity) {
        initialized = activity;
    }

    public static void onBackKey(Activity activity, boolean finish) {
        if (finish) {
            activity.finish();
        }
    }
}
