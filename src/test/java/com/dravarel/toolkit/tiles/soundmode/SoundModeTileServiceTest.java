/*
 * Checks the sound mode tile against a shadow AudioManager and notification-policy access. With
 * access, the tile is active and shows the ringer mode's label and icon. Each tap moves the ringer
 * from normal to vibrate, to silent and back to normal. A ringer change broadcast from elsewhere
 * also updates the tile. Without access, the tile is inactive with the setup subtitle. A tap then
 * goes through NotificationPolicyPermissionActivity to the policy access settings.
 */
package com.dravarel.toolkit.tiles.soundmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.service.quicksettings.Tile;

import com.dravarel.toolkit.R;
import com.dravarel.toolkit.activity.NotificationPolicyPermissionActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.TileHost;

@RunWith(RobolectricTestRunner.class)
public class SoundModeTileServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = app.getSystemService(AudioManager.class);
    private SoundModeTileService service;
    private List<Intent> started;

    private void start(boolean access) {
        // Access is set before the service is built and starts listening, because the tile's start
        // state depends on it.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(access);
        service = Robolectric.buildService(SoundModeTileService.class).create().get();
        // Intents the tile hands to its host for activities; only the no-access test reads them.
        started = TileHost.install(service);
        service.onStartListening();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The ringer work runs on Dispatchers.Default: poll, letting the main looper run, for up to 5 s.
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s. The condition is checked first, so a state
        // already reached returns at once.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Makes a timeout fail here instead of letting the test go on with a stale state.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void withAccessTheTileShowsTheModeAndTapsCycleIt() throws InterruptedException {
        start(true);
        Tile tile = service.getQsTile();
        assertEquals(Tile.STATE_ACTIVE, tile.getState());
        assertEquals(service.getString(R.string.sound_tile_normal), tile.getLabel());
        assertEquals(R.drawable.ic_sound_normal, tile.getIcon().getResId());
        // Starting from normal, three taps visit vibrate, silent and normal in that order. Each
        // tap waits for its mode, so taps never overlap.
        for (int mode : new int[] {AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_SILENT,
                AudioManager.RINGER_MODE_NORMAL}) {
            service.onClick();
            await(() -> audio.getRingerMode() == mode);
        }
    }

    @Test
    public void aChangeMadeElsewhereShowsOnTheTile() throws InterruptedException {
        start(true);
        Intent changed = new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION);
        // The tile registers its ringer receiver asynchronously, and a broadcast sent before that
        // would reach no receiver.
        await(() -> shadowOf(app).hasReceiverForIntent(changed));
        // The mode is set before the broadcast so the receiver reads silent when it handles the
        // intent.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        app.sendBroadcast(changed);
        Tile tile = service.getQsTile();
        await(() -> service.getString(R.string.sound_tile_silent).equals(tile.getLabel()));
        // The icon is checked after the label, once the same update has been applied.
        assertEquals(R.drawable.ic_sound_silent, tile.getIcon().getResId());
    }

    @Test
    public void withoutAccessATapOpensThePolicySettings() {
        start(false);
        Tile tile = service.getQsTile();
        // Without access the tile is inactive and shows the generic name and setup subtitle
        // instead of a mode.
        assertEquals(Tile.STATE_INACTIVE, tile.getState());
        assertEquals(service.getString(R.string.sound_mode_tile), tile.getLabel());
        assertEquals(service.getString(R.string.tile_setup), tile.getSubtitle());

        service.onClick();
        // The tap goes to the host as an activity intent, not straight to settings.
        assertEquals(NotificationPolicyPermissionActivity.class.getName(), started.get(0).getComponent().getClassName());
        NotificationPolicyPermissionActivity activity =
                Robolectric.buildActivity(NotificationPolicyPermissionActivity.class, started.get(0)).setup().get();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
