package app.editor.gallery;

/**
 * The gallery's state kept across its screens.
 */
public class UserConfig {
    public static class TabState {
        /** The tab the gallery opens on: 0 photos, 1 albums, 2 favourites. */
        public static int savedTab = 0;

        public static String getPermissionMessage() {
            return "The gallery needs access to your photos to show them.";
        }
    }
}
