package media.lib.core.base.engine.settings;

/**
 * The camera's settings for the session: the display's orientation, and the picture quality.
 */
public class CameraSettings {
    /**
     * Quality on the 0 to 100 scale.
     */
    public static final int DEFAULT_PICTURE_QUALITY = 90;
    private static final CameraSettings INSTANCE = new CameraSettings();

    /**
     * Session only: starts at 0 until set.
     */
    public int orientation;

    public static CameraSettings getInstance() {
        return INSTANCE;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
