package com.dravarel.toolkit.services.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

/**
 * Performs the global action a tile asks for in the ACTION_KEY extra (8 locks the screen, 9 takes a
 * screenshot).
 */
public final class TileAccessibilityService extends AccessibilityService {
    public static final String ACTION_KEY = "com.dravarel.toolkit.ACTION_KEY";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(ACTION_KEY)) {
            performGlobalAction(intent.getIntExtra(ACTION_KEY, 0));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
