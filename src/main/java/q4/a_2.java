package q4;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import util.random.RandomSource;

/**
 * Draws from the calling thread's ThreadLocalRandom.
 */
public final class a_2 extends RandomSource {
    @Override
    public final Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
