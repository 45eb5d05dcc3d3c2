/*
 * Robolectric tests of the level tile. A tap registers a rotation-vector listener and starts a
 * foreground notification. Sensor readings redraw the label and icon, and a second tap undoes
 * both. Without the sensor, a tap only shows a not-supported toast. Readings are quaternions sent
 * through the shadow sensor manager, and the service runs with ForegroundTileShadow applied.
 */
package com.dravarel.toolkit.tiles.level;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.service.quicksettings.Tile;

import com.dravarel.toolkit.R;

import org.junit.Before;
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

import app.sensor.OrientationSensorHolder;
import testing.ForegroundTileShadow;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ForegroundTileShadow.class)
public class LevelTileServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = app.getSystemService(SensorManager.class);
    private final Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
    private LevelTileService service;

    @Before
    public void setUp() {
        // The listener is static, so it is cleared here; otherwise one from an earlier test could
        // still be checked.
        OrientationSensorHolder.cachedListener = null;
        service = Robolectric.buildService(LevelTileService.class).create().get();
    }

    /** Sends a rotation-vector reading (quaternion x, y, z, w) and lets the tile redraw. */
    private Tile read(float... quaternion) {
        // Delivered to every registered listener; idling then runs the tile's redraw.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(rotation).setValues(quaternion).build());
        shadowOf(Looper.getMainLooper()).idle();
        return service.getQsTile();
    }

    private ShadowService foreground() {
        return Shadow.extract(service);
    }

    private Tile turnOn() {
        // The sensor exists only when added here; the last test leaves it out.
        shadowOf(sensors).addSensor(rotation);
        service.onStartListening();
        service.onClick();
        shadowOf(Looper.getMainLooper()).idle();
        return service.getQsTile();
    }

    @Test
    public void tapTurnsLevelOnReadingsRedrawAndSecondTapTurnsItOff() {
        Tile tile = turnOn();
        assertEquals(Tile.STATE_ACTIVE, tile.getState());
        assertNotNull(foreground().getLastForegroundNotification());
        assertTrue(shadowOf(sensors).hasListener(OrientationSensorHolder.cachedListener));

        // Flat, tipped 10 degrees about the x axis: the dot cursor moves off centre.
        tile = read(0.08715574f, 0f, 0f, 0.9961947f);
        assertEquals("-10°", tile.getLabel().toString());
        // A nonzero angle gets a drawn bitmap rather than a resource icon.
        assertEquals(Icon.TYPE_BITMAP, tile.getIcon().getType());

        service.onClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Tile.STATE_INACTIVE, service.getQsTile().getState());
        // The second tap unregisters the same listener the first one registered.
        assertFalse(shadowOf(sensors).hasListener(OrientationSensorHolder.cachedListener));
        assertTrue(foreground().isForegroundStopped());
        assertNull(foreground().getLastForegroundNotification());
    }

    @Test
    public void flatReadingsShowTheDotAndUprightOnesTheLine() {
        turnOn();
        // Upright (80 degrees about x), not turned in the screen plane.
        Tile tile = read(0.64278764f, 0f, 0f, 0.76604444f);
        // Upright with no screen-plane turn shows zero with the line icon.
        assertEquals(app.getString(R.string.level_tile_zero), tile.getLabel().toString());
        assertEquals(R.drawable.ic_level_line_zero, tile.getIcon().getResId());

        // The identity quaternion lies flat with no tilt, so the dot icon shows zero.
        tile = read(0f, 0f, 0f, 1f);
        assertEquals(app.getString(R.string.level_tile_zero), tile.getLabel().toString());
        assertEquals(R.drawable.ic_level_dot_zero, tile.getIcon().getResId());

        // Upright and turned 30 degrees in the screen plane: Rx(90) * Rz(30).
        tile = read(0.6830127f, -0.1830127f, 0.1830127f, 0.6830127f);
        assertEquals("30°", tile.getLabel().toString());
        assertEquals(Icon.TYPE_BITMAP, tile.getIcon().getType());
    }

    @Test
    public void withoutTheSensorATapOnlyShowsNotSupported() {
        // No sensor was added here, so the tap finds none.
        service.onStartListening();
        service.onClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        assertEquals(Tile.STATE_INACTIVE, service.getQsTile().getState());
        // The tile stays off and no foreground notification was started.
        assertNull(foreground().getLastForegroundNotification());
    }
}
