package app.editor.gallery.album.page.photo;

import java.util.List;

import app.editor.gallery.album.data.MediaLoader;
import app.editor.gallery.album.page.loader.AlbumPageLoader;
import app.editor.gallery.album.page.ui.AlbumPresenter;

/**
 * All the photos, newest first.
 */
public class PhotoPageLoader extends AlbumPageLoader {
    /** Binds the page and shows its selection mode on the presenter's screen. */
    public void attach(MediaLoader mediaLoader, AlbumPresenter presenter) {
        bind(mediaLoader, presenter);
        // presenter.view must also implement AlbumPageCallback, or the cast fails.
        setCallback((AlbumPageCallback) presenter.view);
    }

    @Override
    public List<String> loadItems() {
        // No folder filter, so every photo appears, newest first.
        return mediaLoader.loadPhotos(null);
    }
}
