/*
 * Drives the temperature tile with sticky battery broadcasts and the main looper's fake clock.
 * Listening shows the battery temperature, converted from tenths of a degree, and a later
 * broadcast shows up after about a second. Once listening stops, the Ticker's value stays at its
 * last reading even as the clock runs on.
 */
package com.dravarel.toolkit.tiles.temperature;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.service.quicksettings.Tile;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import thermal.Ticker;

@RunWith(RobolectricTestRunner.class)
public class TemperatureTileServiceTest {
    private final TemperatureTileService service =
            Robolectric.buildService(TemperatureTileService.class).create().get();

    /** Posts the sticky battery broadcast with the temperature in tenths of a degree. */
    private static void battery(int tenths) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths));
    }

    /**
     * idleFor moves the fake clock by the given span and runs tasks due within it; Duration.ZERO
     * runs only what is already due.
     */
    private Tile after(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        return service.getQsTile();
    }

    @Test
    public void showsTheBatteryTemperatureWhileListening() {
        battery(365);
        service.onStartListening();
        Tile tile = after(Duration.ZERO);
        // 365 tenths gives 36.5, with the label formatted to one decimal and a °C suffix.
        assertEquals("36.5 °C", tile.getLabel().toString());
        assertEquals(Tile.STATE_INACTIVE, tile.getState());

        battery(372);
        // Within 1.1 s of fake time the tile reads the sticky broadcast again, so 372 appears as
        // 37.2 °C.
        assertEquals("37.2 °C", after(Duration.ofMillis(1100)).getLabel().toString());
    }

    @Test
    public void theTickerStopsReadingWhenListeningStops() {
        battery(365);
        service.onStartListening();
        after(Duration.ZERO);
        service.onStopListening();

        battery(400);
        after(Duration.ofSeconds(3));
        // After 3 s of fake time the 40.0 reading never reached the Ticker's flow, which still
        // holds 36.5 (compared within 0.001).
        assertEquals(36.5f, ((Ticker) service.temperatureProvider.getValue()).flow.getValue(), 0.001f);
    }
}
