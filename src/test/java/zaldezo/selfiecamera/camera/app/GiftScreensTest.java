/*
 * Robolectric tests for the gift screens and MoreAdActivity. CountingGift and CountingPreviewGift
 * replace onAdUnavailable with a counter so the tests can see how often each screen reports no ad.
 * The tests check that the animation runs only while the screen is resumed and that the jb view
 * closes each screen shown. The MoreAdActivity test reads the activity's InterstitialAd to check
 * that its setup, pausing, resuming and destruction follow the activity.
 */
package zaldezo.selfiecamera.camera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import com.jalnorix.selfiecamera.R;

import framework.base.app.ads.AdHandler;
import framework.base.app.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GiftScreensTest {
    public static class CountingGift extends GiftActivity {
        /**
         * Counts calls; the override does not call the parent's handling at all.
         */
        int unavailable;

        @Override
        public void onAdUnavailable() {
            unavailable++;
        }
    }

    public static class CountingPreviewGift extends CameraPreviewGiftActivity {
        int unavailable;

        @Override
        public void onAdUnavailable() {
            unavailable++;
        }
    }

    @Test
    public void giftPagesLoopTheirAnimationWithTheScreenAndClose() {
        ActivityController<CountingGift> gift = Robolectric.buildActivity(CountingGift.class).setup();
        ActivityController<CountingPreviewGift> preview = Robolectric.buildActivity(CountingPreviewGift.class).setup();
        // Setup gives one call and a later pause and resume gives a second, so the count follows
        // resumes.
        assertEquals(1, gift.get().unavailable);
        assertEquals(1, preview.get().unavailable);
        gift.pause();
        // Pausing stops the animation, and resuming restarts it with its composition loaded.
        assertFalse(gift.get().animationView.isAnimating());
        gift.resume();
        assertEquals(2, gift.get().unavailable);
        assertNotNull(gift.get().animationView.getComposition());
        assertTrue(gift.get().animationView.isAnimating());
        gift.get().findViewById(R.id.jb).performClick();
        preview.get().findViewById(R.id.jb).performClick();
        assertTrue(gift.get().isFinishing());
        assertTrue(preview.get().isFinishing());
    }

    @Test
    public void moreAdSetsUpItsInterstitialOnceAndEndsWithResultZero() {
        ActivityController<MoreAdActivity> controller = Robolectric.buildActivity(MoreAdActivity.class).setup();
        // The ad is built during setup: it has the tag GiftInter, one config holding three unit
        // ids, and a load already requested.
        InterstitialAd ad = (InterstitialAd) controller.get().giftAd;
        assertEquals("GiftInter", ad.tag);
        assertEquals(1, ad.configs.size());
        assertEquals(3, ad.configs.get(0).unitIds.length);
        assertTrue(ad.loadRequested);
        controller.pause();
        assertTrue(ad.paused);
        controller.resume();
        // Resuming keeps the same ad object rather than building a new one.
        assertSame(ad, controller.get().giftAd);
        assertFalse(ad.paused);

        // The jb button finishes the activity with result 0, and destroying the activity destroys
        // the ad; the back key does the same on a fresh activity.
        controller.get().findViewById(R.id.jb).performClick();
        assertEquals(0, shadowOf(controller.get()).getResultCode());
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        assertTrue(ad.destroyed);

        MoreAdActivity back = Robolectric.buildActivity(MoreAdActivity.class).setup().get();
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
        assertEquals(0, shadowOf(back).getResultCode());
    }
}
