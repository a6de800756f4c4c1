/*
 * Opens the main screen in a fresh task, so no screens remain behind it, and closes the current
 * one.
 */
package app.editor.main;

import android.app.Activity;
import android.content.Intent;

import zaldezo.selfiecamera.camera.app.main.MainActivity;

/**
 * Goes back to the home screen, leaving nothing behind it.
 */
public class HomeNavigator {
    private static final HomeNavigator INSTANCE = new HomeNavigator();

    public static HomeNavigator getInstance() {
        return INSTANCE;
    }

    public void goHome(Activity activity) {
        // CLEAR_TASK together with NEW_TASK empties the task before MainActivity starts.
        activity.startActivity(new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
