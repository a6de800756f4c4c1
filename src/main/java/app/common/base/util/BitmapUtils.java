/*
 * Decodes image files at a reduced size and frees bitmaps. decodeBitmap reads the image's size
 * first, picks a power-of-two sample size from it, then decodes once more with that size.
 */
package app.common.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    /**
     * Does nothing for null or already recycled bitmaps, so it can be called more than once.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** Decodes the file at a size no larger than needed to fill maxWidth by maxHeight; null if it does not decode. */
    public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the width and height here, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A file that is missing or not an image leaves the size at 0 or below.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = 1;
        // Doubles while both halved sides still reach the limit, so neither side falls below it.
        // For 4000x3000 with a limit of 1000x1000, sample size 2 passes (2000 and 1500) and 4
        // fails (750 is below 1000), giving about 2000x1500.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
