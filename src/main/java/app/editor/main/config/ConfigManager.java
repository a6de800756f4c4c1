/*
 * Gives the editor its configuration through one shared instance. It uses the same preferences
 * file as the gallery's favourites, so keys must not clash.
 */
package app.editor.main.config;

import android.content.SharedPreferences;

import framework.base.app.util.AppConfig;

/**
 * The editor's configuration, in the app's preferences.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getConfig() {
        return AppConfig.getPreferences();
    }
}
