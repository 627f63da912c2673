package util;

/**
 * Builders for text put together piece by piece.
 */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /** A builder that starts with the given text, ready for further appends. */
    public static StringBuilder newBuilderFromString(String start) {
        return new StringBuilder(start);
    }
}
