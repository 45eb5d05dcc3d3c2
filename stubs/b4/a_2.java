// Stub: a 3-argument suspend function (kotlin's Function4 with the continuation last) under a short name (README, stubs/).
package b4;

import kotlin.jvm.functions.Function4;

public interface a_2 extends Function4<Object, Object, Object, Object, Object> {
}
