/*
 * Wraps a SharedPreferences editor so puts can be chained, each one returning this same editor;
 * nothing reaches the file until apply is called, which saves asynchronously.
 */
package appkit.core.app.prefs;

import android.content.SharedPreferences;

/**
 * Writes to a preferences file; apply saves.
 */
public class PrefsEditor {
    protected final SharedPreferences.Editor editor;

    public PrefsEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    public PrefsEditor putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    public PrefsEditor putInt(String key, int value) {
        editor.putInt(key, value);
        return this;
    }

    public void apply() {
        editor.apply();
    }
}
