/*
 * Shows short toasts for messages given by resource id and long toasts for plain text.
 */
package app.editor.ui.utils;

import android.content.Context;
import android.widget.Toast;

public class TipUtils {
    public static void showTip(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showInfo(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
