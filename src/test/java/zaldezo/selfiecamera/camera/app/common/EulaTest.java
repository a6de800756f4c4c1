/*
 * Opens the Eula screen twice. Without the isPrivacy extra it shows one title and loads the
 * bundled eula.html asset; with isPrivacy true it shows another title and loads privacy.html. View
 * ids and title strings are checked by their raw values.
 */
package zaldezo.selfiecamera.camera.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.editor.common.util.ColorHelper;
import com.jalnorix.selfiecamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EulaTest {
    @Test
    public void showsTheBundledEulaOrPrivacyPolicyAndGoesBack() {
        Eula eula = Robolectric.buildActivity(Eula.class).setup().get();
        assertEquals("hq", ((TextView) eula.findViewById(R.id.uo)).getText().toString());
        assertEquals("file:///android_asset/eula.html", shadowOf((WebView) eula.findViewById(R.id.hx)).getLastLoadedUrl());
        // View uq is hidden in this mode.
        assertEquals(View.GONE, eula.findViewById(R.id.uq).getVisibility());
        // The status bar colour must be colour resource gu passed through
        // ColorHelper.toStatusBarColor.
        assertEquals(ColorHelper.toStatusBarColor(eula.getColor(R.color.gu)), eula.getWindow().getStatusBarColor());

        Eula privacy = Robolectric.buildActivity(Eula.class, new Intent().putExtra("isPrivacy", true)).setup().get();
        assertEquals("i1", ((TextView) privacy.findViewById(R.id.uo)).getText().toString());
        assertEquals("file:///android_asset/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.hx)).getLastLoadedUrl());
        // Clicking view d8 must finish the screen.
        privacy.findViewById(R.id.d8).performClick();
        assertTrue(privacy.isFinishing());
    }
}
