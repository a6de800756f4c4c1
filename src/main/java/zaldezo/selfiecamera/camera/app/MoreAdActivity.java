/*
 * Shows the same animation screen as the gift pages but builds and shows its own interstitial. The
 * first onResume finds no ad and calls loadAd, which creates the ad from one config, attaches an
 * empty listener, shows it and then asks it to load. Later resumes just resume the existing ad.
 * Closing through the close view or Back sets RESULT_CANCELED and finishes.
 */
package zaldezo.selfiecamera.camera.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnorix.selfiecamera.R;

import java.util.ArrayList;

import framework.base.app.activity.BaseActivity;
import framework.base.app.ads.AdHandler;
import framework.base.app.ads.AdConfig;
import framework.base.app.ads.AdListener;
import framework.base.app.ads.InterstitialAd;

public class MoreAdActivity extends BaseActivity implements View.OnClickListener {
    public LottieAnimationView animationView;
    public View closeView;
    public AdHandler giftAd;

    /**
     * Shared exit path for the close view and Back, so both give the caller the same cancelled
     * result.
     */
    public final void closeActivity() {
        setResult(RESULT_CANCELED);
        finish();
    }

    public final void loadAd() {
        setupAd();
    }

    public final void initViews() {
        this.animationView = findViewById(R.id.jc);
        this.closeView = findViewById(R.id.jb);
        this.closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.jb) {
            closeActivity();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cf);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.giftAd != null) {
            this.giftAd.destroy(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes with result 0 instead of the default back handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        closeActivity();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.animationView.pauseAnimation();
        if (this.giftAd != null) {
            this.giftAd.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.animationView.resumeAnimation();
        // setupAd assigns giftAd, so an ad is created at most once per instance, and later resumes
        // reuse it.
        if (this.giftAd == null) {
            loadAd();
        } else {
            this.giftAd.resume();
        }
    }

    public void setupAd() {
        ArrayList<AdConfig> configs = new ArrayList<>();
        configs.add(new AdConfig(new String[]{"YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2", "YOUR_AD_UNIT_ID_3"}, 102, 1));
        // The ad is stored in the field before show and load are called, so onPause and onDestroy
        // can reach it.
        this.giftAd = new InterstitialAd(configs, 3, "GiftInter");
        this.giftAd.setListener(new AdListener() {
        });
        this.giftAd.show(this);
        this.giftAd.load(null);
    }

    @Override
    public void onAdUnavailable() {
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
