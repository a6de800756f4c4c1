package appkit.core.app.util;

import android.util.Log;

/**
 * Logs what the user does, by screen and event.
 */
public class EventLogger {
    public static final String TAG = "EventLogger";

    public static void log(String screen, String event) {
        // Logged as "screen:event", for example "home:share", under the EventLogger tag.
        Log.i(TAG, screen + ":" + event);
    }
}
