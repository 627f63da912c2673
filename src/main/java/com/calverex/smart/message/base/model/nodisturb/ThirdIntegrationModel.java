package com.calverex.smart.message.base.model.nodisturb;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.sdk.bean.push.PushType;

import java.util.ArrayList;
import java.util.List;

/**
 * Which ways besides the app the cloud can send alarms by for this user (phone call, SMS: the
 * third-party services the app is integrated with).
 */
public class ThirdIntegrationModel extends Business {
    static final String API_THIRD_INTEGRATION_TYPES = "thing.m.push.third.integration.types";

    /** Hears the answer of a request to the cloud. */
    public interface IThirdIntegrationCallback<T> {
        void onSuccess(T result);
    }

    /** The push types the integrations offer; none when the cloud can't tell. */
    public void getPushTypes(final IThirdIntegrationCallback<List<PushType>> callback) {
        ThingApiParams params = new ThingApiParams(API_THIRD_INTEGRATION_TYPES, "1.0");
        params.setSessionRequire(true);
        asyncArrayList(params, String.class, new ResultListener<ArrayList<String>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<String> bizResult, String apiName) {
                callback.onSuccess(new ArrayList<>());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<String> types, String apiName) {
                List<PushType> pushTypes = new ArrayList<>();
                if (types != null) {
                    for (PushType pushType : PushType.values()) {
                        if (types.contains(pushType.getType())) {
                            pushTypes.add(pushType);
                        }
                    }
                }
                callback.onSuccess(pushTypes);
            }
        });
    }
}
