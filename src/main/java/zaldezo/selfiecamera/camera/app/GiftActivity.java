/*
 * Shows the gift screen, an animation with a close control, started through the static start
 * helper with an int extra saying where it was opened from. onCreate inflates the layout and wires
 * the close view. The animation and an optional interstitial are paused and resumed with the
 * activity, and the ad is destroyed with it. Tapping close finishes the activity with no result
 * set.
 */
package zaldezo.selfiecamera.camera.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnorix.selfiecamera.R;

import framework.base.app.ads.InterstitialAd;

public class GiftActivity extends framework.base.app.activity.BaseActivity implements View.OnClickListener {
    public LottieAnimationView animationView;
    public View closeView;
    public InterstitialAd giftAd;

    /** Opens the gift screen; from tells which screen opened it. */
    public static void start(Context context, int from) {
        // The value is stored under the key "from", so a reader must use that same key.
        context.startActivity(new Intent(context, GiftActivity.class).putExtra("from", from));
    }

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
        // A null ad sends control to the empty onAdUnavailable hook instead of resume.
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
        return R.id.c8;
    }
}
