/*
 * Lists one row per folder that holds photos. Each row shows the folder's newest photo, its name
 * and its photo count. A tap swaps this page for that folder's page in slot 1 of the pager.
 */
package app.editor.gallery.album.page.loader;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.editor.gallery.album.page.ui.GalleryView;

/**
 * The albums: one row a folder, with its newest photo and its photo count. A tap opens the
 * folder's page in the album tab.
 */
public class AlbumListPageLoader extends AlbumPageLoader {
    public Map<String, Integer> albums;
    /** Each folder's newest photo. */
    public final Map<String, String> covers = new HashMap<>();

    @Override
    public List<String> loadItems() {
        // The photos come newest first, so the first photo seen for a folder is its newest one.
        List<String> photos = mediaLoader.loadPhotos(null);
        // Folders come out in order of first appearance, so the folder with the newest photo comes
        // first.
        albums = mediaLoader.loadAlbums(photos);
        covers.clear();
        for (String photo : photos) {
            // putIfAbsent keeps the first photo of each folder, which is its cover.
            covers.putIfAbsent(new File(photo).getParent(), photo);
        }
        return new ArrayList<>(albums.keySet());
    }

    @Override
    public int getSpanCount() {
        // Each row takes the whole width.
        return 1;
    }

    @Override
    public void bindRow(ImageView image, TextView label, String folder) {
        // The parent decodes the folder's cover photo, not the folder path.
        super.bindRow(image, label, covers.get(folder));
        image.setScaleType(ImageView.ScaleType.FIT_START);
        label.setGravity(Gravity.CENTER);
        // The label must be set after super, which clears it. A folder ending in Camera that holds
        // 12 photos reads "Camera (12)".
        label.setText(new File(folder).getName() + " (" + albums.get(folder) + ")");
    }

    @Override
    public void onItemClick(String folder) {
        FolderPageLoader page = new FolderPageLoader();
        // The folder page shares this page's loader and presenter, so it reads through the same
        // MediaLoader.
        page.bind(mediaLoader, presenter);
        page.setFolderPath(folder);
        // Throws a ClassCastException if the hosting activity does not implement
        // AlbumPageCallback.
        page.setCallback((AlbumPageCallback) getActivity());
        ((GalleryView) getActivity()).updatePage(1, page, MODE_NORMAL);
    }

    /**
     * An empty override, so long presses never start selection mode on the album list.
     */
    @Override
    public void onItemLongClick(String item) {
    }
}
