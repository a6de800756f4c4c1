/*
 * Shows one of two bundled HTML pages in a WebView: the privacy page when the launching intent
 * carries a true "isPrivacy" extra, and the EULA page otherwise. The title text is chosen by the
 * same flag. A back control routes through onBackPressed. On Lollipop and later the status bar is
 * tinted with a colour resource passed through ColorHelper.
 */
package zaldezo.selfiecamera.camera.app.common;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalnorix.selfiecamera.R;

import lib.common.base.activity.BaseActivity;
import app.editor.common.util.ColorHelper;

public class Eula extends BaseActivity
{
    public final int getStatusBarColor()
    {
        return ContextCompat.getColor(getApplicationContext(), R.color.gu);
    }

    public final void applyStatusBarColor()
    {
        // setStatusBarColor only exists from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            window.setStatusBarColor(ColorHelper.toStatusBarColor(getStatusBarColor()));
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        try
        {
            setContentView(R.layout.bm);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        findViewById(R.id.uq).setVisibility(View.GONE);

        applyStatusBarColor();

        // Falls back to the EULA when there is no intent or the extra is absent.
        boolean isPrivacy = false;
        if (getIntent() != null)
        {
            isPrivacy = getIntent().getBooleanExtra("isPrivacy", false);
        }
        ((TextView) findViewById(R.id.uo)).setText(isPrivacy ? R.string.i1 : R.string.hq);
        findViewById(R.id.d8).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        WebView wvContent = findViewById(R.id.hx);
        wvContent.getSettings().setDisplayZoomControls(false);



        try
        {
            // The choice between the two asset pages follows the same flag as the title, so the
            // heading and the content always match.
            wvContent.loadUrl(isPrivacy ? "file:///android_asset/privacy.html" : "file:///android_asset/eula.html");
        }catch (Exception ignored)
        {}

    }

    @Override
    public int getContainerId()
    {
        return 0;
    }


}
