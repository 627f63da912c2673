package kotlin.collections;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.ThingApiParams;

/** The app's own string-building and request-building helpers, merged here by the shrinker. */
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

    /** A request for api/version with its session flag and its first post field. */
    public static ApiParams g(String api, String version, boolean sessionRequire, String key, Object value) {
        ApiParams params = new ApiParams(api, version, sessionRequire);
        params.putPostData(key, value);
        return params;
    }

    /** Adds two post fields: key = value, then key2 = value2. */
    public static void y(ThingApiParams params, String key, Object value, Object value2, String key2) {
        params.putPostData(key, value);
        params.putPostData(key2, value2);
    }
}
