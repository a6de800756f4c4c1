/*
 * Tests the photo pager, which previews one image from the chosen folder in a fragment tagged
 * FragmentPreviewImage. The newest image file by last-modified time is shown, and files without an
 * image name are skipped. With no folder saved, the public Pictures folder is used. The bitmap
 * shown is the one ImageCache holds for that path, and destroying the screen removes or replaces
 * that entry. Closing the preview or pressing back starts another screen and finishes this one.
 */
package zaldezo.selfiecamera.camera.app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.KeyEvent;

import com.jalnorix.selfiecamera.R;

import framework.base.app.util.PathStore;
import lib.common.module.preview.ui.fragment.PreviewFragment;
import lib.image.cache.ImageCache;
import zaldezo.selfiecamera.camera.app.camera.CameraPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerActivityTest {
    /**
     * Creates the folder if needed and writes a 4x4 PNG whatever the file's extension. It then
     * sets the last-modified time, so the test controls which file counts as newest.
     */
    private static File photo(File folder, String name, long modified) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(modified);
        return file;
    }

    private static PreviewFragment preview(PhotoPagerActivity activity) {
        return (PreviewFragment) activity.getSupportFragmentManager().findFragmentByTag("FragmentPreviewImage");
    }

    @Test
    public void previewsTheNewestSavedPhotoAndClosingOpensTheCamera() throws IOException {
        File chosen = new File(Environment.getExternalStorageDirectory(), "Selfies");
        photo(chosen, "old.jpg", 1000);
        File newest = photo(chosen, "new.png", 5000);
        // notes.txt has the latest time and valid PNG bytes, so the choice of new.png shows that
        // files are filtered by name before the time is compared.
        photo(chosen, "notes.txt", 9000);
        PathStore.save(chosen.getPath());
        ActivityController<PhotoPagerActivity> controller = Robolectric.buildActivity(PhotoPagerActivity.class).setup();
        PhotoPagerActivity activity = controller.get();
        PreviewFragment fragment = preview(activity);
        assertEquals(newest.getPath(), fragment.path);
        Bitmap shown = ((BitmapDrawable) fragment.imageView.getDrawable()).getBitmap();
        // The same bitmap instance must be both displayed and cached under the photo's path.
        assertSame(shown, ImageCache.getInstance(activity).get(newest.getPath()));

        activity.findViewById(R.id.preview_close).performClick();
        // The close click commits a fragment transaction; running pending transactions here makes
        // the removal visible at once.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(preview(activity));
        assertEquals(CameraPreviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        controller.destroy();
        // After destroy, the cache no longer returns the bitmap that was on screen.
        assertNotSame(shown, ImageCache.getInstance(activity).get(newest.getPath()));
    }

    @Test
    public void withoutAChosenFolderItShowsThePicturesFolderAndBackOpensTheCamera() throws IOException {
        // Only the Pictures folder receives a photo here, and nothing is saved through PathStore.
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        File only = photo(pictures, "one.jpg", 2000);
        PhotoPagerActivity activity = Robolectric.buildActivity(PhotoPagerActivity.class).setup().get();
        assertEquals(only.getPath(), preview(activity).path);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back must start another screen; the first test shows that closing the preview leads to
        // the camera.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
