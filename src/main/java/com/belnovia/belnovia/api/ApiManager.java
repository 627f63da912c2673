package com.belnovia.belnovia.api;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.api.BaseApiConfig;
import com.aldetec.hanwei.common.api.RequestInterceptor;
import com.aldetec.hanwei.common.global.AppInfo;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.networklib.TsNetApp;
import com.syverio.networklib.network.RetrofitExt;


import okhttp3.OkHttpClient;


/**
 * The shop's base URLs. They come from the environment saved by EnvConfigActivity (sp_key_* settings)
 * or, when the system property {@link #BASE_URL_PROPERTY} is set, all from that address.
 */
public class ApiManager {

    public static final String BASE_URL_PROPERTY = "belnovia.shop.api.base_url";

    public static String primaryBaseUrl;
    public static String h5BaseUrl;
    public static String h5Url;
    public static String commonH5BaseUrl;
    public static String h5CommonUrl;
    public static String gasVccUrl;
    public static String depositBaseUrl;
    public static String oufeiUrl;
    public static String IC_STORE_WEB_URL;

    private static RequestInterceptor.RequestInterceptorDynamicListener dynamicListener;

    /**
     * Set once the shop answers that it is under maintenance (HTTP 503); MainActivity then opens the
     * maintenance notice (/view/systemVindicate).
     */
    public static final MutableLiveData<Boolean> systemVindicate = new MutableLiveData<>();

    /**
     * Called once from App: keeps the header listener and sets up the base URLs.
     */
    public static void initBaseUrls(Context context, RequestInterceptor.RequestInterceptorDynamicListener listener) {
        dynamicListener = listener;
        init(context, listener);
    }

    /**
     * Reads the base URLs and registers the primary API's client setup. A null listener keeps the
     * one given before.
     */
    public static void init(Context context, RequestInterceptor.RequestInterceptorDynamicListener listener) {
        if (listener != null) {
            dynamicListener = listener;
        }
        TsNetApp.application = (Application) context.getApplicationContext();
        AppInfo.init(context, null);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(context);
        primaryBaseUrl = preferences.getStringWithDefault("sp_key_primary_base_url", "https://mobile-api.service.example");
        commonH5BaseUrl = preferences.getStringWithDefault("sp_key_h5_common_url", "https://h5-common.service.example");
        h5BaseUrl = preferences.getStringWithDefault("sp_key_h5_url", "https://h5.service.example");
        gasVccUrl = preferences.getStringWithDefault("sp_key_gas_vcc_url", "https://h5-gss.service.example");
        depositBaseUrl = gasVccUrl;
        oufeiUrl = "https://oufei.service.example";
        IC_STORE_WEB_URL = gasVccUrl + "/ICStore";
        String standInUrl = System.getProperty(BASE_URL_PROPERTY);
        if (!TextUtils.isEmpty(standInUrl)) {
            primaryBaseUrl = standInUrl;
            commonH5BaseUrl = standInUrl;
            h5BaseUrl = standInUrl;
            gasVccUrl = standInUrl;
            depositBaseUrl = standInUrl;
            oufeiUrl = standInUrl;
            IC_STORE_WEB_URL = standInUrl + "/ICStore";
        }
        h5Url = h5BaseUrl;
        h5CommonUrl = commonH5BaseUrl;
        RetrofitExt.registerConfigProvider(primaryBaseUrl, new PrimaryConfigProvider());
    }

    /**
     * Client setup for primaryBaseUrl: the request interceptor with the app's headers, token and
     * site id, and FastJson bodies.
     */
    static class PrimaryConfigProvider extends BaseApiConfig {

        @Override
        public String[] getBaseUrls() {
            return new String[]{primaryBaseUrl};
        }

        @Override
        public void configOkHttpClient(OkHttpClient.Builder builder) {
            builder.addInterceptor(new RequestInterceptor(dynamicListener));
            builder.addInterceptor(chain -> {
                okhttp3.Response response = chain.proceed(chain.request());
                if (response.code() == 503 && systemVindicate.getValue() == null) {
                    systemVindicate.postValue(true);
                }
                return response;
            });
        }
    }
}
