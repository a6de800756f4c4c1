package appkit.core.app.crash;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it to the handler that was in place before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public CrashHandler(Context context) {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "uncaught in " + thread.getName(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
