package app.editor.gallery.album.data;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.editor.gallery.album.page.ui.AlbumPresenter;

/**
 * Reads the device's images through MediaStore, newest first, showing progress on the presenter's
 * view while it reads.
 */
public class MediaLoader {
    public Context context;
    public AlbumPresenter presenter;

    public MediaLoader(Context context, AlbumPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /** The photos directly in the folder, or all photos when it is null. */
    public List<String> loadPhotos(String folder) {
        List<String> photos = new ArrayList<>();
        // After release the context is null, and the result is an empty list.
        if (context == null) {
            return photos;
        }
        // The presenter must have a view attached before any load.
        presenter.view.showProgress(0);
        String selection = folder == null ? null : MediaStore.Images.Media.DATA + " LIKE ?";
        // LIKE matches subfolders too; the parent check below keeps only the folder's direct
        // children.
        String[] args = folder == null ? null : new String[]{folder + File.separator + "%"};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor yields an empty list.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (folder == null || folder.equals(new File(path).getParent())) {
                    photos.add(path);
                }
            }
        }
        presenter.view.hideProgress();
        return photos;
    }

    /** Each folder holding the photos, with its photo count, the newest folder first. */
    public Map<String, Integer> loadAlbums(List<String> photos) {
        // LinkedHashMap keeps first-seen order, so with photos newest first, the newest photo's
        // folder leads.
        Map<String, Integer> albums = new LinkedHashMap<>();
        for (String photo : photos) {
            String folder = new File(photo).getParent();
            Integer count = albums.get(folder);
            // For example, [a/1, b/2, a/3] gives {a=2, b=1}.
            albums.put(folder, count == null ? 1 : count + 1);
        }
        return albums;
    }

    public void release() {
        // Once released, loadPhotos returns empty lists.
        context = null;
        presenter = null;
    }
}
