package androidx.emoji2.text;

/** The app's own string-building helpers, merged here by the shrinker. */
public final class e_2 {
    private e_2() {
    }

    /** Appends value, the closing quote and the next field's label: "...='" + value + "', next=". */
    public static void y(StringBuilder builder, String value, char quote, String next) {
        builder.append(value);
        builder.append(quote);
        builder.append(next);
    }
}
