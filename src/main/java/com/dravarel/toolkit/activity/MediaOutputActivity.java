package com.dravarel.toolkit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the system's media output switcher for this app.
 */
public final class MediaOutputActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent("com.android.settings.panel.action.MEDIA_OUTPUT")
                .putExtra("com.android.settings.panel.extra.PACKAGE_NAME", getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
