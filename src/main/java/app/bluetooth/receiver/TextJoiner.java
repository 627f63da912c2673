package app.bluetooth.receiver;

import android.content.IntentFilter;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.ThingApiParams;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Small static helpers shared across the app: joining text for log lines, URLs and quoted Wi-Fi
 * names, building cloud request parameters, reading a list from its end and a few number and file
 * checks.
 */
public final class TextJoiner {

    private TextJoiner() {
    }

    /** "code: " + 3 + " msg: " + "x" gives "code: 3 msg: x". */
    public static String join(String first, int value, String middle, String last) {
        return new StringBuilder(first).append(value).append(middle).append(last).toString();
    }

    /** Appends the value and the suffix to what the builder already holds and returns the text. */
    public static String join(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** A builder holding the three parts, for the caller to go on appending. */
    public static StringBuilder joinToBuilder(String first, Object value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /** A builder holding the five parts, for the caller to go on appending. */
    public static StringBuilder joinToBuilder(String first, Object second, String third, Object fourth, String fifth) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    /** The prefix followed by the number, e.g. ("status = ", 404) gives "status = 404". */
    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    /** The builder's text followed by the counter's next number; the counter moves on by one. */
    public static String appendCounter(AtomicInteger counter, StringBuilder builder) {
        builder.append(counter.getAndIncrement());
        return builder.toString();
    }

    /** The element at size + offset: an offset of -1 is the last element, -2 the one before. */
    public static Object getFromEnd(List<?> list, int offset) {
        return list.get(list.size() + offset);
    }

    /** Whether a file is at the path. */
    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static IntentFilter createIntentFilter(String action) {
        return new IntentFilter(action);
    }

    /** Request parameters for the API and version with one post field. */
    public static ApiParams createParams(String apiName, String apiVersion, String key, Object value) {
        ApiParams params = new ApiParams(apiName, apiVersion);
        params.putPostData(key, value);
        return params;
    }

    /** Posts the first value under the first key and the second value under the second key. */
    public static void putIdParams(Object firstValue, ThingApiParams params, String firstKey, String secondKey, Object secondValue) {
        params.putPostData(firstKey, firstValue);
        params.putPostData(secondKey, secondValue);
    }

    /** Posts a text value and then a number, each under its key. */
    public static void putStringAndLong(ThingApiParams params, String firstKey, String firstValue, long secondValue, String secondKey) {
        params.putPostData(firstKey, firstValue);
        params.putPostData(secondKey, Long.valueOf(secondValue));
    }

    /** (end - start) * fraction + base: the value the fraction of the way from start to end. */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    /** (end - start) / divisor + base, e.g. the middle of a box with divisor 2 and base start. */
    public static int diffDivideAdd(int end, int start, int divisor, int base) {
        return (end - start) / divisor + base;
    }
}
