/*
 * Robolectric tests for DirSelectorActivity, a folder picker that opens on the external storage
 * root. Before each test, the root gets folders A and b (with b/inner), a hidden .hidden folder
 * and a plain photo.jpg. RxJava's io scheduler is swapped for trampoline so directory loads run on
 * the calling thread, and reset() restores RxJava's defaults. rows lays out the list and reads
 * each row's name, while the tests walk into b and back and then confirm or cancel.
 */
package zaldezo.selfiecamera.camera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorix.selfiecamera.R;

import framework.base.app.util.AppConfig;
import framework.base.app.util.PathStore;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DirSelectorActivityTest {
    private final File root = Environment.getExternalStorageDirectory();
    private DirSelectorActivity activity;

    @Before
    public void open() throws IOException {
        new File(root, "b/inner").mkdirs();
        new File(root, "A").mkdirs();
        new File(root, ".hidden").mkdirs();
        new File(root, "photo.jpg").createNewFile();
        // With the trampoline, a load finishes before the call that starts it returns, so a
        // main-looper idle is enough to see its rows.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(DirSelectorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    private List<String> rows() {
        RecyclerView list = activity.findViewById(R.id.gg);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.gf)).getText().toString());
        }
        return names;
    }

    @Test
    public void browsesFoldersAndConfirmsOneWithResultOne() {
        // Only folders are listed, and the dot folder is left out: A and b appear, not .hidden or
        // photo.jpg.
        assertEquals(List.of("A", "b"), rows());
        // shown is the adapter's item list from before the call, and it still holds two entries
        // after loading A.
        List<?> shown = activity.adapter.items;
        activity.loadDirectory(root + "/A");
        assertEquals(2, shown.size());
        RecyclerView list = activity.findViewById(R.id.gg);
        // Row 1 enters b. The first row then is the .. g5 entry for the parent, and the toolbar
        // title becomes b's full path.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(".. g5", "inner"), rows());
        assertEquals(new File(root, "b").getPath(), activity.toolbar.getTitle().toString());
        // The parent row returns to the root listing.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("A", "b"), rows());
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming inside b finishes the activity with result 1 and stores b's path in AppConfig
        // preferences under PathStore.KEY.
        activity.findViewById(R.id.p7).performClick();
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals(new File(root, "b").getPath(), AppConfig.getPreferences().getString(PathStore.KEY, null));
    }

    @Test
    public void cancelBackAndUpEndWithResultZero() {
        // The ek button, the back key and Up each finish with result 0, each on a fresh activity.
        activity.findViewById(R.id.ek).performClick();
        assertEquals(0, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        DirSelectorActivity back = Robolectric.buildActivity(DirSelectorActivity.class).setup().get();
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
        assertEquals(0, shadowOf(back).getResultCode());
        DirSelectorActivity up = Robolectric.buildActivity(DirSelectorActivity.class).setup().get();
        up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(up.isFinishing());
        assertEquals(0, shadowOf(up).getResultCode());
    }
}
