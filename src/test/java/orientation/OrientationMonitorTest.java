/*
 * Feeds rotation-vector events to OrientationMonitor and checks that azimuthState tracks each
 * heading, while lastAzimuth, the refresh baseline, stays put for a change under one degree.
 */
package orientation;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class OrientationMonitorTest {
    // a turn of the device about its z axis that makes the heading read degrees
    private static SensorEvent heading(double degrees) {
        // A turn of θ about z is the quaternion (0, 0, sin θ/2, cos θ/2). θ is negated because
        // azimuth grows clockwise, so 90 gives half = −π/4.
        double half = Math.toRadians(-degrees) / 2;
        return SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR),
                new float[] {0f, 0f, (float) Math.sin(half), (float) Math.cos(half)}).build();
    }

    @Test
    public void azimuthFollowsRotationAndRefreshesPastOneDegree() {
        OrientationMonitor monitor = new OrientationMonitor(RuntimeEnvironment.getApplication());
        monitor.onSensorChanged(heading(90));
        assertEquals(90f, monitor.azimuthState.i());
        // This heading is 0.4 degrees from the baseline 90, so lastAzimuth must stay 90.
        monitor.onSensorChanged(heading(90.4));
        assertEquals(90f, monitor.lastAzimuth, 0f);
        monitor.onSensorChanged(heading(93));
        assertEquals(93f, monitor.azimuthState.i());
        // the baseline moves only when the tile is asked to refresh
        assertEquals(93f, monitor.lastAzimuth, 0f);
    }
}
