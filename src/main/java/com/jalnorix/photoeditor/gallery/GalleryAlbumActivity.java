/*
 * Hosts a three-tab gallery pager whose pages are built only after the required permissions are
 * held. onCreate attaches the presenter, creates the media loader, reads the optional path extra,
 * sets the layout and asks for any missing permissions. Each onResume with permissions binds the
 * views once, guarded by the null pager adapter, and then creates or resumes the page delegates.
 * Tab changes from taps and swipes both update currentTab, and that index picks the page that
 * receives menu, Back and page-registration calls.
 */
package com.jalnorix.photoeditor.gallery;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.editor.common.base.BaseActivity;
import app.editor.common.delegate.PageDelegate;
import app.editor.common.util.ColorHelper;
import app.editor.gallery.DialogManager;
import app.editor.gallery.R;
import app.editor.gallery.UserConfig;
import app.editor.gallery.album.data.MediaLoader;
import app.editor.gallery.album.page.AlbumPageView;
import app.editor.gallery.album.page.loader.AlbumListPageLoader;
import app.editor.gallery.album.page.loader.AlbumPageLoader;
import app.editor.gallery.album.page.loader.FavoritePageLoader;
import app.editor.gallery.album.page.loader.FolderPageLoader;
import app.editor.gallery.album.page.photo.PhotoPageLoader;
import app.editor.gallery.album.page.ui.AlbumPageFragment;
import app.editor.gallery.album.page.ui.AlbumPagerAdapter;
import app.editor.gallery.album.page.ui.AlbumPresenter;
import app.editor.gallery.album.page.ui.GalleryView;
import app.editor.gallery.album.page.ui.PageFactory;
import app.editor.gallery.permission.PermissionHelper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Gallery screen with three pager tabs (0 photos, 1 albums or a folder, 2 favourites). Views and
 * pages are built only in onResume once permissions are held, so every field set in bindViews can
 * still be null before that.
 */
public class GalleryAlbumActivity extends BaseActivity implements View.OnClickListener, GalleryView, AlbumPresenter.AlbumView, AlbumPageLoader.AlbumPageCallback {

    /**
     * Views set by bindViews; they stay null until permissions are held and onResume has run.
     */
    public Toolbar toolbar;
    public ViewPager viewPager;
    public TextView photoTab, albumTab, favoriteTab;

    public LinearLayout bottomTabLayout;

    public ProgressBar progressBar;
    /**
     * Created in onCreate with the presenter, shared by every page loader and released in
     * onDestroy.
     */
    public MediaLoader mediaLoader;
    public AlbumPagerAdapter pagerAdapter;
    public PageFactory pageFactory;
    /**
     * Created on the first resume that has permissions, then paused and resumed with the activity
     * and nulled after release in onDestroy.
     */
    public PageDelegate albumDelegate, photoDelegate;

    /**
     * Mirrors the pager position from 0 to 2; onPageSelected, onClick and initPages write it, and
     * most page lookups read it.
     */
    public int currentTab = 0;
    public AlbumPresenter presenter;
    /**
     * Replaced in onCreate by the intent extra, which can be null when the extra is absent.
     */
    public String imagePath = "";

