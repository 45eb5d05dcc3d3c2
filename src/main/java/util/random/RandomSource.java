/*
 * Turns any java.util.Random returned by getRandom into the nextBits stream.
 */
package util.random;

import java.util.Random;

public abstract class RandomSource extends AbstractRandom {
    public abstract Random getRandom();

    @Override
    public final int nextBits() {
        Random random = getRandom();
        return random.nextInt();
    }

    public RandomSource() {
        super(0);
    }
}
