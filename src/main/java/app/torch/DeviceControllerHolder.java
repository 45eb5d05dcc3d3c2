/*
 * Keeps a shared singleton and a volatile static TorchHolder slot, so a value written there is
 * seen by every thread.
 */
package app.torch;

public final class DeviceControllerHolder {
    public static final DeviceControllerHolder INSTANCE = new DeviceControllerHolder();
    public static volatile TorchHolder instance;
}
