package app.editor.gallery.album.page.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.editor.gallery.album.page.AlbumPageView;

/**
 * The gallery screen, as its pages see it.
 */
public interface GalleryView {
    ViewPager getViewPager();

    void registerPage(AlbumPageView pageView);

    AlbumPageView getCurrentPage(int mode);

    /**
     * Puts pageView in slot pageIndex; the loaders pass a mode as type.
     */
    void updatePage(int pageIndex, AlbumPageView pageView, int type);

    View getPhotoView();

    /** A photo tapped outside selection mode. */
    void onPhotoClick(String path);
}