    /**
     * The progress value is ignored; the call only makes the bar visible, and the visibility check
     * skips redundant updates.
     */
    @Override
    public void showProgress(int progress) {
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void registerPage(AlbumPageView pageView) {
        // Registration is dropped until initPages has created the factory; otherwise the page is
        // filed under the tab showing at that moment.
        if (pageFactory != null) {
            pageFactory.putPage(getCurrentTab(), pageView);
        }
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Builds the three pages in order (photos, album list or folder, favourites), hands them to
     * the adapter and restores the saved tab; needs viewPager, mediaLoader and presenter to be
     * set.
     */
    public final void initPages() {
        pageFactory = new PageFactory();
        List<AlbumPageView> pageViewList = new ArrayList<>();

        AlbumPageLoader albumPageLoader = new AlbumListPageLoader();
        AlbumPageLoader favoritePageLoader = new FavoritePageLoader();
        // Both loaders are bound even when the folder page takes slot 1, so the album loader then
        // goes unused.
        albumPageLoader.bind(mediaLoader, presenter);
        favoritePageLoader.bind(mediaLoader, presenter);

        PhotoPageLoader photoPageLoader = new PhotoPageLoader();
        photoPageLoader.attach(mediaLoader, presenter);
        pageViewList.add(photoPageLoader);

        // When the saved tab is 1 and a path was passed in, the second slot shows that folder
        // instead of the album list. The page count stays at three, so tab indexes 0 to 2 keep
        // their meaning.
        if (UserConfig.TabState.savedTab == 1 && imagePath != null) {
            FolderPageLoader folderPageLoader = new FolderPageLoader();
            folderPageLoader.bind(mediaLoader, presenter);

            // The recent label is passed on as is; a directory path is used directly; any other
            // path is taken as a file and replaced by its parent, so "/sdcard/DCIM/a.jpg" opens
            // "/sdcard/DCIM".
            if (imagePath.equals(getString(R.string.recent))) {
                folderPageLoader.setFolderPath(imagePath);
            } else {
                File file = new File(imagePath);
                if (file.isDirectory()) {
                    folderPageLoader.setFolderPath(file.getPath());
                } else {
                    folderPageLoader.setFolderPath(file.getParent());
                }
            }
            // Only the slot-1 page gets this activity as its callback; the favourites loader is
            // given none.
            folderPageLoader.setCallback(this);
            pageViewList.add(folderPageLoader);
        } else {
            pageViewList.add(albumPageLoader);
            albumPageLoader.setCallback(this);
        }

        pageViewList.add(favoritePageLoader);

        pagerAdapter = new AlbumPagerAdapter(getSupportFragmentManager(), pageViewList);
        // A limit of 3 covers all three pages, so no page is destroyed when the user moves between
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.refresh();
        // The tab is read back from the shared static state, not from savedInstanceState, so it
        // holds across activity instances within the process.
        currentTab = UserConfig.TabState.savedTab;
        viewPager.setCurrentItem(currentTab);
        // Rebuilds the menu so onCreateOptionsMenu asks the newly selected page's fragment.
        invalidateOptionsMenu();
    }

    @Override
    public AlbumPageView getCurrentPage(int mode) {
        // Looks the page up under the current tab and casts it; the mode is only applied when a
        // page is registered, and null is returned otherwise.
        AlbumPageView pageView = (AlbumPageView) pageFactory.getPage(getCurrentTab());
        if (pageView != null) {
            pageView.setMode(mode);
        }
        return pageView;
    }

    /**
     * Sets the selected icon on the current tab and the plain icon on the other two, placed above
     * the text; a currentTab outside 0 to 2 leaves all icons unchanged.
     */
    public final void updateTabIcons() {
        if (currentTab == 0) {
            photoTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_gallery_photos_selected, 0, 0);
            albumTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_gallery_albums, 0, 0);
            favoriteTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_gallery_fav, 0, 0);
        } else if (currentTab == 1) {
            photoTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_gallery_photos, 0, 0);
            albumTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_gallery_albums_selected, 0, 0);
            favoriteTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_gallery_fav, 0, 0);
        } else if (currentTab == 2) {
            photoTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_gallery_photos, 0, 0);
            albumTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_gallery_albums, 0, 0);
            favoriteTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_gallery_fav_selected, 0, 0);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void refreshOptionsMenu() {
        invalidateOptionsMenu();
    }

    @Override
    public void hideProgress() {
        if (progressBar.getVisibility() != View.GONE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void animateBottomBar(boolean hide) {
        // Hiding slides the bar down by its own height, which is 0 before the first layout, so
        // nothing moves then; showing returns it to 0, and both take 200 ms.
        if(hide){
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(bottomTabLayout);
            animator.translationY(bottomTabLayout.getHeight());
            animator.setDuration(200L);
            animator.start();
        } else{
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(bottomTabLayout);
            animator.translationY(0.0F);
            animator.setDuration(200L);
            animator.start();
        }
    }

    @Override
    public View getPhotoView() {
        // Returns null unless the photo delegate exists and reports itself loaded.
        if (photoDelegate != null && photoDelegate.isLoaded()) {
            return photoDelegate.getView();
        }

        return null;
    }

    @Override
    public void onPhotoClick(String path) {
    }

    /** The toolbar's arrow acts as Back. */
    @Override
    public boolean onSupportNavigateUp() {
        return onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Override
    public void updatePage(int pageIndex, AlbumPageView pageView, int type) {
        // Calls before initPages are ignored; otherwise the mode is set before the adapter swaps
        // the page in at that index.
        if (pagerAdapter != null) {
            pageView.setMode(type);
            pagerAdapter.replacePage(pageIndex, pageView);
        }
    }

    /**
     * Runs once, from onResume, after permissions are confirmed, and ends by building the pages
     * and syncing the tab icons.
     */
    public final void bindViews() {
        progressBar = findViewById(R.id.progressbar);
        viewPager = findViewById(R.id.viewPagerId);

        // Added before initPages so a swipe keeps currentTab and the icons in step; the tab title
        // is set only by onClick.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabIcons();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        toolbar = findViewById(R.id.toolbar);
        // Back arrow used until setToolbarSelected switches to the selected or unselected look.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_edit_back);
        toolbar.setNavigationIcon(drawable);
        toolbar.setTitleTextColor(getResources().getColor(R.color.main_title_text));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Enables the toolbar arrow, which onSupportNavigateUp turns into a Back key press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        photoTab = findViewById(R.id.photoTab);
        photoTab.setOnClickListener(this);

        albumTab = findViewById(R.id.albumTab);
        albumTab.setOnClickListener(this);

        favoriteTab = findViewById(R.id.favoriteTab);
        favoriteTab.setOnClickListener(this);

        bottomTabLayout = findViewById(R.id.bottomTabLayout);

        initPages();
        updateTabIcons();
    }

    public final boolean hasPagerAdapter() {
        return pagerAdapter != null;
    }

    @Override
    public int getLayoutId() {
        // The layout is set directly with setContentView in onCreate, so this returns 0 and
        // initView does nothing.
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void setToolbarSelected(boolean selected) {
        // Selected mode shows a white title, a cancel icon and the selected bar colour; otherwise
        // the normal title colour, a light back icon and the default bar colour.
        if (selected) {
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_gallery_cancel_white));
            toolbar.setBackground(getResources().getDrawable(R.color.primary_bar_bg_selected_color));
        } else {
            toolbar.setTitleTextColor(getResources().getColor(R.color.main_title_text));
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_edit_back_light));
            toolbar.setBackground(getResources().getDrawable(R.color.primary_bar_bg_color));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.photoTab) {
            currentTab = 0;
            // The saved tab is written as well, so the next initPages reopens this tab; slot 1
            // shows the folder page only when an image path was passed.
            UserConfig.TabState.savedTab = 0;
            viewPager.setCurrentItem(0);
            setToolbarTitle(getString(R.string.gallery_photos));
        } else if (id == R.id.albumTab) {
            currentTab = 1;
            UserConfig.TabState.savedTab = 1;
            viewPager.setCurrentItem(1);
            setToolbarTitle(getString(R.string.album));
        } else if (id == R.id.favoriteTab) {
            currentTab = 2;
            UserConfig.TabState.savedTab = 2;
            viewPager.setCurrentItem(2);
            setToolbarTitle(getString(R.string.favourite));
        }

        // Runs for any clicked view, including one with an unmatched id.
        invalidateOptionsMenu();
        updateTabIcons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AlbumPresenter();
        presenter.attachView(this);
        mediaLoader = new MediaLoader(this, presenter);
        imagePath = getIntent().getStringExtra("image_path");
        // set status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ColorHelper.toStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.primary_bar_bg_color)));
        }
        setContentView(R.layout.activity_gallery_album);
        if (!PermissionHelper.hasPermissions(this, PermissionHelper.REQUIRED_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PermissionHelper.REQUIRED_PERMISSIONS, PermissionHelper.REQUEST_CODE);
        }
    }

    public final void createDelegates() {
        albumDelegate = new PageDelegate();
        photoDelegate = new PageDelegate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false before the pages exist shows no menu; once they do, the current page's
        // fragment adds its own items and the overflow icon is replaced.
        if (pagerAdapter == null) {
            return false;
        }
        AlbumPageFragment fragment = pagerAdapter.getPageAt(currentTab);
        if (fragment != null) {
            fragment.createOptionsMenu(menu);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_gallery_more);
            toolbar.setOverflowIcon(drawable);
        }
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released unconditionally because it is always created in onCreate; the delegates may
        // never have been created, hence their null checks.
        mediaLoader.release();
        if (albumDelegate != null) {
            albumDelegate.release(true);
            albumDelegate = null;
        }

        if (photoDelegate != null) {
            photoDelegate.release(true);
            photoDelegate = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // pages are only set up once the permission was granted
            if (pagerAdapter == null) {
                return super.onKeyDown(keyCode, event);
            }
            // Back is passed to the page on the current tab, which is the one the user sees.
            AlbumPageView pageView = pagerAdapter.getPageAt(currentTab);
            // A page not yet created leaves Back to the default behaviour. Otherwise Back is
            // consumed: the page either handles it itself or is closed.
            if (pageView == null) {
                return super.onKeyDown(keyCode, event);
            }
            if (pageView.handleBackPressed()) {
                return true;
            }
            pageView.closePage();
            return true;
        }
        // Keys other than Back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (pagerAdapter == null) {
            return false;
        }
        // The current fragment sees the item first, but the result still comes from the base
        // class, so a handled item does not stop default processing.
        AlbumPageFragment fragment = pagerAdapter.getPageAt(currentTab);
        if (fragment != null) {
            fragment.onMenuItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (albumDelegate != null) {
            albumDelegate.pause();
        }

        if (photoDelegate != null) {
            photoDelegate.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a refusal is handled here; after a grant, the pages are built in onResume when the
        // activity resumes again.
        if (!PermissionHelper.isGranted(requestCode, grantResults)) {
            DialogManager.getInstance().showPermissionDialog(this, UserConfig.TabState.getPermissionMessage(), null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without permissions nothing is bound or resumed, and Back, menu and page calls fall back
        // through their null checks.
        if (PermissionHelper.hasPermissions(this, PermissionHelper.REQUIRED_PERMISSIONS)) {
            // The adapter doubles as the done flag, so views and pages are not bound a second time
            // on later resumes.
            if (!hasPagerAdapter()) {
                bindViews();
            }

            // The first resume that has permissions creates the delegates; later ones only resume
            // them.
            if (albumDelegate == null) {
                createDelegates();
            } else {
                albumDelegate.resume();
                if (photoDelegate != null) {
                    photoDelegate.resume();
                }
            }
        }
    }


}
