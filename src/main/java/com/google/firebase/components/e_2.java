package com.google.firebase.components;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.qiyukf.ListReader;
import com.qiyukf.Packet;
import com.qiyukf.PacketReader;
import com.qiyukf.ThemeManager;

import java.util.List;

/**
 * The app's own small helpers (text colours, page-name checks, log and trace-id text, the customer-service
 * packet fields and theme colours), merged here by the shrinker.
 */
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
    public static void u(String prefix, long value, SparseArray<? super String> fields, int key) {
        fields.put(key, prefix + value);
    }

    /** Starts a packet's numbered fields: their count. */
    public static void o(SparseArray<?> fields, Packet out) {
        out.writeInt(fields.size());
    }

    /** Writes a field's key; the index of its value in bytes, or below 0 when the value is text. */
    public static int b(int key, Packet out, SparseArray<byte[]> bytes, int valueKey) {
        out.writeInt(key);
        return bytes.indexOfKey(valueKey);
    }

    /** Reads the next record of a list into list; the index of the record after it. */
    @SuppressWarnings("unchecked")
    public static int c(PacketReader in, List list, int index, int step) {
        list.add(ListReader.readRecord(in));
        return index + step;
    }

    private static ThemeManager.Theme theme() {
        return ThemeManager.getInstance().getTheme();
    }

    /** The customer-service theme's main colour. */
    public static int A() {
        return Color.parseColor(theme().getMainColor());
    }

    /** The customer-service theme's icon colour. */
    public static int a() {
        return Color.parseColor(theme().getColors().getIconColor());
    }

    /** Shows text in the customer-service theme's text colour. */
    public static void q(TextView text) {
        text.setTextColor(Color.parseColor(theme().getColors().getTextColor()));
    }

    /** Shows text in the customer-service theme's main colour (a chosen item). */
    public static void D(TextView text) {
        text.setTextColor(A());
    }

    /** Shows text in the customer-service theme's tip colour. */
    public static void B(TextView text) {
        text.setTextColor(Color.parseColor(theme().getTipColor()));
    }

    /** Colours a divider with the customer-service theme's line colour. */
    public static void p(View divider) {
        divider.setBackgroundColor(Color.parseColor(theme().getColors().getLineColor()));
    }
}
