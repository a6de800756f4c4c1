package app.editor.gallery.album.page.loader;

import java.util.List;

/**
 * All the photos, newest first.
 */
public class AlbumListPageLoader extends AlbumPageLoader {
    @Override
    public List<String> loadItems() {
        return mediaLoader.loadPhotos(null);
    }
}
