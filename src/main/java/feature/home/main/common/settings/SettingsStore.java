/*
 * Opens two private preference files through AppConfig's context, which must be available before
 * either getter is called. Each getPreferences call builds a new Preferences on the settings file,
 * while getConfig returns the config file itself.
 */
package feature.home.main.common.settings;

import android.content.Context;
import android.content.SharedPreferences;

import appcore.common.framework.prefs.Preferences;
import framework.base.app.util.AppConfig;

/**
 * The app's settings, and the configuration it was given.
 */
public class SettingsStore {
    /**
     * Both constants are file names, so renaming either one leaves the stored values behind in the
     * old file.
     */
    public static final String SETTINGS = "settings";
    public static final String CONFIG = "config";
    private static final SettingsStore INSTANCE = new SettingsStore();

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    public Preferences getPreferences() {
        return new Preferences(AppConfig.getContext().getSharedPreferences(SETTINGS, Context.MODE_PRIVATE));
    }

    public SharedPreferences getConfig() {
        return AppConfig.getContext().getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
    }
}
