/*
 * Drives the home screen. Its buttons open the camera, the gallery in three modes, the album,
 * premium and gift screens, and each opening adds an entry to GalleryState and logs an event. A
 * long enough swipe from the right edge opens the camera. An endless card carousel scrolls with
 * arrow buttons, and a card opens either the camera with its filter or the gallery for stickers.
 * The drawer stores two switches and opens share and settings. A pending update shows one dialog,
 * the title opens About, back finishes, and the installed crash handler logs under CrashHandler.
 */
package zaldezo.selfiecamera.camera.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import appkit.core.app.util.EventLogger;
import appkit.core.gallery.config.GalleryConfig;
import appkit.core.gallery.state.GalleryState;
import com.cody.supads.activity.AboutActivity;
import com.jalnorix.photoeditor.gallery.GalleryActivity;
import com.jalnorix.photoeditor.gallery.GalleryAlbumActivity;
import com.jalnorix.selfiecamera.R;
import feature.home.main.common.settings.SettingsStore;
import zaldezo.selfiecamera.camera.app.GiftActivity;
import zaldezo.selfiecamera.camera.app.MoreAdActivity;
import zaldezo.selfiecamera.camera.app.SettingsActivity;
import zaldezo.selfiecamera.camera.app.camera.CameraPreviewActivity;
import zaldezo.selfiecamera.camera.app.premium.PremiumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Builds the home screen through resume, then runs work already posted to the main looper, so
     * views that are set up in a posted task exist before the test touches them.
     */
    private static MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Each click uses a new home screen, so the started-intent queue holds only that click's
     * intent.
     */
    private static Intent click(int id) {
        MainActivity activity = home();
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Compares only the target class name, ignoring extras and flags.
     */
    private static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachButtonOpensItsScreenAndLogsItsEvent() {
        // A baseline is taken because activityNames is static and keeps entries from earlier
        // screens.
        int names = GalleryState.activityNames.size();
        assertOpens(CameraPreviewActivity.class, click(R.id.lv));
        assertOpens(GalleryActivity.class, click(R.id.ly));
        // Each gallery button sets its own mode, read straight after its click: 1, 2 and 3 in
        // turn.
        assertEquals(1, GalleryConfig.getInstance().mode);
        assertOpens(GalleryActivity.class, click(R.id.m8));
        assertEquals(2, GalleryConfig.getInstance().mode);
        assertOpens(GalleryActivity.class, click(R.id.m2));
        assertEquals(3, GalleryConfig.getInstance().mode);
        assertOpens(GalleryAlbumActivity.class, click(R.id.m5));
        assertOpens(PremiumActivity.class, click(R.id.qn));
        assertOpens(GiftActivity.class, click(R.id.lh));
        // Seven home screens and seven clicks add seven names, and the first new name is
        // MainActivity's.
        assertEquals(names + 7, GalleryState.activityNames.size());
        assertEquals(MainActivity.class.getName(), GalleryState.activityNames.get(names));
        // Some line logged under EventLogger.TAG must read exactly "Main:scrapbook".
        assertTrue(ShadowLog.getLogsForTag(EventLogger.TAG).stream().anyMatch(log -> log.msg.equals("Main:scrapbook")));

        MainActivity activity = home();
        // The more button starts invisible, yet performClick still runs its listener.
        assertEquals(View.INVISIBLE, activity.moreButton.getVisibility());
        activity.moreButton.performClick();
        ShadowActivity.IntentForResult more = shadowOf(activity).getNextStartedActivityForResult();
        assertOpens(MoreAdActivity.class, more.intent);
        // The more screen is started for result with request code 16. Feeding a cancelled result
        // back under that code should move lastBannerIndex off 0.
        assertEquals(16, more.requestCode);
        activity.onActivityResult(16, Activity.RESULT_CANCELED, null);
        assertNotEquals(0, activity.lastBannerIndex);
    }

    @Test
    public void aLongSwipeFromTheRightEdgeOpensTheCamera() {
        MainActivity activity = home();
        // The activity itself is the drawer's touch listener, so its onTouch can be called
        // directly with synthetic events.
        assertSame(activity, shadowOf(activity.drawerLayout).getOnTouchListener());
        // Each swipe starts 10 px inside the right edge.
        int right = activity.getResources().getDisplayMetrics().widthPixels - 10;
        activity.onTouch(activity.drawerLayout, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, right, 100, 0));
        // A leftward swipe of 5 touch slops is too short, while the later swipe of 7 slops opens
        // the camera, so the trigger distance lies between them.
        activity.onTouch(activity.drawerLayout, MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, right - activity.touchSlop * 5, 100, 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onTouch(activity.drawerLayout, MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, right, 100, 0));
        activity.onTouch(activity.drawerLayout, MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, right - activity.touchSlop * 7, 100, 0));
        assertOpens(CameraPreviewActivity.class, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theEndlessCarouselOpensEachCardsScreen() {
        MainActivity activity = home();
        // The carousel starts at the real card count times 10000 and has more than twice that many
        // items, so it can scroll far either way. For example, 3 real cards start at 30000 with
        // over 60000 items.
        assertEquals(activity.cardAdapter.getRealCount() * 10000, activity.initialPosition);
        assertTrue(activity.cardAdapter.getItemCount() > activity.initialPosition * 2);
        LinearLayoutManager cards = (LinearLayoutManager) activity.cardList.getLayoutManager();
        int first = cards.findFirstVisibleItemPosition();
        activity.findViewById(R.id.lq).performClick();
        // The arrow scrolls smoothly, so two seconds of looper time lets it settle before the
        // position is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(cards.findFirstVisibleItemPosition() > first);
        activity.findViewById(R.id.lo).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Arrow lq moved the list forward, and arrow lo brings it back to the first visible
        // position.
        assertEquals(first, cards.findFirstVisibleItemPosition());
        for (int position = activity.initialPosition; position < activity.initialPosition + 3; position++) {
            MainActivity fresh = home();
            // The scroll and the idle that follows lay the card out; without them
            // findViewByPosition would return null.
            fresh.cardList.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup card = (ViewGroup) fresh.cardList.getLayoutManager().findViewByPosition(position);
            // The card's second child holds its name, and the expected target is chosen from that
            // text.
            String name = ((TextView) card.getChildAt(1)).getText().toString();
            card.performClick();
            Intent opened = shadowOf(fresh).getNextStartedActivity();
            if (name.contains("Stickers")) {
                assertOpens(GalleryActivity.class, opened);
                assertEquals(2, GalleryConfig.getInstance().mode);
                assertEquals(1, GalleryConfig.getInstance().limit);
            } else {
                assertOpens(CameraPreviewActivity.class, opened);
                // A non-sticker card passes "Sierra" when its name contains it and "Eva"
                // otherwise.
                assertEquals(name.contains("Sierra") ? "Sierra" : "Eva", opened.getStringExtra("filter_type"));
            }
        }
    }

    @Test
    public void theDrawerStoresItsSwitchesAndOpensSettings() {
        MainActivity activity = home();
        // An array, so the anonymous listener can write the latest drawer state.
        int[] drawerState = {DrawerLayout.STATE_IDLE};
        activity.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                drawerState[0] = state;
            }
        });
        // Clicks every ImageButton in the toolbar; afterwards the drawer should be settling, with
        // its open animation started but not finished.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
        ((SwitchCompat) activity.navigationView.getMenu().findItem(R.id.o_).getActionView().findViewById(R.id.t_)).setChecked(true);
        ((SwitchCompat) activity.navigationView.getMenu().findItem(R.id.ob).getActionView().findViewById(R.id.t_)).setChecked(true);
        // The switches in menu items o_ and ob must have written keys "e" and "k" as soon as they
        // were checked.
        assertTrue(SettingsStore.getInstance().getPreferences().getBoolean("e", false));
        assertTrue(SettingsStore.getInstance().getPreferences().getBoolean("k", false));
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.oc));
        // Item oc must start a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.od));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertOpens(SettingsActivity.class, settings);
        // Settings opens with activity_from 1, the extra SettingsActivityTest builds its screen
        // with, and the home screen finishes.
        assertEquals(1, settings.getIntExtra("activity_from", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUpdateShowsOnceTheTitleOpensAboutAndBackEnds() {
        // Clears the default handler, so the handler invoked at the end must be one installed by a
        // home screen built in this test.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // An update flag and URL stored in the config make the home screen show its update dialog.
        SettingsStore.getInstance().getConfig().edit().putBoolean("show_update", true)
                .putString("update_url", "https://example.com/app").apply();
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        controller.pause().resume();
        // Pausing and resuming must not show the dialog a second time.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        activity.findViewById(R.id.bx).performClick();
        assertOpens(AboutActivity.class, shadowOf(activity).getNextStartedActivity());
        // Opening About leaves the home screen running.
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        home();
        // The installed handler must log exactly one line under CrashHandler without rethrowing,
        // since the test carries on to its assertion.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new Error());
        assertEquals(1, ShadowLog.getLogsForTag("CrashHandler").size());
    }
}
