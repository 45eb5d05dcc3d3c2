/*
 * Checks that the media output tile stays inactive with the open subtitle. A tap sends
 * MediaOutputActivity to the host. The activity then starts the system media output panel for this
 * app's package and finishes.
 */
package com.dravarel.toolkit.tiles.mediaoutput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.service.quicksettings.Tile;

import com.dravarel.toolkit.R;
import com.dravarel.toolkit.activity.MediaOutputActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.TileHost;

@RunWith(RobolectricTestRunner.class)
public class MediaOutputTileServiceTest {
    @Test
    public void tapOpensTheMediaOutputSwitcher() {
        MediaOutputTileService service = Robolectric.buildService(MediaOutputTileService.class).create().get();
        List<Intent> started = TileHost.install(service);
        service.onStartListening();
        // The tile's label and subtitle are applied through the main looper, so they are read only
        // after it idles.
        shadowOf(Looper.getMainLooper()).idle();
        Tile tile = service.getQsTile();
        assertEquals(service.getString(R.string.media_output_tile), tile.getLabel());
        assertEquals(service.getString(R.string.tile_open), tile.getSubtitle());
        assertEquals(Tile.STATE_INACTIVE, tile.getState());

        service.onClick();
        assertEquals(MediaOutputActivity.class.getName(), started.get(0).getComponent().getClassName());
        MediaOutputActivity activity = Robolectric.buildActivity(MediaOutputActivity.class, started.get(0)).setup().get();
        Intent panel = shadowOf(activity).getNextStartedActivity();
        // The panel action and package extra are plain strings, and they must match the text the
        // activity puts on its intent.
        assertEquals("com.android.settings.panel.action.MEDIA_OUTPUT", panel.getAction());
        assertEquals(service.getPackageName(), panel.getStringExtra("com.android.settings.panel.extra.PACKAGE_NAME"));
        // The activity only forwards the panel intent and closes itself.
        assertTrue(activity.isFinishing());
    }
}
