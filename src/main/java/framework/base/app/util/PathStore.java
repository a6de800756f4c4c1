package framework.base.app.util;

/**
 * Keeps the folder photos are saved to, in the app's preferences.
 */
public class PathStore {
    public static final String KEY = "save_path";

    public static void save(String path) {
        // apply writes in the background; getSaveFolder reads this key.
        AppConfig.getPreferences().edit().putString(KEY, path).apply();
    }
}
