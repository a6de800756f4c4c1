/*
 * Robolectric tests for SaveDoneActivity, the save-and-share screen, started with the saved image
 * in the path extra and its source image in originalPath. open() writes an 8 by 8 PNG to external
 * storage and starts the activity with both extras. waitFor polls until results from background
 * image loading show up on the main thread, and rows lays out the share list so its labels can be
 * read. The last test reaches the screen through the real flow instead, from MainActivity through
 * GalleryActivity and MainEditorActivity, using the gallery test's Photos provider. Glide is torn
 * down after each test.
 */
package com.jalnorix.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.gallery.permission.PermissionHelper;
import app.editor.main.R;
import app.editor.main.config.ConfigKeys;
import app.editor.main.state.EditorState;
import com.bumptech.glide.Glide;
import com.jalnorix.photoeditor.gallery.DragPhotoView;
import com.jalnorix.photoeditor.gallery.GalleryActivity;
import com.jalnorix.photoeditor.gallery.GalleryAlbumActivityTest;
import framework.base.app.util.AppConfig;
import zaldezo.selfiecamera.camera.app.GiftActivity;
import zaldezo.selfiecamera.camera.app.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SaveDoneActivityTest {
    /**
     * Each call to open() rewrites this file, so every test starts from a fresh, decodable image
     * at the root of external storage.
     */
    private final File photo = new File(Environment.getExternalStorageDirectory(), "saved.png");

    @After
    public void tearDown() {
        // Releases Glide's singleton so image loads from one test do not carry over into the next.
        Glide.tearDown();
    }

    /**
     * The PNG must be written before the activity is built, because setup() runs the whole create,
     * start and resume sequence and the screen loads its thumbnail from the path extra during it.
     */
    private ActivityController<SaveDoneActivity> open() throws Exception {
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("path", photo.getPath()).putExtra("originalPath", "/sdcard/original.jpg");
        return Robolectric.buildActivity(SaveDoneActivity.class, intent).setup();
    }

    /**
     * Runs up to 500 rounds of a 10 ms sleep, which gives background decoding threads time,
     * followed by a main-looper idle, which delivers the results they posted. That is about five
     * seconds at most. The condition is checked before each round, and on timeout the method
     * returns quietly, so the caller's next assertion reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Lays the list out at 1000 by 200 so the RecyclerView binds views for its rows, then reads
     * each row's label text; measure(0, 0) passes unspecified specs of size 0. Only rows that fit
     * the laid-out area become children.
     */
    private static List<String> rows(SaveDoneActivity activity) {
        RecyclerView list = activity.shareList;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.share_platform_item_txt)).getText().toString());
        }
        return labels;
    }

    /**
     * Registers the package with the shadow PackageManager, so the activity's installed-app checks
     * see it as present.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void showsTheSavedPhotoAndItsLargeViewThatClosesOnBack() throws Exception {
        SaveDoneActivity activity = open().get();
        assertEquals("Save & Share", activity.toolbar.getTitle().toString());
        ImageView thumb = activity.findViewById(R.id.picthumb);
        waitFor(() -> thumb.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertTrue(thumb.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // Tapping the info view toasts the saved file's path.
        activity.findViewById(R.id.info).performClick();
        assertEquals(photo.getPath(), ShadowToast.getTextOfLatestToast());

        DragPhotoView large = activity.largePhoto;
        DragPhotoView.DragPhotoListener real = large.listener;
        List<Object> states = new ArrayList<>();
        // Wraps the view's own listener in a dynamic proxy that records the argument of each
        // onStateChanged call and forwards every call unchanged, so the view behaves as before
        // while the test sees the sequence of states.
        large.setDragPhotoListener((DragPhotoView.DragPhotoListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DragPhotoView.DragPhotoListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onStateChanged")) {
                        states.add(args[0]);
                    }
                    return method.invoke(real, args);
                }));
        // The magnifier makes the large view visible at once, but its image arrives later, hence
        // the wait; one further second of looper time lets the view pass from entering to idle.
        activity.magnifierView.performClick();
        assertEquals(View.VISIBLE, large.getVisibility());
        waitFor(() -> large.getDrawable() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of(DragPhotoView.STATE_ENTERING, DragPhotoView.STATE_IDLE), states);
        // Back while the large view is showing closes that view rather than the activity, as the
        // two checks below show.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, large.getVisibility());
        assertFalse(activity.isFinishing());

        // Reopened, a tap with down and up at the same point, 9 ms apart, closes the large view.
        large.setVisibility(View.VISIBLE);
        large.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        large.onTouchEvent(android.view.MotionEvent.obtain(0, 9, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.GONE, large.getVisibility());
        large.setVisibility(View.VISIBLE);
        large.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A drag from y 10 to y 2000, 1990 pixels downward, also closes it.
        large.onTouchEvent(android.view.MotionEvent.obtain(0, 9, android.view.MotionEvent.ACTION_UP, 10, 2000, 0));
        assertEquals(View.GONE, large.getVisibility());
    }

    @Test
    public void backReturnsToTheEditorHomeClearsItAndTheGiftShowsWhenConfigured() throws Exception {
        ActivityController<SaveDoneActivity> controller = open();
        // Recreating first checks that back still finds originalPath after the activity is
        // rebuilt.
        controller.recreate();
        SaveDoneActivity activity = controller.get();
        // Back leaves for MainEditorActivity and hands it originalPath as its path, so editing
        // resumes on the source image rather than on the saved copy.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("/sdcard/original.jpg", editor.getStringExtra("path"));

        // The gift item starts hidden. After SHOW_GIFT is set in AppConfig preferences, a freshly
        // built menu shows it, so the flag is read when the menu is built, not once at start.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_gift).isVisible());
        AppConfig.getPreferences().edit().putBoolean(ConfigKeys.SHOW_GIFT, true).apply();
        activity.onCreateOptionsMenu(menu = new RoboMenu(activity));
        assertTrue(menu.findItem(R.id.action_gift).isVisible());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_gift));
        assertEquals(GiftActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Home clears the static EditorState.currentPath, which is set here first so the clearing
        // can be seen, and starts MainActivity with FLAG_ACTIVITY_CLEAR_TASK.
        EditorState.currentPath = "/sdcard/original.jpg";
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_home));
        assertNull(EditorState.currentPath);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void editFromHomeOpensTheEditorWhoseSavedCopyIsShared() throws Exception {
        // Only Instagram is installed at first; WhatsApp is installed later to switch its share
        // action from a toast to a real send.
        install("com.instagram.android");
        // The Photos provider answers media store queries with three written images, and
        // permissions are granted up front so the gallery lists them without asking.
        Robolectric.setupContentProvider(GalleryAlbumActivityTest.Photos.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.REQUIRED_PERMISSIONS);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(com.jalnorix.selfiecamera.R.id.ly).performClick();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The first cell of the photos page is the newest image, a.jpg, and tapping it opens the
        // editor on it; the width of 8 matches the PNGs that Photos writes.
        GalleryAlbumActivityTest.laidOut(gallery, 0).getChildAt(0).performClick();
        MainEditorActivity editor = Robolectric.buildActivity(MainEditorActivity.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        assertEquals(8, editor.photo.getWidth());
        // Saving starts SaveDoneActivity with the gallery file as originalPath and a new,
        // non-empty file as path.
        editor.findViewById(R.id.editor_save).performClick();
        Intent saved = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveDoneActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals("target/DCIM/a.jpg", saved.getStringExtra("originalPath"));
        assertTrue(new File(saved.getStringExtra("path")).length() > 0);

        SaveDoneActivity activity = Robolectric.buildActivity(SaveDoneActivity.class, saved).setup().get();
        // The share list shows five rows in this order; the rows are clicked by index below, so
        // index 2 is Whatsapp and index 4 is More.
        assertEquals(List.of("Instagram", "Messenger", "Whatsapp", "Gmail", "More"), rows(activity));
        // With WhatsApp missing, sharing only toasts and never creates the loading dialog, which
        // stays null; Facebook likewise only toasts.
        activity.shareWhatsapp();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(activity.loadingDialog);
        activity.shareFacebook();
        assertEquals("Facebook is not available", ShadowToast.getTextOfLatestToast());

        install("com.whatsapp");
        // Tapping Whatsapp now shows the loading dialog and starts a send for result to the
        // com.whatsapp package with request code 16, carrying the image as a content URI under the
        // app's share authority rather than as a file path.
        activity.shareList.getChildAt(2).performClick();
        assertTrue(activity.loadingDialog.isShowing());
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(16, sent.requestCode);
        assertEquals("com.whatsapp", sent.intent.getPackage());
        Uri uri = sent.intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.jalnorix.selfiecamera.share", uri.getAuthority());
        // A result for request 16, even with result code 0 and no data, dismisses the loading
        // dialog.
        activity.onActivityResult(16, 0, null);
        assertFalse(activity.loadingDialog.isShowing());

        // More opens a system chooser rather than a single app.
        activity.shareList.getChildAt(4).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
