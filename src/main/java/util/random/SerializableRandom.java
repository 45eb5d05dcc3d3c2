/*
 * Holds no state of its own; both methods delegate to the shared DEFAULT_SOURCE, so instances
 * behave identically.
 */
package util.random;

import java.io.Serializable;

public final class SerializableRandom extends AbstractRandom implements Serializable {
    @Override
    public final int nextBits() {
        return AbstractRandom.DEFAULT_SOURCE.nextBits();
    }

    @Override
    public final int nextDice() {
        return AbstractRandom.DEFAULT_SOURCE.nextDice();
    }
}
