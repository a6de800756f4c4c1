package lib.common.base.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import framework.base.app.util.AppConfig;
import framework.base.app.util.PathStore;

public class PhotoPathHelper {
    /** The newest image in the save folder; null when it holds none. */
    public static String getCurrentPhotoPath(Context context) {
        File[] images = getSaveFolder().listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png|webp)"));
        File newest = null;
        if (images != null) {
            for (File image : images) {
                if (newest == null || image.lastModified() > newest.lastModified()) {
                    newest = image;
                }
            }
        }
        return newest == null ? null : newest.getPath();
    }

    /** The folder the app saves to: the one chosen in the folder chooser, else the device's Pictures folder. */
    public static File getSaveFolder() {
        String saved = AppConfig.getPreferences().getString(PathStore.KEY, null);
        return saved != null ? new File(saved) : new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
    }
}
