// Stub: kotlin's Lazy under a short name, its value as a() (README, stubs/).
package b4;

import kotlin.Lazy;

public interface e_2 extends Lazy {
    default Object a() {
        return getValue();
    }
}
