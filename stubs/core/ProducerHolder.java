// Stub: kotlin's lazy holder (UnsafeLazyImpl), its initializer and value open as producer and value (README, stubs/).
package core;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

public final class ProducerHolder {
    public Function0 producer;
    public Object value;

    public Object getValue() {
        // A new holder has value null, so producer never runs until value is set to
        // UNINITIALIZED_VALUE; UnsafeLazyImpl starts uninitialized and drops its initializer once
        // used.
        if (value == UNINITIALIZED_VALUE.INSTANCE) {
            value = producer.invoke();
        }
        return value;
    }
}
