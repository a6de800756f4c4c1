package camerakit.core.base.data.config;

/**
 * The start page: 0 the home screen, 1 the camera.
 */
public class LaunchConfig {
    /**
     * 0 opens the home screen first; 1 opens the camera.
     */
    public static final int DEFAULT_START_PAGE = 0;
}
