/*
 * Turns rotation-vector sensor readings into a whole-degree azimuth in [0, 360) measured against
 * the current screen orientation, passes every reading to azimuthFlow, and calls helper.refresh()
 * when the azimuth moves more than one degree from the last refreshed value. Listening is switched
 * on and off only by updateSensorRegistration, which combines activeFlow with the enabled flag, so
 * it has to run again after either changes. The registered and lastAzimuth fields are shared
 * between registration and the sensor callback.
 */
package orientation;

import a2.OrientationHelper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.Surface;

import kotlinx.coroutines.flow.d0_2;
import kotlinx.coroutines.flow.r_2;
import kotlinx.coroutines.flow.u_2;

public final class OrientationMonitor implements SensorEventListener {
    public final Context appContext;
    public final OrientationHelper helper;
    public final d0_2 activeFlow;
    public final r_2 activeState;
    public final d0_2 azimuthFlow;
    public final r_2 azimuthState;

    /**
     * Changing this has no effect until updateSensorRegistration runs again.
     */
    public boolean enabled = false;

    /**
     * Keeps registration to at most once and unregistering to when a listener is actually
     * registered.
     */
    public boolean registered = false;

    /**
     * Azimuth at the last refresh; null means no reading since the latest registration, so the
     * next reading only becomes the baseline.
     */
    public Float lastAzimuth = null;

    public OrientationMonitor(Context context) {
        // The application context is kept, so a long-lived monitor does not hold on to a
        // shorter-lived context such as an Activity.
        this.appContext = context.getApplicationContext();
        this.helper = new OrientationHelper(appContext);
        this.activeFlow = u_2.a(Boolean.FALSE);
        this.activeState = new r_2(activeFlow);
        this.azimuthFlow = u_2.a(0.0F);
        this.azimuthState = new r_2(azimuthFlow);
    }

    public final void updateSensorRegistration() {
        boolean shouldListen = (Boolean) activeFlow.i() && enabled;

        if (shouldListen) {
            SensorManager sensorManager = appContext.getSystemService(SensorManager.class);
            if (sensorManager != null) {
                Sensor sensor = null;
                SensorManager sm = appContext.getSystemService(SensorManager.class);
                if (sm != null) {
                    // Prefers the rotation vector and falls back to the geomagnetic one; with
                    // neither present nothing is registered.
                    sensor = sm.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
                    if (sensor == null) {
                        sensor = sm.getDefaultSensor(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR);
                    }
                }
                // Resetting lastAzimuth on registration keeps a stale value from the previous
                // session from triggering a refresh.
                if (sensor != null && !registered) {
                    sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
                    registered = true;
                    lastAzimuth = null;
                }
            }
        } else {
            if (registered) {
                SensorManager sensorManager = appContext.getSystemService(SensorManager.class);
                if (sensorManager != null) sensorManager.unregisterListener(this);
                registered = false;
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null) return;
        DisplayManager dm = appContext.getSystemService(DisplayManager.class);
        Display display = dm != null ? dm.getDisplay(Display.DEFAULT_DISPLAY) : null;
        // Without a display manager or display, the natural orientation is assumed.
        int displayRotation = display != null ? display.getRotation() : Surface.ROTATION_0;

        float[] R = new float[9];
        SensorManager.getRotationMatrixFromVector(R, event.values);

        float[] remapped = new float[9];
        // Remaps axes by display rotation so the azimuth follows the top of the screen as shown;
        // an unknown rotation keeps the matrix unchanged.
        switch (displayRotation) {
            case Surface.ROTATION_0:
                SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_X, SensorManager.AXIS_Y, remapped);
                break;
            case Surface.ROTATION_180:
                SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remapped);
                break;
            case Surface.ROTATION_90:
                SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remapped);
                break;
            case Surface.ROTATION_270:
                SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remapped);
                break;
            default:
                System.arraycopy(R, 0, remapped, 0, 9);
                break;
        }

        float[] orientation = new float[3];
        SensorManager.getOrientation(remapped, orientation);

        double value = Math.toDegrees(orientation[0]);
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Rounds to whole degrees; for example -90.4 rounds to -90, which the shift below turns
        // into 270, and 12.6 becomes 13.
        int azimuthRaw;
        if (value > Integer.MAX_VALUE) {
            azimuthRaw = Integer.MAX_VALUE;
        } else if (value < Integer.MIN_VALUE) {
            azimuthRaw = Integer.MIN_VALUE;
        } else {
            azimuthRaw = (int) Math.round(value);
        }
        // Shift the azimuth from [-180, 180] into [0, 360).
        float azimuth = (azimuthRaw + 360) % 360.0F;

        azimuthFlow.j(azimuth);

        // The first reading after registration sets the baseline without refreshing.
        if (lastAzimuth == null) {
            lastAzimuth = azimuth;
            return;
        }
        float last = lastAzimuth;
        // With baseline 10, a reading of 11 does nothing and 12 refreshes and moves the baseline
        // to 12; 359 to 0 counts as a 359-degree change.
        if (Math.abs(azimuth - last) > 1f) {
            helper.refresh();
            lastAzimuth = azimuth;
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }
}
