// Stub: kotlin's Reflection, its (private) factory open as factory (README, stubs/).
package runtime;

import kotlin.jvm.internal.ReflectionFactory;

public final class ReflectionAccess {
    /**
     * Always the plain factory; kotlin's Reflection uses kotlin-reflect's factory when that is on
     * the classpath.
     */
    public static final ReflectionFactory factory = new ReflectionFactory();
}
