/*
 * Provides dice rolls on top of nextBits. The shared DEFAULT_SOURCE is chosen once, from j4.a_2.a.
 */
package util.random;

public abstract class AbstractRandom {
    public static final RandomSource DEFAULT_SOURCE;

    static {
        RandomSource randomSource;
        Integer num = j4.a_2.a;
        if (num == null || num.intValue() >= 34) {
            randomSource = new q4.a_2();
        } else {
            randomSource = new ThreadLocalRandomSource();
        }
        DEFAULT_SOURCE = randomSource;
    }

    public AbstractRandom() {
    }

    public abstract int nextBits();

    /**
     * Rejection sampling for a uniform 1 to 6. bits is at most 2^31-1. The top incomplete block
     * (2147483646 and 2147483647) makes (bits - remainder) + 5 overflow to a negative number, so
     * those values are drawn again.
     */
    public int nextDice() {
        int bits;
        int remainder;
        do {
            bits = nextBits() >>> 1;
            remainder = bits % 6;
        } while ((bits - remainder) + 5 < 0);
        return remainder + 1;
    }

    public AbstractRandom(int i) {
    }
}
