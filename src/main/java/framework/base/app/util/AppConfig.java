package framework.base.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's configuration: its context and preferences, set up once at start.
 */
public class AppConfig {
    public static final String PREFS_NAME = "app";
    private static Context context;

    public interface Debuggable {
        boolean isDebugMode();
    }

    public static void init(Context ctx) {
        // Keeps the application context, so a passed screen is not held past its life.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Needs init first; before it the context is null and this throws.
     */
    public static SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Whether the user has accepted the privacy policy. */
    public static boolean isPolicyAccepted() {
        // False until something stores true under this key.
        return getPreferences().getBoolean("policy_accepted", false);
    }
}
