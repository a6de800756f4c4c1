package app.editor.main.drag;

/**
 * Where a photo sits on screen, and its size.
 */
public class PhotoLocation {
    /**
     * x and y place the photo; width and height give its size in the same units.
     */
    public int x;
    public int y;
    public int width;
    public int height;
}
