/*
 * Reads a preferences file by key, returning the default when the key is missing. Each call to
 * edit gives a new editor, and nothing is saved until that editor applies.
 */
package appcore.common.framework.prefs;

import android.content.SharedPreferences;

/**
 * A preferences file, read here and written through its editor.
 */
public class Preferences {
    private final SharedPreferences shared;

    public Preferences(SharedPreferences shared) {
        this.shared = shared;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return shared.getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return shared.getLong(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return shared.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return shared.getString(key, defaultValue);
    }

    public PreferenceEditor edit() {
        // Edits made on one returned editor are not seen by another until applied.
        return new PreferenceEditor(shared.edit());
    }
}
