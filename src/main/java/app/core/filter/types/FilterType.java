package app.core.filter.types;

/**
 * The ids of the camera's filters.
 */
public class FilterType {
    /**
     * Plain int ids; a new filter needs a number not yet used.
     */
    public static final int DEFAULT = 0;
    public static final int SIERRA = 1;
    public static final int EVA = 2;
}
