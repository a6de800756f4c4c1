package media.lib.core.base.engine.device;

/**
 * Stand-in for the camera engine's device base: the blank modes and the callback type the app names.
 */
public class BaseCamera {
    public enum BlankMode {
        NoBlank, Blank
    }

    public interface CameraCallback {
    }
}
