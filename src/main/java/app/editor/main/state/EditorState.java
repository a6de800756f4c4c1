package app.editor.main.state;

/**
 * The photo being edited, for the editing session.
 */
public class EditorState {
    /**
     * Static, so it outlives screens but not the process; clear it when the session ends.
     */
    public static String currentPath;

    public static void clear() {
        currentPath = null;
    }
}
