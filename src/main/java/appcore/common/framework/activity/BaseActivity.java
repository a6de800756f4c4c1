package appcore.common.framework.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the splash and watermark screens. Each sets its own content view; initView runs once
 * it is set.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** The id of the screen's root view, or 0. */
    public abstract int getRootViewId();

    /**
     * Empty by default.
     */
    public void initView() {
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after every setContentView, so initView runs again if the content is set again.
        initView();
    }
}
