package appkit.core.gallery.config;

/**
 * What the gallery is opened for: mode 1 edit, 2 grid or stickers, 3 scrapbook; limit is how many
 * photos may be picked, 0 for no limit.
 */
public class GalleryConfig {
    private static GalleryConfig instance = new GalleryConfig();

    public int mode;
    public int limit;

    public static GalleryConfig getInstance() {
        return instance;
    }

    public static void reset() {
        // Replaces the instance instead of clearing it, so a reference taken before reset keeps
        // the old mode and limit.
        instance = new GalleryConfig();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
