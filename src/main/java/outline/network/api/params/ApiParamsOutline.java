package outline.network.api.params;

import com.calverex.smart.android.network.ThingApiParams;

/** Builds a cloud call's parameters with one post field, as the camera businesses ask for them. */
public final class ApiParamsOutline {

    private ApiParamsOutline() {
    }

    public static ThingApiParams newParams(String apiName, String apiVersion, String key, Object value) {
        ThingApiParams params = new ThingApiParams(apiName, apiVersion);
        params.putPostData(key, value);
        return params;
    }
}
