package lib.common.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import framework.base.app.util.AppConfig;
import framework.base.app.util.PathStore;

public class PhotoPathHelper {
    /** The newest image in the save folder; null when it holds none. */
    public static String getCurrentPhotoPath(Context context) {
        // Only names ending .jpg, .jpeg, .png or .webp, in any case; listFiles gives null when the
        // folder is missing or unreadable.
        File[] images = getSaveFolder().listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png|webp)"));
        File newest = null;
        if (images != null) {
            for (File image : images) {
                // Only a strictly newer file replaces the current pick, so on equal times the
                // first listed stays.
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
        // A stored path wins even when its folder is gone; savePhoto creates it.
        return saved != null ? new File(saved) : new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
    }

    /** Writes the photo as a new JPEG in the save folder and returns its file. */
    public static File savePhoto(Bitmap photo) throws IOException {
        File folder = getSaveFolder();
        // The result is not checked; a folder that cannot be made shows up as an IOException from
        // the stream.
        folder.mkdirs();
        // Named IMG_<millis>.jpg; two saves in one millisecond share a name, and the second
        // overwrites the first.
        File saved = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The stream closes even when compress throws.
        try (FileOutputStream out = new FileOutputStream(saved)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return saved;
    }
}
