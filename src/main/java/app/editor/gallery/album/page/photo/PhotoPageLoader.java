package app.editor.gallery.album.page.photo;

import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.editor.gallery.album.data.MediaLoader;
import app.editor.gallery.album.page.loader.AlbumPageLoader;
import app.editor.gallery.album.page.ui.AlbumPresenter;

/**
 * The albums: one row a folder, with its photo count.
 */
public class PhotoPageLoader extends AlbumPageLoader {
    public Map<String, Integer> albums;

    public void attach(MediaLoader mediaLoader, AlbumPresenter presenter) {
        bind(mediaLoader, presenter);
    }

    @Override
    public List<String> loadItems() {
        albums = mediaLoader.loadAlbums();
        return new ArrayList<>(albums.keySet());
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public void bindRow(ImageView image, TextView label, String folder) {
        label.setText(new File(folder).getName() + " (" + albums.get(folder) + ")");
    }

    @Override
    public void onItemLongClick(String item) {
    }
}
