/*
 * Base of the gallery's photo pages: subclasses supply loadItems, and this class fills a
 * RecyclerView grid from it. The item list is reloaded when the view is created and each time the
 * page becomes visible. Mode and the selected set work together: setMode(MODE_NORMAL) clears the
 * selection, taps toggle selection only in MODE_SELECT, and the toolbar, bottom bar, options menu
 * and rows are refreshed on every mode change. bind must come before the view is created, because
 * reload and setMode use the loader and the presenter.
 */
package app.editor.gallery.album.page.loader;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.common.base.util.BitmapUtils;
import app.editor.gallery.R;
import app.editor.gallery.album.data.MediaLoader;
import app.editor.gallery.album.page.ui.AlbumPageFragment;
import app.editor.gallery.album.page.ui.AlbumPresenter;
import app.editor.gallery.album.page.ui.GalleryView;
import framework.base.app.util.AppConfig;

/**
 * A page of photos in a grid. A tap hands the photo to the gallery. A long press starts selection
 * mode, where taps select photos and the menu marks them as favourites; Back leaves selection mode
 * first.
 */
public abstract class AlbumPageLoader extends AlbumPageFragment {
    /**
     * Values for mode, also passed to the gallery and the callback.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SELECT = 1;
    /** The favourite photos' paths, in the app's preferences. */
    public static final String FAVOURITES = "favourites";

    /**
     * Lets the hosting screen follow selection mode. Every call is skipped while no callback is
     * set.
     */
    public interface AlbumPageCallback {
        void setToolbarTitle(String title);

        void setToolbarSelected(boolean selected);

        void animateBottomBar(boolean hide);
    }

    public MediaLoader mediaLoader;
    public AlbumPresenter presenter;
    public AlbumPageCallback callback;
    /**
     * Null until onCreateView runs. Every refresh checks it first, except onItemClick, which runs
     * only from a shown row.
     */
    public RecyclerView list;
    public int mode = MODE_NORMAL;
    /**
     * Paths shown in the grid, in the order loadItems returns them.
     */
    public final List<String> items = new ArrayList<>();
    /**
     * Selected paths in the order they were picked. It is emptied whenever the mode returns to
     * normal.
     */
    public final Set<String> selected = new LinkedHashSet<>();

    public void bind(MediaLoader mediaLoader, AlbumPresenter presenter) {
        this.mediaLoader = mediaLoader;
        this.presenter = presenter;
    }

    public void setCallback(AlbumPageCallback callback) {
        this.callback = callback;
    }

    /** The page's items, read afresh. */
    public abstract List<String> loadItems();

    /**
     * Gives an empty set when nothing is saved yet.
     */
    public static Set<String> getFavourites() {
        return AppConfig.getPreferences().getStringSet(FAVOURITES, new HashSet<>());
    }

    public void reload() {
        // Clears first, so a reload replaces the list and does not append to it.
        items.clear();
        items.addAll(loadItems());
        if (list != null) {
            list.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is assigned before reload, so reload can notify its adapter.
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), getSpanCount()));
        list.setAdapter(new RowAdapter());
        reload();
        return list;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Reads the items again on each visit, but only once the view exists.
        if (visible && list != null) {
            reload();
        }
    }

    public int getSpanCount() {
        return 3;
    }

    /** Shows a photo's thumbnail; selected photos are dimmed. */
    public void bindRow(ImageView image, TextView label, String item) {
        // Asks for a thumbnail that is at least 160 pixels on each side where the image allows it.
        // A photo that fails to decode shows as empty.
        image.setImageBitmap(BitmapUtils.decodeBitmap(item, 160, 160));
        image.setAlpha(selected.contains(item) ? 0.5f : 1f);
        label.setText("");
    }

    public void onItemClick(String item) {
        // In selection mode, a photo that was not selected yet is added, and one that was selected
        // is removed. A tap in normal mode opens the photo in the gallery instead.
        if (mode == MODE_SELECT && !selected.remove(item)) {
            selected.add(item);
        } else if (mode == MODE_NORMAL) {
            ((GalleryView) getActivity()).onPhotoClick(item);
        }
        // Redraws the rows so the dimming follows the selection.
        list.getAdapter().notifyDataSetChanged();
    }

    public void onItemLongClick(String item) {
        // Adds the pressed photo before the gallery is told, so selection starts with it selected.
        selected.add(item);
        GalleryView galleryView = (GalleryView) getActivity();
        galleryView.registerPage(this);
        galleryView.getCurrentPage(MODE_SELECT);
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
        // Leaving selection mode drops all selected photos.
        if (mode == MODE_NORMAL) {
            selected.clear();
        }
        if (callback != null) {
            callback.setToolbarSelected(mode == MODE_SELECT);
            callback.animateBottomBar(mode == MODE_SELECT);
        }
        // Unlike the callback, presenter.view is used without a null check, so a view must be
        // attached to the presenter.
        presenter.view.refreshOptionsMenu();
        if (list != null) {
            list.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Back leaves selection mode first. Only in normal mode does it pass to the screen.
        if (mode == MODE_SELECT) {
            setMode(MODE_NORMAL);
            return true;
        }
        return false;
    }

    @Override
    public void closePage() {
        getActivity().finish();
    }

    @Override
    public void createOptionsMenu(Menu menu) {
        if (mode == MODE_SELECT) {
            // The favourite action is offered only while selecting.
            menu.add(Menu.NONE, R.id.action_favourite, Menu.NONE, R.string.favourite);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_favourite) {
            return false;
        }
        // The saved set is copied into a new set instead of being changed in place. The stored set
        // is replaced with this copy below.
        Set<String> favourites = new HashSet<>(getFavourites());
        favourites.addAll(selected);
        SharedPreferences.Editor editor = AppConfig.getPreferences().edit();
        // apply writes in the background. It must come before setMode, which clears the selection
        // that was just saved.
        editor.putStringSet(FAVOURITES, favourites).apply();
        setMode(MODE_NORMAL);
        return true;
    }

    public class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout row = new FrameLayout(parent.getContext());
            // Rows are a third of the list's width tall, so cells in the three-column grid come
            // out square.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
            row.addView(new ImageView(parent.getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The image is added at index 0 and the label at index 1, which is the order
            // onBindViewHolder reads them back in.
            row.addView(new TextView(parent.getContext()));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String item = items.get(position);
            ViewGroup row = (ViewGroup) holder.itemView;
            bindRow((ImageView) row.getChildAt(0), (TextView) row.getChildAt(1), item);
            // Listeners are set on every bind because recycled rows carry listeners for an older
            // item.
            row.setOnClickListener(view -> onItemClick(item));
            row.setOnLongClickListener(view -> {
                onItemLongClick(item);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
