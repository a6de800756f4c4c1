package app.editor.gallery.album.page.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import app.editor.gallery.album.page.AlbumPageView;

/**
 * The gallery's pages in the pager; a page can be replaced in its slot.
 */
public class AlbumPagerAdapter extends FragmentStatePagerAdapter {
    private final List<AlbumPageView> pages;

    public AlbumPagerAdapter(FragmentManager fragmentManager, List<AlbumPageView> pages) {
        super(fragmentManager);
        // The list is kept, not copied, and replacePage changes it in place.
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // A page no longer in the list returns POSITION_NONE, so the pager drops it and asks
        // getItem for the slot's new page.
        int index = pages.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    /** The page in a slot, or null while its fragment is not yet added to the screen. */
    public AlbumPageFragment getPageAt(int position) {
        AlbumPageFragment page = (AlbumPageFragment) pages.get(position);
        // A page not yet added has no view, so callers get null.
        return page.isAdded() ? page : null;
    }

    public void replacePage(int position, AlbumPageView page) {
        // The new page must be a Fragment, since getItem casts it.
        pages.set(position, page);
        refresh();
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
