package com.dravarel.toolkit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dravarel.toolkit.services.accessibility.TileAccessibilityService;

/**
 * Has TileAccessibilityService take a screenshot (global action 9).
 */
public final class ScreenshotActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, TileAccessibilityService.class).putExtra(TileAccessibilityService.ACTION_KEY, 9));
        finish();
    }
}
