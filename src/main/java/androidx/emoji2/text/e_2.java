package androidx.emoji2.text;

/** The app's own helpers (string building, Room schema checks), merged here by the shrinker. */
public final class e_2 {
    private e_2() {
    }

    /** Appends text from index start on to the builder and gives the whole: "AB\n" + "CDEF". */
    public static String k(String text, int start, StringBuilder builder) {
        builder.append(text.substring(start));
        return builder.toString();
    }

    /** Appends value, the closing quote and the next field's label: "...='" + value + "', next=". */
    public static void y(StringBuilder builder, String value, char quote, String next) {
        builder.append(value);
        builder.append(quote);
        builder.append(next);
    }

    /** Puts the last column of a table's expected schema into columns; gives the (empty) foreign key set of that table. */
    public static <K, V> java.util.HashSet<Object> u(java.util.HashMap<K, V> columns, K name, V column, int foreignKeyCount) {
        columns.put(name, column);
        return new java.util.HashSet<>(foreignKeyCount);
    }

    /** Joins the four parts of a schema mismatch message: label, expected, label, found. */
    public static String m(String expectedLabel, Object expected, String foundLabel, Object found) {
        return expectedLabel + expected + foundLabel + found;
    }

    /** Joins a url, a query suffix and a number: an OSS image url resized to the width, ".../a.jpg?x-oss-process=image/resize,w_300". */
    public static String o(String url, String suffix, int value) {
        return url + suffix + value;
    }

    /** Starts a log line of two labelled numbers, "current:" 4 ",max:" 15 ",min:"; the caller appends the last value. */
    public static StringBuilder t(String label1, int value1, String label2, int value2, String label3) {
        StringBuilder builder = new StringBuilder(label1);
        builder.append(value1);
        builder.append(label2);
        builder.append(value2);
        builder.append(label3);
        return builder;
    }

    /** Logs a warning under tag made of three parts: "handleSyncStock(deviceId:" + id + ") ... is missing". */
    public static void w(String start, String value, String end, String tag) {
        com.calverex.smart.android.common.utils.L.w(tag, start + value + end);
    }

    /** Logs at info level under tag a label and its number: "addVisionMapRectWithType is called state=" + 2. */
    public static void v(String label, int value, String tag) {
        com.calverex.smart.android.common.utils.L.i(tag, label + value);
    }

    /** A bundle holding one string extra, the form routes take their first argument in. */
    public static android.os.Bundle d(String key, String value) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** A bundle holding one int extra. */
    public static android.os.Bundle c(String key, int value) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    /** Starts a number text: value and what follows it, "1" + "."; the caller appends the rest. */
    public static StringBuilder D(int value, String next) {
        StringBuilder builder = new StringBuilder();
        builder.append(value);
        builder.append(next);
        return builder;
    }

    /** Drops the builder's last characters: x(b, -1) drops the trailing separator. */
    public static void x(StringBuilder builder, int delta) {
        builder.setLength(builder.length() + delta);
    }

    /** A builder of the given capacity that starts with start. */
    public static StringBuilder s(int capacity, String start) {
        return new StringBuilder(capacity).append(start);
    }
}
