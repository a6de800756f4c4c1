package appkit.core.gallery.state;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery's selection, and the screens that opened it.
 */
public class GalleryState {
    /**
     * Static fields, so their values last for the whole process until overwritten.
     */
    public static List<String> activityNames = new ArrayList<>();
    public static int selectedPosition;
    public static int selectedCount;
    public static int albumPosition;
}
