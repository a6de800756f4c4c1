package app.editor.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.ui.ads.AdManager;

/**
 * The base of the editor's result screens: ads are switched on at creation, and loadBanner shows
 * the banner layout only while there are ads, then calls onReady.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public abstract int getBannerId();

    public abstract void onReady();

    public void initAds() {
        // Ads are switched on again each time a screen is created.
        AdManager.getInstance().setEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAds();
    }

    public void loadBanner() {
        // The banner view must be in the layout, so call this after setContentView. With no ads,
        // the banner takes no space.
        findViewById(getBannerId()).setVisibility(AdManager.getInstance().getCount() > 0 ? View.VISIBLE : View.GONE);
        // onReady runs whether or not the banner shows.
        onReady();
    }
}
