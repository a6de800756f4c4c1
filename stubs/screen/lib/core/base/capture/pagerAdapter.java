package screen.lib.core.base.capture;

import android.graphics.Bitmap;

/**
 * Stand-in for the capture library's holder of the screen-capture callback type.
 */
public class pagerAdapter {
    public interface PictureCallback {
        /** A picture taken from the preview, at the preview's size. */
        void onPictureTaken(Bitmap picture);
    }
}
