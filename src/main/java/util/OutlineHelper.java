package util;

import com.calverex.smart.android.base.ApiParams;

/** Builds cloud API calls, merged here by the shrinker. */
public final class OutlineHelper {
    private OutlineHelper() {
    }

    /** The call api (version) with one parameter; sessionRequire: only for a signed-in user. */
    public static ApiParams createApiParams(String api, String version, String key, Object value, boolean sessionRequire) {
        ApiParams params = new ApiParams(api, version, sessionRequire);
        params.putPostData(key, value);
        return params;
    }
}
