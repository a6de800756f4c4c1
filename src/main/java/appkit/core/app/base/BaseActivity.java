package appkit.core.app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The base of the home screen: the layout of getLayoutId unless it is 0, then onInitialize.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public abstract int getLayoutId();

    public abstract void onInitialize();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView and leaves the content view to onInitialize.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Runs after the content view is set, so views can be looked up here.
        onInitialize();
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
