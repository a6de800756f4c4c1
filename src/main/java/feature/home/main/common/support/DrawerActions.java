/*
 * Starts other apps for the drawer's three entries, each through an implicit intent built from the
 * package name. Sharing and feedback go through a chooser, and rating opens the app's store page.
 */
package feature.home.main.common.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.jalnorix.selfiecamera.R;

/**
 * The drawer's share, rate and feedback, handed to the apps that do them.
 */
public class DrawerActions {
    public static void share(Activity activity) {
        // The shared text is a web link to the app's store page, built from this app's package
        // name.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.menu_share)));
    }

    public static void rate(Activity activity) {
        try {
            // The market URI is tried first so an installed store app opens. If no app handles it,
            // ActivityNotFoundException falls back to the same page on the web.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    public static void feedback(Activity activity) {
        // SENDTO with a bare mailto URI limits the chooser to email apps. The subject is the app's
        // name and no recipient is set.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        activity.startActivity(Intent.createChooser(mail, activity.getString(R.string.menu_feedback)));
    }
}
