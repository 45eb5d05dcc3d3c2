// Stub: kotlin's sdkVersion (private in JDK8PlatformImplementations): the Android SDK level, or null off Android, as a (README, stubs/).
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
