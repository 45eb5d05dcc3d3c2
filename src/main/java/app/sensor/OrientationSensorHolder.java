/*
 * Eager singleton with a volatile static cachedListener, so a listener stored by one thread is
 * seen by others.
 */
package app.sensor;

public final class OrientationSensorHolder {
    public static final OrientationSensorHolder INSTANCE;

    public static volatile OrientationSensorListener cachedListener;

    static {
        OrientationSensorHolder orientationSensorHolder = new OrientationSensorHolder();
        INSTANCE = orientationSensorHolder;
    }
}
