package app.editor.gallery.album.page;

/**
 * A page of the gallery.
 */
public interface AlbumPageView {
    /** 0 browses, 1 selects photos. */
    void setMode(int mode);

    /** True when the page used the Back key itself. */
    boolean handleBackPressed();

    /**
     * Each page decides what closing means.
     */
    void closePage();
}
