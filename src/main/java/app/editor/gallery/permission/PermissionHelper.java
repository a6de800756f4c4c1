/*
 * Checks the permission to read the user's images. On Android 13 and later the app needs
 * READ_MEDIA_IMAGES, and on earlier versions READ_EXTERNAL_STORAGE.
 */
package app.editor.gallery.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionHelper {
    public static final int REQUEST_CODE = 1;
    public static final String[] REQUIRED_PERMISSIONS = {Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * True only if every permission is granted, which also makes an empty array true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the result of a permission request made with REQUEST_CODE. A result with no entries,
     * such as from a cancelled request, counts as not granted.
     */
    public static boolean isGranted(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
