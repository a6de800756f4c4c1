package appkit.core.app.crash;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it to the handler that was in place before the first
 * CrashHandler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Taking over an installed CrashHandler's predecessor keeps the chain one level deep, so
        // building a second one does not log twice.
        previous = current instanceof CrashHandler ? ((CrashHandler) current).previous : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "uncaught in " + thread.getName(), throwable);
        // With no earlier handler, the exception is only logged.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
