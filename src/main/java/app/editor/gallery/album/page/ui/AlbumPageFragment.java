package app.editor.gallery.album.page.ui;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.editor.gallery.album.page.AlbumPageView;

/**
 * A gallery page in the pager, with the options menu of its mode.
 */
public abstract class AlbumPageFragment extends Fragment implements AlbumPageView {
    /**
     * Each page adds the items of its current mode.
     */
    public abstract void createOptionsMenu(Menu menu);

    /**
     * True when the page handled the item.
     */
    public abstract boolean onMenuItemSelected(MenuItem item);
}
