package app.editor.gallery.album.page.ui;

/**
 * Joins the gallery's data to the screen that shows it.
 */
public class AlbumPresenter {
    public interface AlbumView {
        void showProgress(int progress);

        void hideProgress();

        void refreshOptionsMenu();
    }

    public AlbumView view;

    public void attachView(AlbumView view) {
        // Loaders read this view directly, so it must be set before any page loads.
        this.view = view;
    }
}
