// Stub: kotlin's ReflectSdkVersion.sdkVersion, the Android SDK level or null off Android, as a; kotlin keeps it private, so it is read here the same way (README, stubs/).
package j4;

public final class a_2 {
    public static final Integer a;

    static {
        Integer sdkVersion;
        try {
            sdkVersion = (Integer) Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
        } catch (Throwable th) {
            sdkVersion = null;
        }
        a = sdkVersion != null && sdkVersion > 0 ? sdkVersion : null;
    }
}
