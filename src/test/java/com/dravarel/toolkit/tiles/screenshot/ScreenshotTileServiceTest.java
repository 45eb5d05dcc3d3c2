/*
 * Checks the screenshot tile in both of its setups. With the tile accessibility service enabled
 * before the tile starts, a tap sends ScreenshotActivity to the host. That activity starts the
 * accessibility service with action extra 9 and finishes. Without the service, the tile shows the
 * setup subtitle and a tap sends the permission activity instead. Unlike a direct service start,
 * the service intent here is read from the activity's shadow.
 */
package com.dravarel.toolkit.tiles.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.dravarel.toolkit.R;
import com.dravarel.toolkit.activity.AccessibilityPermissionActivity;
import com.dravarel.toolkit.activity.ScreenshotActivity;
import com.dravarel.toolkit.services.accessibility.TileAccessibilityService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.TileHost;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotTileServiceTest {
    /**
     * Assigned in start() rather than at field setup, so a test can write the secure setting
     * before the service exists.
     */
    private ScreenshotTileService service;
    private List<Intent> started;

    private void start() {
        service = Robolectric.buildService(ScreenshotTileService.class).create().get();
        started = TileHost.install(service);
        service.onStartListening();
        // Applies the state posted at listening start before the tile is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void enabledATapTakesAScreenshot() {
        // Enabled before the tile binds: the state is read at start.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.dravarel.toolkit/com.dravarel.toolkit.services.accessibility.TileAccessibilityService");
        // The setting is already written, so no change notification is needed for the tile to show
        // it as on.
        start();
        assertEquals(service.getString(R.string.tile_on), service.getQsTile().getSubtitle());

        service.onClick();
        assertEquals(ScreenshotActivity.class.getName(), started.get(0).getComponent().getClassName());
        ScreenshotActivity activity = Robolectric.buildActivity(ScreenshotActivity.class, started.get(0)).setup().get();
        // The activity, not the tile, starts the service, so the intent is read from the
        // activity's shadow.
        Intent intent = shadowOf(activity).getNextStartedService();
        assertEquals(TileAccessibilityService.class.getName(), intent.getComponent().getClassName());
        assertEquals(9, intent.getIntExtra("com.dravarel.toolkit.ACTION_KEY", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notEnabledATapOpensThePermissionScreen() {
        start();
        assertEquals(service.getString(R.string.tile_setup), service.getQsTile().getSubtitle());
        service.onClick();
        // Only the hand-off to the permission activity is checked here.
        assertEquals(AccessibilityPermissionActivity.class.getName(), started.get(0).getComponent().getClassName());
    }
}
