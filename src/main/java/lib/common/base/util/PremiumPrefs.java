/*
 * Writes the premium, yearly and monthly flags as ints into the preferences file named by
 * AppConfig.PREFS_NAME, each through one helper that applies the edit asynchronously.
 */
package lib.common.base.util;

import android.content.Context;

import framework.base.app.util.AppConfig;

/**
 * The premium state, kept in the app's preferences: 1 on, 0 off.
 */
public class PremiumPrefs {
    public static void setPremium(Context context, int value) {
        put(context, "premium", value);
    }

    public static void setYearlySubscribed(Context context, int value) {
        put(context, "yearly", value);
    }

    public static void setMonthlySubscribed(Context context, int value) {
        put(context, "monthly", value);
    }

    /**
     * Uses the passed context rather than AppConfig's, but the same file name, so the values sit
     * beside the app's other settings.
     */
    private static void put(Context context, String key, int value) {
        context.getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
