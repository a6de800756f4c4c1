package com.jalnorix.photoeditor.gallery;

import appkit.core.gallery.config.GalleryConfig;
import com.jalnorix.photoeditor.MainEditorActivity;

/**
 * The gallery as the home screen's edit, grid and scrapbook open it, configured through
 * GalleryConfig: opened for picking, a tapped photo opens in the editor.
 */
public class GalleryActivity extends GalleryAlbumActivity {
    @Override
    public void onPhotoClick(String path) {
        // Only a configured mode opens the editor; clear-top reuses an editor that is already
        // open.
        if (GalleryConfig.getInstance().mode != 0) {
            MainEditorActivity.start(this, path, -1, true, "");
        }
    }
}
