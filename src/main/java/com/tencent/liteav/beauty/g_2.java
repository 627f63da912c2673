package com.tencent.liteav.beauty;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;

import java.util.Collection;

/**
 * The app's merged helper (not a LiteAV class): image loading from a builder, log lines built
 * from a prefix, a value and a tag, and small string/JSON helpers.
 */
public final class g_2 {

    private g_2() {
    }

    /** Builds the options and loads the image into the builder's view. */
    public static void g(ImageLoaderOptions.Builder builder) {
        new ImageLoaderOptions(builder).load();
    }

    public static void v(String prefix, Object value, String tag) {
        Log.d(tag, prefix + value);
    }

    public static void j(String prefix, Object value, String tag) {
        Log.e(tag, prefix + value);
    }

    public static void l(String prefix, Object value, String tag) {
        Log.d(tag, prefix + value);
    }

    public static void k(String first, Object second, String third, Object fourth, String tag) {
        Log.d(tag, first + second + third + fourth);
    }

    public static void w(StringBuilder builder, Object value, String tag) {
        Log.i(tag, builder.append(value).toString());
    }

    public static void x(StringBuilder builder, Object value, String tag) {
        Log.i(tag, builder.append(value).toString());
    }

    public static void o(StringBuilder builder, Object value, String tag) {
        Log.e(tag, builder.append(value).toString());
    }

    public static void n(StringBuilder builder, Object value, String tag) {
        Log.d(tag, builder.append(value).toString());
    }

    /** Logs the collection's size (0 for null). */
    public static void s(Collection<?> items, StringBuilder builder, String tag) {
        Log.d(tag, builder.append(items == null ? 0 : items.size()).toString());
    }

    /** Logs prefix + value and tells whether checked is empty. */
    public static boolean u(String prefix, String value, String tag, String checked) {
        Log.d(tag, prefix + value);
        return TextUtils.isEmpty(checked);
    }

    /** Appends the string resource to the builder and returns the text. */
    public static String e(Context context, int resId, StringBuilder builder) {
        return builder.append(context.getString(resId)).toString();
    }

    /** The group (groupId) as the device cache holds it; null when it holds none. */
    public static com.calverex.smart.sdk.bean.GroupBean d(long groupId) {
        return com.calverex.smart.businessinject.BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(groupId);
    }

    public static JSONObject b(String key, Object value) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(key, value);
        return jsonObject;
    }
}
