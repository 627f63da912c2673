package androidx.appcompat.widget;

/**
 * The app's merged one-line helpers (arithmetic and string joins) that callers across the app
 * reach under this name; it is not part of AppCompat.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * A linear term: (x - offset) * factor + base. The finger check's stroke-volume estimate uses
     * it as -6.6 + 0.25 * (ejection time - 35).
     */
    public static double a(double x, double offset, double factor, double base) {
        return (x - offset) * factor + base;
    }

    /**
     * A product plus a term: a * b * c + d. The GCJ-02 latitude offset uses it for
     * 0.2 * y * y + (3y + 2x - 100).
     */
    public static double z(double a, double b, double c, double d) {
        return a * b * c + d;
    }

    /**
     * The number as text followed by suffix, e.g. (12, "") gives "12".
     */
    public static String e(int value, String suffix) {
        return value + suffix;
    }

    /**
     * prefix followed by the number, e.g. ("0.0", 5) gives "0.05".
     */
    public static String n(String prefix, long value) {
        return prefix + value;
    }

    /**
     * Appends value and suffix to the caller's builder and returns all of its text.
     */
    public static String t(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** Appends a value, a label, a second value and a label to the caller's builder. */
    public static void x(StringBuilder sb, int first, String label1, int second, String label2) {
        sb.append(first).append(label1).append(second).append(label2);
    }

    /**
     * Appends the four parts in order to the caller's builder and returns all of its text.
     */
    public static String u(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }

    /** The time millis written with the given date format. */
    public static String g(long millis, java.text.SimpleDateFormat format) {
        return format.format(new java.util.Date(millis));
    }

    /**
     * prefix, the number, then two texts, e.g. ("publish dps:", 42, " === ", "{}") gives
     * "publish dps:42 === {}".
     */
    public static String p(String prefix, long value, String middle, String suffix) {
        return prefix + value + middle + suffix;
    }
}
