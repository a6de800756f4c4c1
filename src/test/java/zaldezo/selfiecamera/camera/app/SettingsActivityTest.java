/*
 * Drives the settings screen opened with activity_from set to 1. Each row click should start its
 * own screen, with the EULA and privacy rows sharing the Eula screen and told apart by the
 * isPrivacy extra. The start-page switch should toggle settings key "r" between 1 and 0. Back
 * should start MainActivity and finish this screen.
 */
package zaldezo.selfiecamera.camera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import camerakit.core.base.data.prefs.PrefsManager;
import com.jalnorix.selfiecamera.R;
import zaldezo.selfiecamera.camera.app.common.Eula;
import zaldezo.selfiecamera.camera.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
            new Intent().putExtra("activity_from", 1)).setup().get();

    /**
     * Clicks the view with this id and returns the next intent Robolectric recorded as started, or
     * null if the click started nothing; each call takes that intent off the recorded queue.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreensAndTheSwitchSetsTheStartPage() {
        assertEquals(WaterMarkActivity.class.getName(), click(R.id.settings_watermark).getComponent().getClassName());
        assertEquals(DirSelectorActivity.class.getName(), click(R.id.settings_folder).getComponent().getClassName());
        Intent eula = click(R.id.settings_eula);
        assertEquals(Eula.class.getName(), eula.getComponent().getClassName());
        // The default of true makes this fail if the extra is missing, so the EULA row must put
        // false explicitly.
        assertFalse(eula.getBooleanExtra("isPrivacy", true));
        assertTrue(click(R.id.settings_privacy).getBooleanExtra("isPrivacy", false));

        assertFalse(activity.startCameraSwitch.isChecked());
        activity.startCameraSwitch.performClick();
        // The two reads use opposite defaults, so each check fails if the switch did not write the
        // key at all.
        assertEquals(1, PrefsManager.getInstance().getSettingsPreferences().getInt("r", 0));
        activity.startCameraSwitch.performClick();
        assertEquals(0, PrefsManager.getInstance().getSettingsPreferences().getInt("r", 1));

        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
