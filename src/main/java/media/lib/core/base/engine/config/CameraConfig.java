package media.lib.core.base.engine.config;

/**
 * The camera's defaults. A ratio is the preview's width over its height.
 */
public class CameraConfig {
    /** The front camera, for selfies. */
    public static final int DEFAULT_CAMERA_ID = 1;
    /**
     * Portrait width over height: 9 / 16 = 0.5625.
     */
    public static final float RATIO_FULL_SCREEN = 9f / 16f;
}
