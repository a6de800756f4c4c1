package app.editor.common.base;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the editor's screens: full screen when asked, the layout of getLayoutId unless it is
 * 0, then initView.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract boolean isFullScreen();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // A subclass returning 0 sets no layout and must build its views in initView.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Runs after the layout is set, so initView can find its views.
        initView();
    }
}
