package framework.base.monitor.crash;

import android.content.Context;

/**
 * Stand-in for the crash reporting service: it reports nothing and records that it was started.
 */
public class ErrorReporter {
    public static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}
