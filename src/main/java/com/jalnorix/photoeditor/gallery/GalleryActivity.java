package com.jalnorix.photoeditor.gallery;

/**
 * The gallery as the home screen's edit, grid and scrapbook open it, configured through
 * GalleryConfig.
 */
public class GalleryActivity extends GalleryAlbumActivity {
}
