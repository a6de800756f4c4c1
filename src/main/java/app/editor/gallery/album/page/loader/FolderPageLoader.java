package app.editor.gallery.album.page.loader;

import java.util.List;

/**
 * The photos of one folder, newest first.
 */
public class FolderPageLoader extends AlbumPageLoader {
    public String folderPath;

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    @Override
    public List<String> loadItems() {
        return mediaLoader.loadPhotos(folderPath);
    }
}
