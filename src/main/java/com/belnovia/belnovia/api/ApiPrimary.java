package com.belnovia.belnovia.api;

import com.syverio.networklib.network.RetrofitExt;

/**
 * Retrofit services of the shop's primary API, on ApiManager.primaryBaseUrl.
 */
public class ApiPrimary {

    public static <T> T create(Class<T> cls) {
        return RetrofitExt.getService(ApiManager.primaryBaseUrl, cls);
    }
}
