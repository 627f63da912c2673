/*
 * Wraps three HealthBusiness requests and keeps their results in secure preferences. Config and
 * validate results are cached per product under productId plus LOCAL_CONFIG or LOCAL_VALIDATE, and
 * getValidateList reads the validate cache back synchronously. The category request stores its
 * country and category lists under fixed keys. Only the config request falls back to its cache on
 * failure, and a cache is written only by a successful non-empty response.
 */
package com.calverex.smart.health.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.health.atop.HealthBusiness;
import com.calverex.smart.health.atop.bean.LocalCategoryBean;
import com.calverex.smart.health.atop.bean.LocalConfigBean;
import com.calverex.smart.health.atop.bean.LocalValidateVO;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.ArrayList;
import java.util.List;

public class LocalCategoryUtils {
    public static final String LOCAL_VALIDATE = "_local_validate";
    public static final String LOCAL_CONFIG = "_local_config";

    /**
     * The result arrives through callback, which may be null; even with a null callback a
     * successful response still refreshes the cache.
     */
    public static void getCategoryConfig(final String productId, final LocalCategoryConfigCallback callback) {
        L.i("health_data_center", "getCategoryConfig productId: " + productId);
        new HealthBusiness().getLocalConfig(productId, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                L.e("health_data_center", "getCategoryConfig: " + bizResponse.getErrorMsg());
                // On a failed request a previously cached config is parsed and delivered through
                // onSuccess, looking just like fresh data. onFailure runs only when no cache
                // exists.
                String localCache = ThingSecurityPreferenceGlobalUtil.getString(productId + LOCAL_CONFIG);
                if (TextUtils.isEmpty(localCache)) {
                    if (callback != null) {
                        callback.onFailure(bizResponse.getErrorMsg());
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(JSON.parseObject(localCache, LocalConfigBean.class));
                    }
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject jsonObject, String apiName) {
                // An empty response yields a default LocalConfigBean and leaves the existing cache
                // as it was.
                if (jsonObject == null || jsonObject.isEmpty()) {
                    if (callback != null) {
                        callback.onSuccess(new LocalConfigBean());
                    }
                    return;
                }
                LocalConfigBean temp = JSON.parseObject(JSON.toJSONString(jsonObject), LocalConfigBean.class);
                if (callback != null) {
                    callback.onSuccess(temp);
                }
                // The cache is written after the callback, from the parsed bean rather than the
                // raw response, so it holds only what LocalConfigBean maps.
                ThingSecurityPreferenceGlobalUtil.set(productId + LOCAL_CONFIG, JSON.toJSONString(temp));
            }
        });
    }

    public static void getLocalCategoryList(final LocalCategoryCallback categoryCallback) {
        L.i("health_data_center", "start getLocalCategoryInfo");
        new HealthBusiness().getLocalCategoryInfo(new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                L.e("health_data_center", "getLocalCategoryList: " + bizResponse.getErrorMsg());
                if (categoryCallback != null) {
                    categoryCallback.onFailure(bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject jsonObject, String apiName) {
                // An empty response delivers a default LocalCategoryBean without touching the
                // stored lists.
                if (jsonObject == null || jsonObject.isEmpty()) {
                    if (categoryCallback != null) {
                        categoryCallback.onSuccess(new LocalCategoryBean());
                    }
                    return;
                }
                L.i("health_data_center", "bizResult:" + JSON.toJSONString(jsonObject));
                LocalCategoryBean localCategoryBean = JSON.parseObject(JSON.toJSONString(jsonObject), LocalCategoryBean.class);
                // Both lists are re-serialised under fixed keys shared by all products, replacing
                // the previous ones before the callback runs.
                ThingSecurityPreferenceGlobalUtil.set("LocalCountryCodeList", JSON.toJSONString(localCategoryBean.countryList));
                ThingSecurityPreferenceGlobalUtil.set("LocalCategoryCodeList", JSON.toJSONString(localCategoryBean.categoryList));

                if (categoryCallback != null) {
                    categoryCallback.onSuccess(localCategoryBean);
                }
            }
        });
    }

    public static void getLocalValidate(final String productId, final IThingResultCallback<String> callback) {
        L.i("health_data_center", "getLocalValidate productId: " + productId);
        new HealthBusiness().getLocalValidate(productId, new Business.ResultListener<ArrayList<JSONObject>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<JSONObject> bizResult, String apiName) {
                L.e("health_data_center", productId + "getLocalValidate onFailure:" + bizResponse.errorMsg);
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<JSONObject> jsonObjects, String apiName) {
                // The callback gets the same JSON text that is cached, which getValidateList later
                // parses back into LocalValidateVO items.
                String cache = JSON.toJSONString(jsonObjects);
                if (callback != null) {
                    callback.onSuccess(cache);
                }
                ThingSecurityPreferenceGlobalUtil.set(productId + LOCAL_VALIDATE, cache);
            }
        });
    }

    /**
     * Returns null, not an empty list, both when nothing is cached and when the cache can't be
     * parsed.
     */
    public static List<LocalValidateVO> getValidateList(String productId) {
        try {
            String localCache = ThingSecurityPreferenceGlobalUtil.getString(productId + LOCAL_VALIDATE);
            if (TextUtils.isEmpty(localCache)) {
                return null;
            }
            return JSON.parseArray(localCache, LocalValidateVO.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public interface LocalCategoryCallback {

        void onFailure(String errorMsg);

        void onSuccess(LocalCategoryBean localCategoryBean);
    }

    public interface LocalCategoryConfigCallback {

        void onFailure(String errorMsg);

        void onSuccess(LocalConfigBean localConfigBean);
    }
}
