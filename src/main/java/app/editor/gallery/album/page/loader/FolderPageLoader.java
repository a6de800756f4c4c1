package app.editor.gallery.album.page.loader;

import java.util.List;

import app.editor.gallery.R;
import app.editor.gallery.album.page.ui.GalleryView;

/**
 * The photos of one folder, or all of them for the "recent" label, newest first. Closing it brings
 * the album list back.
 */
public class FolderPageLoader extends AlbumPageLoader {
    public String folderPath;

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    @Override
    public List<String> loadItems() {
        // The "recent" label stands for all photos; any other value is a folder path.
        return mediaLoader.loadPhotos(getString(R.string.recent).equals(folderPath) ? null : folderPath);
    }

    @Override
    public void closePage() {
        // Slot 1 goes back to a fresh album list, bound to the same loader and presenter.
        AlbumListPageLoader albums = new AlbumListPageLoader();
        albums.bind(mediaLoader, presenter);
        ((GalleryView) getActivity()).updatePage(1, albums, MODE_NORMAL);
    }
}
