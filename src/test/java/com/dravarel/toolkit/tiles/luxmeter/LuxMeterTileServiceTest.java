/*
 * Drives the lux meter tile with a shadow light sensor and ForegroundTileShadow. A tap registers
 * the service's controller as a sensor listener and puts the service in the foreground. Each
 * sensor event then becomes the tile label. A second tap unregisters the listener and drops the
 * notification. With no light sensor, a tap only shows a toast. The listener is held only between
 * onStartListening and onStopListening.
 */
package com.dravarel.toolkit.tiles.luxmeter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.service.quicksettings.Tile;

import com.dravarel.toolkit.R;
import testing.ForegroundTileShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ForegroundTileShadow.class)
public class LuxMeterTileServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = app.getSystemService(SensorManager.class);
    /**
     * The sensor exists only once turnOn adds it to the SensorManager, so the no-sensor test never
     * adds it.
     */
    private final Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
    private final LuxMeterTileService service = Robolectric.buildService(LuxMeterTileService.class).create().get();

    /**
     * Reads the service's shadow for its foreground notification, which is null before the meter
     * starts and after it stops.
     */
    private ShadowService foreground() {
        return Shadow.extract(service);
    }

    /**
     * The sensor is added before listening starts so the tile can find it, and the idle runs the
     * work posted by the tap before the tile is read.
     */
    private Tile turnOn() {
        shadowOf(sensors).addSensor(light);
        service.onStartListening();
        service.onClick();
        shadowOf(Looper.getMainLooper()).idle();
        return service.getQsTile();
    }

    @Test
    public void tapShowsReadingsInLuxAndSecondTapTurnsTheMeterOff() {
        Tile tile = turnOn();
        assertEquals(Tile.STATE_ACTIVE, tile.getState());
        assertNotNull(foreground().getLastForegroundNotification());
        assertTrue(shadowOf(sensors).hasListener(service.getController()));

        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(light).setValues(new float[]{123.4f}).build());
        shadowOf(Looper.getMainLooper()).idle();
        // The 123.4 reading appears as "123 lx", so the label shows whole lux with no decimals.
        assertEquals("123 lx", tile.getLabel().toString());

        service.onClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Tile.STATE_INACTIVE, tile.getState());
        // The controller is the registered listener, so this checks that the second tap
        // unregistered it.
        assertFalse(shadowOf(sensors).hasListener(service.getController()));
        assertNull(foreground().getLastForegroundNotification());
    }

    @Test
    public void withoutALightSensorATapOnlyShowsNotSupported() {
        service.onStartListening();
        service.onClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        assertEquals(Tile.STATE_INACTIVE, service.getQsTile().getState());
        assertNull(foreground().getLastForegroundNotification());
    }

    @Test
    public void theSensorIsHeldOnlyWhileTheTileIsListening() {
        turnOn();
        // The meter is still on here; stopping listening alone must release the sensor.
        service.onStopListening();
        assertFalse(shadowOf(sensors).hasListener(service.getController()));
        service.onStartListening();
        // Listening again re-registers without another tap, because the meter's on state survived
        // the stop.
        assertTrue(shadowOf(sensors).hasListener(service.getController()));
    }
}
