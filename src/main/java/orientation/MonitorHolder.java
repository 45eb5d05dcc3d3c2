/*
 * Holds one process-wide OrientationMonitor in a volatile field, so writes show across threads.
 */
package orientation;

public final class MonitorHolder {
    public static volatile OrientationMonitor monitor;
    public static final MonitorHolder INSTANCE = new MonitorHolder();
}
