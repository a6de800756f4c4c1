/*
 * Lets the user switch a text watermark on or off and edit its text, saving both in the settings
 * preferences under "p" and "q" as soon as they change. onCreate loads the saved values into the
 * input field and the preview, and sets the on/off look. It then attaches the listeners: the
 * switch writes "p" and toggles the views through enableWatermark or disableWatermark. Each text
 * edit updates the preview and writes "q". Back and the toolbar up arrow both leave through
 * finishWithoutChanges.
 */
package zaldezo.selfiecamera.camera.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import zaldezo.selfiecamera.camera.app.view.WaterMarkImageView;

import com.jalnorix.selfiecamera.R;

import appcore.common.framework.activity.BaseActivity;
import appcore.common.framework.prefs.PreferenceEditor;
import camerakit.core.base.data.prefs.PrefsManager;

public class WaterMarkActivity extends BaseActivity {
    /**
     * The container that is dimmed while the watermark is off; tapping it closes the keyboard.
     */
    public LinearLayout watermarkLayout;
    public Switch watermarkSwitch;
    public Toolbar toolbar;
    public EditText watermarkInput;
    public WaterMarkImageView watermarkPreview;
    public TextView statusText;

    @Override
    public int getRootViewId() {
        return 0;
    }

    /**
     * The result is always RESULT_CANCELED, while changes already written to preferences by the
     * listeners stay saved.
     */
    public final void finishWithoutChanges() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finishWithoutChanges();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.ae);
        } catch (Exception e) {
            e.printStackTrace();
        }
        toolbar = findViewById(R.id.un);
        toolbar.setTitle(R.string.ih);
        toolbar.setTitleTextColor(getResources().getColor(R.color.ea));
        Drawable upArrow = getResources().getDrawable(R.drawable.i8);
        toolbar.setNavigationIcon(upArrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // "p" holds whether the watermark is on, off by default; "q" holds its text, empty by
        // default.
        boolean watermarkOn = PrefsManager.getInstance().getSettingsPreferences().getBoolean("p", false);
        final String savedText = PrefsManager.getInstance().getSettingsPreferences().getString("q", "");
        watermarkLayout = findViewById(R.id.vl);
        watermarkInput = findViewById(R.id.vf);
        watermarkInput.setText(savedText);
        watermarkPreview = findViewById(R.id.vg);
        watermarkPreview.setText(savedText);
        watermarkSwitch = findViewById(R.id.vh);
        statusText = findViewById(R.id.t9);
        // This first call to setChecked happens before the switch listener is attached below, so
        // setting up the screen writes nothing back to "p".
        if (watermarkOn) {
            enableWatermark();
        } else {
            disableWatermark();
        }
        watermarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard(view);
            }
        });
        // A user toggle first saves "p" and then updates the views. The setChecked call inside
        // enableWatermark or disableWatermark matches the current state, so the listener is not
        // fired again.
        watermarkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    PreferenceEditor edit = PrefsManager.getInstance().getSettingsPreferences().edit();
                    edit.putBoolean("p", true);
                    edit.apply();
                    enableWatermark();
                } else {
                    PreferenceEditor edit = PrefsManager.getInstance().getSettingsPreferences().edit();
                    edit.putBoolean("p", false);
                    edit.apply();
                    disableWatermark();
                }
            }
        });
        // The input field and the preview are both filled from "q" above, before this listener
        // is attached, so typing edits the saved text.
        watermarkInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The whole text is written on every edit; clearing the field stores an empty
                // string, the same as the default.
                String value = editable.toString();
                watermarkPreview.setText(value);
                PreferenceEditor edit = PrefsManager.getInstance().getSettingsPreferences().edit();
                edit.putString("q", value);
                edit.apply();
            }
        });
        watermarkInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Enter only closes the keyboard. Editor actions without a key event are left to
                // the default handling.
                if ((null != keyEvent && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideSoftKeyboard(textView);
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Hides the keyboard for the window that holds the given view; the 0 passes no extra hide
     * flags.
     */
    public final void hideSoftKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * The saved text is kept; the input is only made read-only and the container drawn at half
     * opacity.
     */
    public final void disableWatermark() {
        watermarkSwitch.setChecked(false);
        watermarkInput.setEnabled(false);
        statusText.setText(R.string.hz);
        watermarkLayout.setAlpha(0.5f);
    }
    public final void enableWatermark() {
        watermarkSwitch.setChecked(true);
        watermarkInput.setEnabled(true);
        // Moves the cursor to the start of the text each time the watermark is switched on.
        watermarkInput.setSelection(0);
        statusText.setText(R.string.i0);
        watermarkLayout.setAlpha(1f);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow, enabled by setDisplayHomeAsUpEnabled in onCreate, reports itself as
        // android.R.id.home.
        if (menuItem.getItemId() == android.R.id.home) {
            finishWithoutChanges();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
