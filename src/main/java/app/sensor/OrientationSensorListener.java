/*
 * Turns rotation-vector sensor readings into tilt values for an indicator. Readings go into three
 * mutable flows, each also wrapped in an r_2: an enabled switch, a DisplayAngleState with pitch,
 * roll, angle and style, and an integer rotation. Registration follows enabledFlow and the
 * listening flag, but only when updateSensorRegistration is called after either changes. Each
 * reading is remapped for the display rotation, and a rounded value of zero triggers a short
 * vibration at most once per 500 ms.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;

import androidx.fragment.app.x_2;

import angle.DisplayAngleState;
import haptics.Haptics;
import kotlinx.coroutines.flow.d0_2;
import kotlinx.coroutines.flow.r_2;
import kotlinx.coroutines.flow.u_2;
import kotlin.math.MathKt;

public final class OrientationSensorListener implements SensorEventListener {

    /**
     * The application context, so the listener holds no shorter-lived context.
     */
    public final Context appContext;
    public boolean registered;
    public boolean listening;
    public final Haptics haptics;
    /**
     * Time of the last vibration; because it starts at 0, the first zero reading vibrates.
     */
    public long lastUpdateMillis;
    public final d0_2 enabledFlow;
    public final d0_2 displayFlow;
    public final d0_2 rotationFlow;
    public final r_2 enabledState;
    public final r_2 displayState;
    public final r_2 rotationState;

    public OrientationSensorListener(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        this.haptics = new Haptics(applicationContext);
        d0_2 enabledFlow = u_2.a(false);
        this.enabledFlow = enabledFlow;
        this.enabledState = new r_2(enabledFlow);
        d0_2 displayFlow = u_2.a(new DisplayAngleState(0.0f, 0.0f, 0.0f, IndicatorStyle.Dot));
        this.displayFlow = displayFlow;
        this.displayState = new r_2(displayFlow);
        d0_2 rotationFlow = u_2.a(0);
        this.rotationFlow = rotationFlow;
        this.rotationState = new r_2(rotationFlow);
    }

    /**
     * The listener is registered only while both enabledFlow and listening are true. The registered
     * flag prevents double registration and double unregistration.
     */
    public final void updateSensorRegistration() {
        SensorManager sensorManager;
        if (((Boolean) this.enabledFlow.i()).booleanValue() && this.listening) {
            Context context = this.appContext;
            sensorManager = (SensorManager) context.getSystemService(SensorManager.class);
            // Type 11 is the rotation-vector sensor. If it or the manager is missing, or the
            // listener is already registered, nothing changes, and a later call can try again.
            Sensor defaultSensor = sensorManager != null ? sensorManager.getDefaultSensor(11) : null;
            if (defaultSensor == null || this.registered) {
                return;
            }
            Context context2 = this.appContext;
            SensorManager sensorManager2 = (SensorManager) context2.getSystemService(SensorManager.class);
            if (sensorManager2 != null) {
                // Delay 2 is SENSOR_DELAY_UI.
                sensorManager2.registerListener(this, defaultSensor, 2);
            }
            this.registered = true;
        } else if (this.registered) {
            Context context3 = this.appContext;
            SensorManager sensorManager3 = (SensorManager) context3.getSystemService(SensorManager.class);
            if (sensorManager3 != null) {
                sensorManager3.unregisterListener(this);
            }
            this.registered = false;
        }
    }

    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent sensorEvent) {
        Display defaultDisplay;
        IndicatorStyle style;
        int axisY;
        int axisX;
        if (sensorEvent == null) {
            return;
        }
        Context context = this.appContext;
        int rotation = 0;
        DisplayManager displayManager = (DisplayManager) context.getSystemService(DisplayManager.class);
        // Display 0 is the default display; without it, rotation stays 0, the natural orientation.
        defaultDisplay = displayManager != null ? displayManager.getDisplay(0) : null;
        if (defaultDisplay != null) {
            rotation = defaultDisplay.getRotation();
        }
        float[] rotationMatrix = new float[16];
        SensorManager.getRotationMatrixFromVector(rotationMatrix, sensorEvent.values);
        // Axis codes 1, 2, 129 and 130 are X, Y, minus X and minus Y. Rotation 1 (90°) maps to (Y,
        // -X), 2 to (-X, -Y), 3 to (-Y, X), and anything else to (X, Y).
        if (rotation != 1) {
            if (rotation != 2) {
                if (rotation != 3) {
                    axisX = 1;
                    axisY = 2;
                } else {
                    axisX = 130;
                    axisY = 1;
                }
            } else {
                axisX = 129;
                axisY = 130;
            }
        } else {
            axisX = 2;
            axisY = 129;
        }
        float[] remappedMatrix = new float[16];
        SensorManager.remapCoordinateSystem(rotationMatrix, axisX, axisY, remappedMatrix);
        float[] orientation = new float[3];
        SensorManager.getOrientation(remappedMatrix, orientation);
        // getOrientation gives pitch and roll in radians; they are converted to degrees.
        float pitch = (float) Math.toDegrees(orientation[1]);
        float roll = (float) Math.toDegrees(orientation[2]);
        // Dot while both tilts are within ±45° inclusive, for example pitch 30 and roll -40; Line
        // once either exceeds it, for example pitch 50.
        if (!(Math.abs(pitch) > 45.0f) && !(Math.abs(roll) > 45.0f)) {
            style = IndicatorStyle.Dot;
        } else {
            style = IndicatorStyle.Line;
        }
        // Elements 8 and 9 are the first two entries of the third row of the 4x4 remapped matrix.
        float angle = (float) Math.toDegrees(Math.atan2(Float.valueOf(remappedMatrix[8]).floatValue(), Float.valueOf(remappedMatrix[9]).floatValue()));
        // The angle is reduced to its offset from the nearest quarter turn and negated unless that
        // turn is 0. So 93 rounds to 90 and becomes -3, -178 rounds to -180 and becomes -2, and 3
        // stays 3.
        float nearestQuadrantAngle = MathKt.roundToInt(angle / 90.0f) * 90.0f;
        if (nearestQuadrantAngle != 0.0f) {
            angle = -(angle - nearestQuadrantAngle);
        }
        float displayAngle = angle;
        DisplayAngleState displayAngleState = new DisplayAngleState(pitch, roll, displayAngle, style);
        this.displayFlow.j(displayAngleState);
        int angleDegreesInt;
        // Line reports the rounded angle. Dot reports the rounded total tilt: pitch 3 and roll -4
        // give 5, which becomes -5 because roll is larger and negative. When the magnitudes are
        // equal, roll's sign is used.
        switch (style) {
            case Line:
                angleDegreesInt = MathKt.roundToInt(displayAngle);
                break;
            case Dot:
                angleDegreesInt = MathKt.roundToInt((float) Math.sqrt((float) Math.pow(pitch, 2.0) + (float) Math.pow(roll, 2.0)));
                // the sign follows the axis with the larger tilt
                if (Math.abs(roll) >= Math.abs(pitch) ? !(roll >= 0.0f) : !(pitch >= 0.0f)) {
                    angleDegreesInt = -angleDegreesInt;
                }
                break;
            default:
                // Unreachable while the enum has only two values.
                throw new x_2();
        }
        this.rotationFlow.j(angleDegreesInt);
        // A vibration needs a rounded value of exactly 0 and more than 500 ms since the last one;
        // the first argument depends on whether the SDK is below 29.
        if (angleDegreesInt == 0) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - this.lastUpdateMillis > 500) {
                this.haptics.vibrate(Build.VERSION.SDK_INT < 29 ? -1 : 0, -1, 25L);
                this.lastUpdateMillis = currentTimeMillis;
            }
        }
    }
}
