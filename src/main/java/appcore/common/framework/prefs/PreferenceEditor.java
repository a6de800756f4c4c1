package appcore.common.framework.prefs;

import android.content.SharedPreferences;

import appkit.core.app.prefs.PrefsEditor;

/**
 * Writes to a preferences file, longs and strings too; apply saves.
 */
public class PreferenceEditor extends PrefsEditor {
    public PreferenceEditor(SharedPreferences.Editor editor) {
        super(editor);
    }

    public PreferenceEditor putLong(String key, long value) {
        // Nothing is saved until apply, and returning this lets calls chain.
        editor.putLong(key, value);
        return this;
    }

    public PreferenceEditor putString(String key, String value) {
        editor.putString(key, value);
        return this;
    }
}
