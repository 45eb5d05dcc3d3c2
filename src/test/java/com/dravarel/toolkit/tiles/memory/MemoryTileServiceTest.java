/*
 * Feeds shadow RAM figures and data-partition stats, then reads what the memory tile shows in RAM
 * mode and in storage mode. A tap switches mode and saves the mode name in "memory_prefs" under
 * "current_state". A later service picks the saved mode up. Before the first values arrive the
 * label is plain, and an unknown saved name falls back to RAM. Monitoring is asynchronous, so
 * every check waits through awaitLabel.
 */
package com.dravarel.toolkit.tiles.memory;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.service.quicksettings.Tile;
import android.text.format.Formatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class MemoryTileServiceTest {
    /**
     * 2^30 = 1,073,741,824 bytes.
     */
    private static final long GB = 1L << 30;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 8 * GB;
        // Used RAM is 8 GB − 2 GB = 6 GB, and 6 of 8 is 75%, which gives the label "RAM 75%" and
        // the subtitle "6 GB of 8 GB".
        info.availMem = 2 * GB;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(info);
        // 1000 blocks of 4096 bytes, 250 of them available
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
    }

    /**
     * Each call builds a separate service, while the shared preferences persist between calls
     * within one test.
     */
    private MemoryTileService listening() {
        MemoryTileService service = Robolectric.buildService(MemoryTileService.class).create().get();
        service.onStartListening();
        return service;
    }

    /**
     * Idles the main looper until the tile shows the label; monitoring runs on IO, and its first,
     * cold read can take seconds, so this waits up to 5 s.
     */
    private Tile awaitLabel(MemoryTileService service, String label) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s. The label is checked before each sleep, so a
        // label already shown ends the wait at once. String.valueOf turns a null label into "null"
        // rather than throwing.
        for (int i = 0; i < 250 && !label.equals(String.valueOf(service.getQsTile().getLabel())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the wait ran out, this fails and reports the last label shown.
        assertEquals(label, String.valueOf(service.getQsTile().getLabel()));
        return service.getQsTile();
    }

    private String size(long bytes) {
        // Expected sizes come from the same platform formatter, so units and rounding need not be
        // hard-coded.
        return Formatter.formatShortFileSize(app, bytes);
    }

    @Test
    public void showsRamThenATapSwitchesToStorageAndANewServiceKeepsIt() throws Exception {
        MemoryTileService service = listening();
        Tile tile = awaitLabel(service, "RAM 75%");
        assertEquals(size(6 * GB) + " of " + size(8 * GB), tile.getSubtitle().toString());
        assertEquals(Tile.STATE_INACTIVE, tile.getState());

        service.onClick();
        // Storage free is 250 × 4096 = 1,024,000 bytes, and used is 750 × 4096 = 3,072,000 of
        // 4,096,000.
        tile = awaitLabel(service, size(250 * 4096L) + " free");
        assertEquals(size(750 * 4096L) + " of " + size(1000 * 4096L), tile.getSubtitle().toString());
        assertEquals("STORAGE", app.getSharedPreferences("memory_prefs", 0).getString("current_state", null));
        // Stops the first service's monitoring before a second service is built.
        service.onStopListening();

        // The new service has no tap of its own; storage mode can only come from the saved
        // preference.
        MemoryTileService again = listening();
        awaitLabel(again, size(250 * 4096L) + " free");
        again.onStopListening();
    }

    @Test
    public void beforeValuesTheLabelIsPlainAndABadSavedNameFallsBackToRam() throws Exception {
        // commit writes synchronously, so the unknown name is in place before the service reads
        // it.
        app.getSharedPreferences("memory_prefs", 0).edit().putString("current_state", "DISK").commit();
        MemoryTileService service = listening();
        // Until the first reading arrives the label is the plain name and there is no subtitle.
        assertEquals("Memory", service.getQsTile().getLabel().toString());
        assertNull(service.getQsTile().getSubtitle());
        awaitLabel(service, "RAM 75%");
        service.onStopListening();
    }
}
