package kotlin.collections;

/** The app's own string-building helpers, merged here by the shrinker. */
public final class a_2 {
    private a_2() {
    }

    /** Appends the last value with its closing quote and brace and returns the text. */
    public static String o(StringBuilder builder, String value, char quote, char close) {
        builder.append(value);
        builder.append(quote);
        builder.append(close);
        return builder.toString();
    }
}
