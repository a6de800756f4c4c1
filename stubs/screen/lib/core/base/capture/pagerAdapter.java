package screen.lib.core.base.capture;

/**
 * Stand-in for the capture library's holder of the screen-capture callback type.
 */
public class pagerAdapter {
    public interface PictureCallback {
    }
}
