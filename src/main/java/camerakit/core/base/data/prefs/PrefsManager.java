package camerakit.core.base.data.prefs;

import appcore.common.framework.prefs.Preferences;
import feature.home.main.common.settings.SettingsStore;
import framework.base.app.util.AppConfig;

/**
 * The app's preferences and its settings, the same files the other screens use.
 */
public class PrefsManager {
    private static final PrefsManager INSTANCE = new PrefsManager();

    public static PrefsManager getInstance() {
        return INSTANCE;
    }

    public Preferences getAppPreferences() {
        // Makes a new wrapper on each call over the app's shared preferences, so callers need not
        // keep it.
        return new Preferences(AppConfig.getPreferences());
    }

    public Preferences getSettingsPreferences() {
        // This is the same settings file that SettingsStore serves.
        return SettingsStore.getInstance().getPreferences();
    }
}
