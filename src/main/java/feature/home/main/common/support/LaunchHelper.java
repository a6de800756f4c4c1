/*
 * Keeps a running count of home-screen creations in the app's preferences, under one key.
 */
package feature.home.main.common.support;

import android.app.Activity;
import android.content.SharedPreferences;

import framework.base.app.util.AppConfig;

/**
 * Counts the home screen's launches, in the app's preferences.
 */
public class LaunchHelper {
    public static final String HOME_LAUNCHES = "home_launches";

    public static void onHomeCreated(Activity activity) {
        SharedPreferences prefs = AppConfig.getPreferences();
        // Reads, adds one and writes back: a missing count reads as 0, so the first call stores 1,
        // and apply saves asynchronously.
        prefs.edit().putInt(HOME_LAUNCHES, prefs.getInt(HOME_LAUNCHES, 0) + 1).apply();
    }
}
