/*
 * Robolectric tests that build PremiumActivity, click its views or send the back key, then check
 * the result: the "premium", "monthly" and "yearly" ints in AppConfig's preferences,
 * PremiumManager's singleton fields, the latest dialog and toast, and the finish result code.
 * BillingHelper's paid flag and set-up counter are static and outlive each test, so the tests
 * reset the flag and compare the counter with a baseline.
 */
package zaldezo.selfiecamera.camera.app.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import billing.play.store.common.util.inapp.BillingHelper;
import com.jalnorix.selfiecamera.R;
import framework.base.app.util.AppConfig;
import lib.common.module.premium.PremiumManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {
    /**
     * Puts BillingHelper's static paid flag back to unpaid after every test, so a test that sets
     * it to paid cannot make purchases in later tests succeed.
     */
    @After
    public void unpaid() {
        BillingHelper.setPurchasesPaid(false);
    }

    @Test
    public void anUnpaidPurchaseClearsPremiumAndOffersARetry() {
        // Starts with yearly at 1 so the test can see the unpaid purchase bring it back to 0.
        PremiumManager.getInstance().setYearly(1);
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        // Read after the activity is set up, so set-ups done during creation or by earlier tests
        // are excluded and only what the click and the retry add is counted.
        int setups = BillingHelper.setups;
        activity.findViewById(R.id.vn).performClick();
        // Runs the tasks posted to the main looper so work queued by the click finishes before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.yearlyPlan, activity.selectedPlan);
        // The default of -1 makes a missing key fail rather than read as 0.
        assertEquals(0, AppConfig.getPreferences().getInt("premium", -1));
        assertEquals(0, PremiumManager.getInstance().yearly);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(setups + 2, BillingHelper.setups);
    }

    @Test
    public void aPaidPurchaseSetsPremiumAndThePlansFlags() {
        BillingHelper.setPurchasesPaid(true);
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        activity.findViewById(R.id.nb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = AppConfig.getPreferences();
        // With a default of 0, the "yearly" check also passes when that key was never written.
        assertEquals(1, prefs.getInt("premium", 0));
        assertEquals(1, prefs.getInt("monthly", 0));
        assertEquals(0, prefs.getInt("yearly", 0));
        assertEquals(1, PremiumManager.getInstance().monthly);
        assertEquals("gn", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeAndBackEndCancelled() {
        PremiumActivity closed = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        closed.findViewById(R.id.qi).performClick();
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
        PremiumActivity back = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        // onKeyDown is called directly with a back-key down event rather than dispatched through
        // the window.
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }
}
