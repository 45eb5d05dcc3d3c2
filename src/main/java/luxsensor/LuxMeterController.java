package luxsensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import kotlinx.coroutines.flow.d0_2;
import kotlinx.coroutines.flow.r_2;
import kotlinx.coroutines.flow.u_2;

/**
 * Light-sensor readings in whole lux, taken only while the meter is on and the tile is listening.
 */
public final class LuxMeterController implements SensorEventListener {
    public final SensorManager sensorManager;
    public boolean listening;
    public boolean sensorRegistered;
    public final d0_2 enabledState;
    public final d0_2 activeFlow;
    public final d0_2 luxFlow;
    public final r_2 activeState;
    public final r_2 luxState;

    public LuxMeterController(Context context) {
        this.sensorManager = (SensorManager) context.getApplicationContext().getSystemService(SensorManager.class);
        this.enabledState = u_2.a(Boolean.FALSE);
        d0_2 activeFlow = u_2.a(Boolean.FALSE);
        this.activeFlow = activeFlow;
        this.activeState = new r_2(activeFlow);
        d0_2 luxFlow = u_2.a(0);
        this.luxFlow = luxFlow;
        this.luxState = new r_2(luxFlow);
    }

    /**
     * Registers the listener only while the meter is enabled and the tile is listening, unregisters
     * it otherwise, and brings activeState up to date with the toggle.
     */
    public final void refresh() {
        boolean enabled = ((Boolean) this.enabledState.i()).booleanValue();
        this.activeFlow.j(Boolean.valueOf(enabled));
        Sensor sensor = this.sensorManager != null ? this.sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) : null;
        if (enabled && this.listening && sensor != null) {
            if (!this.sensorRegistered) {
                this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
                this.sensorRegistered = true;
            }
        } else if (this.sensorRegistered) {
            this.sensorManager.unregisterListener(this);
            this.sensorRegistered = false;
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent != null) {
            this.luxFlow.j(Math.round(sensorEvent.values[0]));
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
