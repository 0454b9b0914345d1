package random;

/**
 * Source of random numbers.
 */
public abstract class RandomGenerator {

    /**
     * A number from from (inclusive) to until (exclusive); throws when the range is empty.
     */
    public abstract int nextInt(int from, int until);
}
