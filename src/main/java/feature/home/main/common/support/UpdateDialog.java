/*
 * Shows a dialog whose confirm button opens the given link with a view intent and whose cancel
 * button just closes it. The link is parsed only when confirm is tapped.
 */
package feature.home.main.common.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.jalnorix.selfiecamera.R;

/**
 * Offers the update at a link.
 */
public class UpdateDialog {
    public void show(Activity activity, String url) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.update_message)
                .setPositiveButton(R.string.update, (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
