package framework.base.app.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the gift, ad and folder screens. Each sets its own content view.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Each subclass names its layout here; this base class never reads it.
     */
    public abstract int getLayoutId();

    /** Called when the screen has no ad to show. */
    public void onAdUnavailable() {
    }
}
