/*
 * Holds preference key names for the editor's configuration.
 */
package app.editor.main.config;

public class ConfigKeys {
    public static final String SHOW_GIFT = "show_gift";
}
