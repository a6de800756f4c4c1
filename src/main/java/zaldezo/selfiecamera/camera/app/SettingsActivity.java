/*
 * Wires the settings rows to their screens: the watermark and folder rows open their activities,
 * and any other clicked row opens the Eula activity, in privacy mode only for the privacy row. The
 * start switch reads and writes the int "r" in the settings preferences; its listener is attached
 * after setChecked, so the initial state is not written back.
 */
package zaldezo.selfiecamera.camera.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.jalnorix.selfiecamera.R;

import camerakit.core.base.data.config.LaunchConfig;
import camerakit.core.base.data.prefs.PrefsManager;
import zaldezo.selfiecamera.camera.app.common.Eula;
import zaldezo.selfiecamera.camera.app.main.MainActivity;

/**
 * The settings: the watermark, the save folder, the EULA and privacy policy, and whether the app
 * starts on the camera ("r": 0 home, 1 camera). Back returns to the home screen.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    public SwitchCompat startCameraSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.settings_watermark).setOnClickListener(this);
        findViewById(R.id.settings_folder).setOnClickListener(this);
        findViewById(R.id.settings_eula).setOnClickListener(this);
        findViewById(R.id.settings_privacy).setOnClickListener(this);
        startCameraSwitch = findViewById(R.id.settings_start_camera);
        // An absent "r" falls back to LaunchConfig.DEFAULT_START_PAGE, and any non-zero value
        // shows the switch as on.
        startCameraSwitch.setChecked(PrefsManager.getInstance().getSettingsPreferences()
                .getInt("r", LaunchConfig.DEFAULT_START_PAGE) != 0);
        // Each toggle writes 1 or 0 at once.
        startCameraSwitch.setOnCheckedChangeListener((button, checked) ->
                PrefsManager.getInstance().getSettingsPreferences().edit().putInt("r", checked ? 1 : 0).apply());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.settings_watermark) {
            startActivity(new Intent(this, WaterMarkActivity.class));
        } else if (id == R.id.settings_folder) {
            startActivity(new Intent(this, DirSelectorActivity.class));
        } else {
            startActivity(new Intent(this, Eula.class).putExtra("isPrivacy", id == R.id.settings_privacy));
        }
    }

    /**
     * Back starts a new MainActivity and finishes this one, instead of returning to whatever
     * screen opened settings.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
