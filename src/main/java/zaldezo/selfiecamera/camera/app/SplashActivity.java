/*
 * Shows a full-screen launch screen, records launch timestamps, then opens the next screen and
 * closes itself. onCreate applies the full-screen flags and calls updateLaunchTimes, which keeps
 * first-launch and per-interval timestamps in the app preferences. Each onResume calls
 * scheduleNextActivity, which posts message 1 to the handler one second later. The handler then
 * calls launchNextActivity, which picks the main screen or the camera from a saved setting and
 * finishes the splash. The Back key ends the process instead.
 */
package zaldezo.selfiecamera.camera.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.KeyEvent;

import zaldezo.selfiecamera.camera.app.camera.CameraPreviewActivity;
import zaldezo.selfiecamera.camera.app.main.MainActivity;

import com.jalnorix.selfiecamera.R;

import appcore.common.framework.activity.BaseActivity;
import appcore.common.framework.prefs.PreferenceEditor;
import appcore.common.framework.prefs.Preferences;
import appcore.common.framework.util.EventTracker;
import appcore.common.framework.util.ScreenUtils;
import appcore.common.state.user.UserState;
import camerakit.core.base.data.config.LaunchConfig;
import camerakit.core.base.data.prefs.PrefsManager;

public class SplashActivity extends BaseActivity {
    /**
     * Runs on the thread that created the activity, and both branches call launchNextActivity, so
     * any message it receives opens the next screen.
     */
    public Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what != 1) {
                SplashActivity.this.launchNextActivity();
            } else {
                SplashActivity.this.launchNextActivity();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void initView() {
    }

    @Override
    public int getRootViewId() {
        return R.id.c5;
    }

    /**
     * Reads the first-launch flag, which defaults to true, and the first-launch time. On the first
     * launch it clears the flag and stores the current time, so later launches skip that block.
     * For example, with the one-day interval, a first launch at time T makes a launch at T plus 25
     * hours an old user.
     */
    public final void updateLaunchTimes() {
        Preferences perfPref = PrefsManager.getInstance().getAppPreferences();
        boolean isNewUser = perfPref.getBoolean("new_user", true);
        long newUserTime = perfPref.getLong("new_user_time", 0L);
        boolean isAppTest = PrefsManager.getInstance().getAppPreferences().getBoolean("is_app_test", false);
        // test builds use a five-minute interval instead of one day
        long interval = isAppTest ? 300000L : 86400000L;
        // On the very first launch newUserTime is still 0 here because it is only written below,
        // so isOldUser starts out false.
        UserState.isOldUser = (newUserTime != 0L && System.currentTimeMillis() - newUserTime > interval);
        Preferences perfPref2 = PrefsManager.getInstance().getAppPreferences();
        if (isNewUser) {
            // UserState.isNewUser is only ever set to true here; on later launches this method
            // leaves it untouched.
            UserState.isNewUser = isNewUser;
            PreferenceEditor editor = perfPref2.edit();
            editor.putBoolean("new_user", false);
            editor.apply();
            PreferenceEditor editor2 = perfPref2.edit();
            editor2.putLong("new_user_time", System.currentTimeMillis());
            editor2.apply();
        }
        long dayTime = perfPref2.getLong("day_time", 0L);
        // day_time defaults to 0, so the first launch always passes this check. Each time a full
        // interval has passed, the popup flag is reset and the period restarts from now.
        if (System.currentTimeMillis() - dayTime > interval) {
            PreferenceEditor editor3 = perfPref2.edit();
            editor3.putBoolean("day_is_splash_interstital_popup", false);
            editor3.apply();
            PreferenceEditor editor4 = perfPref2.edit();
            editor4.putLong("day_time", System.currentTimeMillis());
            editor4.apply();
        }
    }

    public final void scheduleNextActivity() {
        // Posting on each resume means returning to the splash screen schedules the launch one
        // second later again; a launch still pending is dropped first, so only one fires.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000L);
    }

    public final void launchNextActivity() {
        Intent intent = new Intent();
        // a saved start page of 0 opens the main screen, anything else the camera
        if (PrefsManager.getInstance().getSettingsPreferences().getInt("r", LaunchConfig.DEFAULT_START_PAGE) == 0) {
            intent.setClass(this, MainActivity.class);
        } else {
            intent.setClass(this, CameraPreviewActivity.class);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.a5, R.anim.a8);
        // Finishing right after starting the next screen takes the splash off the back stack, so
        // Back from that screen does not return here.
        finish();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.bl);
        ScreenUtils.setFullScreen(this, true);
        ScreenUtils.hideNavigationBar(this);
        updateLaunchTimes();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key but Back falls through to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Killing the process ends the app at once, so the launch that onResume scheduled never
        // runs.
        Process.killProcess(Process.myPid());
        return true;
    }

    public void onResume() {
        super.onResume();
        scheduleNextActivity();
    }

    public void onStart() {
        super.onStart();
        // The fixed channel name is sent to the event tracker on every start, including each
        // return to this screen.
        EventTracker.trackEvent(getChannelName());
    }

    public String getChannelName() {
        return "OpenSC";
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
