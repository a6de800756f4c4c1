package com.cody.supads.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the outside ad SDK's about screen: a plain page with the app's name and version.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(getApplicationInfo().loadLabel(getPackageManager()) + "\n" + (version == null ? "" : version));
        setContentView(text);
    }
}
