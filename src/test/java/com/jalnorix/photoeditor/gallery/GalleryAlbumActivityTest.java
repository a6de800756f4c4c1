/*
 * Robolectric tests for GalleryAlbumActivity, whose pager holds three pages: photos, albums and
 * favourites, each with a bottom tab. Photos is registered under the media store authority before
 * every test and serves three small images written under target/. open() grants the storage
 * permissions and idles the main looper so the pages are loaded before any check. The tests read
 * page state straight from pagerAdapter through items and laidOut, and the static
 * UserConfig.TabState.savedTab is reset around each test because the activity writes the chosen
 * tab there. laidOut is public so SaveDoneActivityTest can tap a gallery cell.
 */
package com.jalnorix.photoeditor.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.gallery.R;
import app.editor.gallery.UserConfig;
import app.editor.gallery.album.page.loader.AlbumListPageLoader;
import app.editor.gallery.album.page.loader.AlbumPageLoader;
import app.editor.gallery.permission.PermissionHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GalleryAlbumActivityTest {
    /** Android's media store, answering with three photos it writes: a, the newest, and b in DCIM, c in Pictures. */
    public static class Photos extends ContentProvider {
        /**
         * Paths are stored oldest first, and query walks them backwards, so results come newest
         * first: a, c, then b. The same paths are the files written in onCreate, relative to the
         * working directory.
         */
        static final String[] ROWS = {"target/DCIM/b.jpg", "target/Pictures/c.jpg", "target/DCIM/a.jpg"};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = ROWS.length - 1; i >= 0; i--) {
                // With no selection arguments, every row is returned. Otherwise the % wildcards
                // are stripped from the first argument and it is used as a path prefix, so an
                // argument of target/DCIM/% keeps a.jpg and b.jpg.
                if (args == null || ROWS[i].startsWith(args[0].replace("%", ""))) {
                    // Each row carries one value, so the caller's projection must name exactly one
                    // column or MatrixCursor rejects the row.
                    cursor.addRow(new Object[]{ROWS[i]});
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Each image's folder is created before writing, since target/DCIM and target/Pictures
            // may not exist yet. An IOException is wrapped because onCreate cannot throw checked
            // exceptions.
            for (String row : ROWS) {
                new File(row).getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(row)) {
                    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            return true;
        }

        /**
         * Only query returns data; type, insert, delete and update answer null or zero and change
         * nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void photos() {
        // Registered before each test so every activity built here loads the three images.
        // savedTab is zeroed because it is static, and a tab saved by an earlier test would
        // otherwise carry over.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        UserConfig.TabState.savedTab = 0;
    }

    @After
    public void resetTab() {
        UserConfig.TabState.savedTab = 0;
    }

    private ActivityController<GalleryAlbumActivity> open(Intent intent) {
        // Permissions are granted before setup so the activity builds its pages at once instead of
        // asking, and the idle lets the loading work posted to the main looper finish.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.REQUIRED_PERMISSIONS);
        ActivityController<GalleryAlbumActivity> controller = Robolectric.buildActivity(GalleryAlbumActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private List<String> items(GalleryAlbumActivity activity, int page) {
        // Reads the loaded entries of a page: file paths on the photos page, folder paths on the
        // albums page, or the files of a folder opened there.
        return ((AlbumPageLoader) activity.pagerAdapter.getPageAt(page)).items;
    }

    public static RecyclerView laidOut(GalleryAlbumActivity activity, int page) {
        RecyclerView list = ((AlbumPageLoader) activity.pagerAdapter.getPageAt(page)).list;
        // Lays the list out at 300 by 600 so the RecyclerView binds child views for its rows,
        // which the tests then click by index.
        list.measure(0, 0);
        list.layout(0, 0, 300, 600);
        return list;
    }

    private static int topIconColour(TextView tab) {
        // The tab's icon is its top compound drawable, at index 1. The pixel at (8, 8) is compared
        // to tell the selected tint from the plain one, so the icon must be at least 9 pixels
        // square.
        return ((BitmapDrawable) tab.getCompoundDrawables()[1]).getBitmap().getPixel(8, 8);
    }

    @Test
    public void asksForThePermissionAndBuildsOnceGranted() {
        // Built without granting permissions: the activity asks with REQUEST_CODE and has no pager
        // yet.
        ActivityController<GalleryAlbumActivity> controller = Robolectric.buildActivity(GalleryAlbumActivity.class).create().start().resume();
        GalleryAlbumActivity activity = controller.get();
        assertEquals(PermissionHelper.REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(activity.pagerAdapter);
        // A denial shows a dialog whose message is the one UserConfig.TabState supplies.
        activity.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, PermissionHelper.REQUIRED_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(UserConfig.TabState.getPermissionMessage(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.REQUIRED_PERMISSIONS);
        // Once the permissions exist, a pause and resume is enough to build all three pages.
        controller.pause().resume();
        assertEquals(3, activity.pagerAdapter.getCount());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void threeTabsOfPhotosAlbumsAndFavourites() {
        GalleryAlbumActivity activity = open(new Intent()).get();
        // The photos page lists newest first, and the albums page maps each folder to its photo
        // count and lists DCIM before Pictures.
        assertEquals(List.of("target/DCIM/a.jpg", "target/Pictures/c.jpg", "target/DCIM/b.jpg"), items(activity, 0));
        assertEquals(Map.of("target/DCIM", 2, "target/Pictures", 1), ((AlbumListPageLoader) activity.pagerAdapter.getPageAt(1)).albums);
        assertEquals(List.of("target/DCIM", "target/Pictures"), items(activity, 1));
        assertTrue(items(activity, 2).isEmpty());
        // 0xFF1976D2 is the selected photos tab's icon colour at the sampled pixel.
        assertEquals(0xFF1976D2, topIconColour(activity.photoTab));

        // Selecting the album tab moves the pager, retitles the toolbar and saves the tab index.
        // The two unselected tabs then share one icon colour, which differs from the selected
        // tab's.
        activity.albumTab.performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("Album", activity.toolbar.getTitle().toString());
        assertEquals(1, UserConfig.TabState.savedTab);
        assertEquals(topIconColour(activity.photoTab), topIconColour(activity.favoriteTab));
        assertFalse(topIconColour(activity.albumTab) == topIconColour(activity.photoTab));
        RecyclerView albums = laidOut(activity, 1);
        // Child 1 is the Pictures album, and its first child image shows a cover.
        assertNotNull(((ImageView) ((ViewGroup) albums.getChildAt(1)).getChildAt(0)).getDrawable());
        // Tapping an album replaces the albums page's items with that folder's photos, and back
        // restores the folder list instead of leaving.
        albums.getChildAt(1).performClick();
        assertEquals(List.of("target/Pictures/c.jpg"), items(activity, 1));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(List.of("target/DCIM", "target/Pictures"), items(activity, 1));
        // Moving the pager directly, without a tab click, also updates the current tab and the
        // icon tints.
        activity.viewPager.setCurrentItem(2);
        assertEquals(2, activity.getCurrentTab());
        assertFalse(topIconColour(activity.favoriteTab) == topIconColour(activity.albumTab));

        // An image_path extra opens the activity on the albums page, showing that image's folder;
        // the value Recent shows the same list there as the photos page.
        GalleryAlbumActivity folder = open(new Intent().putExtra("image_path", "target/Pictures/c.jpg")).get();
        assertEquals(1, folder.viewPager.getCurrentItem());
        assertEquals(List.of("target/Pictures/c.jpg"), items(folder, 1));
        GalleryAlbumActivity recent = open(new Intent().putExtra("image_path", "Recent")).get();
        assertEquals(items(activity, 0), items(recent, 1));
    }

    @Test
    public void aLongPressSelectsPhotosThatTheMenuMarksAsFavourites() {
        ActivityController<GalleryAlbumActivity> controller = open(new Intent());
        GalleryAlbumActivity activity = controller.get();
        AlbumPageLoader photos = (AlbumPageLoader) activity.pagerAdapter.getPageAt(0);
        // In normal mode, a tap on a photo starts nothing when the gallery was opened with an
        // empty intent.
        laidOut(activity, 0).getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A long press on c.jpg enters select mode, after which a plain tap on a.jpg adds to the
        // selection instead of opening it.
        photos.list.getChildAt(1).performLongClick();
        photos.list.getChildAt(0).performClick();
        assertEquals(AlbumPageLoader.MODE_SELECT, photos.mode);
        // Select mode tints the toolbar, and after 300 ms of looper time the bottom tabs sit
        // translated down by their own height.
        assertEquals(activity.getColor(R.color.primary_bar_bg_selected_color), ((ColorDrawable) activity.toolbar.getBackground()).getColor());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(activity.bottomTabLayout.getHeight(), activity.bottomTabLayout.getTranslationY(), 0f);

        // The favourite action leaves select mode. The favourites page then lists both picks in
        // photos-page order, a before c, although c was picked first.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_favourite));
        assertEquals(AlbumPageLoader.MODE_NORMAL, photos.mode);
        activity.favoriteTab.performClick();
        assertEquals(List.of("target/DCIM/a.jpg", "target/Pictures/c.jpg"), items(activity, 2));

        activity.photoTab.performClick();
        // Up with a selection only clears it and leaves select mode; a second Up, with nothing
        // selected, finishes the activity.
        photos.list.getChildAt(2).performLongClick();
        activity.onMenuItemSelected(0, new RoboMenuItem(android.R.id.home));
        assertEquals(AlbumPageLoader.MODE_NORMAL, photos.mode);
        assertTrue(photos.selected.isEmpty());
        assertFalse(activity.isFinishing());
        activity.onMenuItemSelected(0, new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());

        // The delegates follow the activity lifecycle: pause marks the photo delegate paused,
        // resume leaves the album delegate unpaused, and destroy drops the album delegate and the
        // media loader's context.
        controller.pause();
        assertTrue(activity.photoDelegate.paused);
        controller.resume();
        assertFalse(activity.albumDelegate.paused);
        controller.pause().stop().destroy();
        assertNull(activity.albumDelegate);
        assertNull(activity.mediaLoader.context);
    }
}
