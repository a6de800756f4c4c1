/*
 * Keeps the page registered for each tab number. Putting a page for a tab that already has one
 * replaces it, and getPage gives null for a tab with none.
 */
package app.editor.gallery.album.page.ui;

import android.util.SparseArray;

import app.editor.gallery.album.page.AlbumPageView;

/**
 * The page registered for each tab.
 */
public class PageFactory {
    private final SparseArray<AlbumPageView> pages = new SparseArray<>();

    public void putPage(int tab, AlbumPageView page) {
        pages.put(tab, page);
    }

    public Object getPage(int tab) {
        return pages.get(tab);
    }
}
