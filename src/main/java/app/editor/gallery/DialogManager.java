/*
 * Shows the gallery's dialogs through one shared instance. The permission dialog shows a message
 * with a single OK button, which calls the given listener.
 */
package app.editor.gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows the gallery's dialogs.
 */
public class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public void showPermissionDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, listener).show();
    }
}
