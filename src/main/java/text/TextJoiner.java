package text;

public abstract class TextJoiner {

    public static String join(String first, int second, String third, int fourth) {
        // Plain concatenation with no separators: join("a", 1, "b", 2) gives "a1b2".
        return first + second + third + fourth;
    }
}
