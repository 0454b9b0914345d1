package random;

import java.util.Random;

/**
 * Seeded random numbers: the same seed gives the same sequence.
 */
public final class RandomSource extends RandomGenerator {
    public final Random random;

    public RandomSource(long seed) {
        this.random = new Random(seed);
    }

    @Override
    public int nextInt(int from, int until) {
        if (until <= from) {
            throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
        }
        int n = until - from;
        if (n > 0) {
            return from + random.nextInt(n);
        }
        // The range is wider than Integer.MAX_VALUE: draw until a value falls inside it.
        while (true) {
            int value = random.nextInt();
            if (value >= from && value < until) {
                return value;
            }
        }
    }
}
