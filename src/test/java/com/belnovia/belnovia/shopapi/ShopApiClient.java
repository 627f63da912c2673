package com.belnovia.belnovia.shopapi;

import androidx.test.core.app.ApplicationProvider;

import com.aldetec.hanwei.common.global.AppInfo;
import com.belnovia.belnovia.api.ApiManager;
import com.syverio.networklib.network.RetrofitExt;

import java.util.HashMap;

/** Starts the shop stand-in and points the app's API base URLs at it, as the app start does. */
public final class ShopApiClient {

    private ShopApiClient() {
    }

    public static void start(ShopApiStandIn server) throws Exception {
        server.start();
        AppInfo.init(ApplicationProvider.getApplicationContext(), null);
        if (AppInfo.versionName == null) {
            AppInfo.versionName = "1.0";
        }
        ApiManager.initBaseUrls(ApplicationProvider.getApplicationContext(), HashMap::new);
        // Services are cached per interface with the address they were made for; a new server
        // (a new port) needs new ones, as after an app restart.
        RetrofitExt.serviceCache.clear();
    }
}
