package com.google.firebase.components;

import android.content.Context;
import android.util.SparseArray;
import android.widget.TextView;

/** The app's own small helpers (text colours, page-name checks, log and trace-id text), merged here by the shrinker. */
public final class e_2 {
    private e_2() {
    }

    /** Sets the text colour of textView to the colour resource colorRes. */
    public static void n(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    /** Whether value is the page name held by the string resource resId (e.g. the service tab title). */
    public static boolean z(Context context, int resId, String value) {
        return context.getString(resId).equals(value);
    }

    /** Shows first followed by second in textView: ("Beijing", "Chaoyang") shows "BeijingChaoyang". */
    public static void w(String first, String second, TextView textView) {
        textView.setText(first + second);
    }

    /** Prints the stack trace of e and starts the log line with message; the caller appends the detail. */
    public static StringBuilder k(Throwable e, String message) {
        e.printStackTrace();
        return new StringBuilder(message);
    }

    /** A trace id or tag: the prefix in builder followed by the current time in milliseconds. */
    public static String i(StringBuilder builder) {
        builder.append(System.currentTimeMillis());
        return builder.toString();
    }

    /** Same as i(StringBuilder) for a prefix given as text. */
    public static String i(String prefix) {
        return i(new StringBuilder(prefix));
    }

    /** Appends the first characters of name (from start to end) and the ellipsis to summary. */
    public static StringBuilder r(String name, int start, int end, StringBuilder summary, String ellipsis) {
        summary.append(name.substring(start, end));
        summary.append(ellipsis);
        return summary;
    }

    /** Puts a number field into a packet's string fields under key, as prefix + value ("" + 12 gives "12"). */
    public static void u(String prefix, long value, SparseArray<String> fields, int key) {
        fields.put(key, prefix + value);
    }
}
