// Stub: kotlin's Unit under a short name, its INSTANCE as a (README, stubs/).
package b4;

public final class g {
    public static final g a = new g();
}
