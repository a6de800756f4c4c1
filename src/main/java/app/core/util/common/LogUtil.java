/*
 * Writes debug messages to the log under one fixed tag.
 */
package app.core.util.common;

import android.util.Log;

public class LogUtil {
    public static void log(String message) {
        Log.d("SelfieCamera", message);
    }
}
