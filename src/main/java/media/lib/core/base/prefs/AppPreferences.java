/*
 * One shared instance that hands the camera code AppConfig's preferences, so it reads the app's
 * one file and needs AppConfig.init first.
 */
package media.lib.core.base.prefs;

import android.content.SharedPreferences;

import framework.base.app.util.AppConfig;

/**
 * The app's preferences, as the camera reads them.
 */
public class AppPreferences {
    private static final AppPreferences INSTANCE = new AppPreferences();

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPreferences() {
        return AppConfig.getPreferences();
    }
}
