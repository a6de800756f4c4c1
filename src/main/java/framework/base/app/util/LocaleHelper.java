/*
 * Overrides the app's language with the tag saved under "locale" in the app's preferences, setting
 * the default Locale and the resources' configuration together; with no saved tag the system
 * language stays.
 */
package framework.base.app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Applies the app's own language, kept under "locale" in the app's preferences, over the system's.
 */
public class LocaleHelper {
    public static void onConfigChanged(Context context) {
        String tag = AppConfig.getPreferences().getString("locale", "");
        // An absent or empty tag means no override, so nothing is changed.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        Locale locale = Locale.forLanguageTag(tag);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
