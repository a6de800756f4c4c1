/*
 * Shows a full-screen animation with a close control, and keeps the animation and an optional
 * interstitial in step with the activity lifecycle. onCreate inflates the layout and wires the
 * close view. onPause and onResume pause and resume the animation and, when present, the ad.
 * onDestroy releases the ad, and clicking the close view just finishes the activity.
 */
package zaldezo.selfiecamera.camera.app;

import android.os.Bundle;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnorix.selfiecamera.R;

import framework.base.app.ads.InterstitialAd;

public class CameraPreviewGiftActivity extends framework.base.app.activity.BaseActivity implements View.OnClickListener {
    public LottieAnimationView animationView;
    public View closeView;
    public InterstitialAd giftAd;

    public final void initViews() {
        this.animationView = findViewById(R.id.jc);
        this.closeView = findViewById(R.id.jb);
        this.closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.jb) {
            finish();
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
        // Each lifecycle hook that touches the ad checks it for null first, so the screen works
        // with no ad attached.
        if (this.giftAd != null) {
            this.giftAd.destroy(true);
        }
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
        // With no ad, control goes to onAdUnavailable, which is empty in this class.
        if (this.giftAd == null) {
            onAdUnavailable();
        } else {
            this.giftAd.resume();
        }
    }

    @Override
    public void onAdUnavailable() {
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
