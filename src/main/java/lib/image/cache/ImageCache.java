package lib.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.LruCache;

import app.common.base.util.BitmapUtils;

/**
 * The app's images in memory, decoded at screen size, up to an eighth of the app's memory.
 */
public class ImageCache {
    private static ImageCache instance;

    private final LruCache<String, Bitmap> cache;
    private final DisplayMetrics metrics;

    private ImageCache(Context context) {
        metrics = context.getResources().getDisplayMetrics();
        // Limit in bytes: a 512 MB heap gives a 64 MB cache.
        cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Must count in the same unit as the limit, bytes.
                return bitmap.getByteCount();
            }
        };
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            // Application context, so the single cache holds no screen alive.
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    /** The image at the path, decoded once; null when it does not decode. */
    public Bitmap get(String path) {
        Bitmap bitmap = cache.get(path);
        if (bitmap == null) {
            // Decoded at the display size read when the cache was made.
            bitmap = BitmapUtils.decodeBitmap(path, metrics.widthPixels, metrics.heightPixels);
            // Failed decodes are not cached, so each later get tries again.
            if (bitmap != null) {
                cache.put(path, bitmap);
            }
        }
        return bitmap;
    }

    public void clear() {
        cache.evictAll();
    }
}
