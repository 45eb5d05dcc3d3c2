package angle;

import app.sensor.IndicatorStyle;

/**
 * One orientation reading as the level tile draws it: tilt, the display angle and the indicator style.
 */
public final class DisplayAngleState {
    public final float pitch;
    public final float roll;
    public final float azimuth;
    public final IndicatorStyle style;

    public DisplayAngleState(float pitch, float roll, float azimuth, IndicatorStyle style) {
        this.pitch = pitch;
        this.roll = roll;
        this.azimuth = azimuth;
        this.style = style;
    }
}
