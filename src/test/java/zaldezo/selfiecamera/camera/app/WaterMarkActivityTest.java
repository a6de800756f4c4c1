/*
 * Covers the watermark settings screen, which reads settings keys "p" (switch) and "q" (text) when
 * created and writes each back as soon as the user changes it. The preview shows the text with an
 * "@" prefix. The input and its layout's alpha follow the switch, and the enter key or a tap on
 * the layout hides the keyboard. Back and the up button each finish the screen, and back leaves
 * the result as cancelled.
 */
package zaldezo.selfiecamera.camera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import appcore.common.framework.prefs.Preferences;
import camerakit.core.base.data.prefs.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class WaterMarkActivityTest {
    private final Preferences settings = PrefsManager.getInstance().getSettingsPreferences();

    @Test
    public void theSwitchAndTextAreStoredAtOnceAndPreviewed() {
        // Stored before the activity is built, since the screen reads the text only when it is
        // created.
        settings.edit().putString("q", "Saved").apply();
        WaterMarkActivity activity = Robolectric.buildActivity(WaterMarkActivity.class).setup().get();
        assertEquals("@Saved", activity.watermarkPreview.text);
        assertEquals("Saved", activity.watermarkInput.getText().toString());
        // With "p" unset the switch starts off, so the input is disabled and its layout is drawn
        // at half alpha; the status text is compared by its raw resource value.
        assertFalse(activity.watermarkInput.isEnabled());
        assertEquals("hz", activity.statusText.getText().toString());
        assertEquals(0.5f, activity.watermarkLayout.getAlpha(), 0f);

        activity.watermarkSwitch.performClick();
        assertTrue(settings.getBoolean("p", false));
        assertTrue(activity.watermarkInput.isEnabled());
        assertEquals("i0", activity.statusText.getText().toString());
        // A bare setText, with no save action, must reach both the preferences and the preview, so
        // the screen saves on every text change.
        activity.watermarkInput.setText("Me");
        assertEquals("Me", settings.getString("q", ""));
        assertEquals("@Me", activity.watermarkPreview.text);
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(activity.watermarkInput, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        activity.watermarkInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // The keyboard is shown again so that the next check proves the layout tap hid it, not the
        // earlier enter key.
        keyboard.showSoftInput(activity.watermarkInput, 0);
        activity.watermarkLayout.performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        activity.watermarkSwitch.performClick();
        assertFalse(settings.getBoolean("p", true));
        assertFalse(activity.watermarkInput.isEnabled());

        // A new instance reads "p" back as false, which proves the switch state was stored and not
        // only held in the old view.
        WaterMarkActivity enabled = Robolectric.buildActivity(WaterMarkActivity.class).setup().get();
        assertFalse(enabled.watermarkSwitch.isChecked());
        enabled.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(enabled).getResultCode());
        assertTrue(enabled.isFinishing());
        WaterMarkActivity up = Robolectric.buildActivity(WaterMarkActivity.class).setup().get();
        up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(up.isFinishing());
    }
}
