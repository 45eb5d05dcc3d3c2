/*
 * Checks the lock tile in both of its setups, with Robolectric standing in for the system. When
 * the tile accessibility service is listed in secure settings, a tap starts that service with an
 * action extra, and the service performs that extra as a global action. When it is not listed, the
 * tile shows the setup subtitle and a tap starts the permission activity, which opens
 * accessibility settings and finishes. All fixtures are field initialisers, so each test gets a
 * fresh service and host list.
 */
package com.dravarel.toolkit.tiles.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.dravarel.toolkit.R;
import com.dravarel.toolkit.activity.AccessibilityPermissionActivity;
import com.dravarel.toolkit.services.accessibility.TileAccessibilityService;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.TileHost;

@RunWith(RobolectricTestRunner.class)
public class LockTileServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LockTileService service = Robolectric.buildService(LockTileService.class).create().get();
    /**
     * Intents the tile hands to its host for starting activities; the tests read these instead of
     * the application's started-activity queue.
     */
    private final List<Intent> started = TileHost.install(service);

    @Test
    public void onceEnabledATapLocksTheScreen() {
        // Listening starts before the setting changes, so the new subtitle can only come from the
        // tile's observer.
        service.onStartListening();
        // The user turns the service on in the system settings, which notifies observers.
        ContentResolver resolver = app.getContentResolver();
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.dravarel.toolkit/com.dravarel.toolkit.services.accessibility.TileAccessibilityService");
        resolver.notifyChange(Settings.Secure.getUriFor(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES), null);
        // The observer callback is posted to the main looper; without this idle the subtitle would
        // still read the setup text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(service.getString(R.string.tile_on), service.getQsTile().getSubtitle());

        service.onClick();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(TileAccessibilityService.class.getName(), intent.getComponent().getClassName());
        // A tap in this state goes through startService on the application, so the extra is read
        // from the shadow application's started-service queue.
        assertEquals(8, intent.getIntExtra("com.dravarel.toolkit.ACTION_KEY", 0));
        // Nothing reaches the host list, so no activity sits between the tap and the accessibility
        // service.
        assertTrue(started.isEmpty());
        // Feeds the captured intent to a real accessibility service as a start command with flags
        // 0 and start id 1, so the extra's value reaches the global action unchanged.
        TileAccessibilityService a11y = Robolectric.buildService(TileAccessibilityService.class, intent)
                .create().startCommand(0, 1).get();
        assertEquals(Collections.singletonList(8), shadowOf(a11y).getGlobalActionsPerformed());
    }

    @Test
    public void notEnabledATapOpensAccessibilitySettings() {
        service.onStartListening();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(service.getString(R.string.tile_setup), service.getQsTile().getSubtitle());

        service.onClick();
        // Without the permission the tap must not start the accessibility service at all.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(AccessibilityPermissionActivity.class.getName(), started.get(0).getComponent().getClassName());
        AccessibilityPermissionActivity activity =
                Robolectric.buildActivity(AccessibilityPermissionActivity.class, started.get(0)).setup().get();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
