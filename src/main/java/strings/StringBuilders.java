package strings;

/** Starts a StringBuilder with the given text. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder newBuilderFromString(String start) {
        return new StringBuilder(start);
    }
}
