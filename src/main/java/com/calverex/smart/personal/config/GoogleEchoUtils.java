/*
 * Builds the entry URLs for the Echo, Google Home and IFTTT integration pages, and decides whether
 * the integration section gets a title. Each URL getter reads a cached domain for the "customapp"
 * business code under its own key. When a domain is cached, the getter appends the app id as the
 * clientId query parameter. getTitle combines two flags from the app config bean with the IFTTT
 * flag held by PersonalCore.
 */
package com.calverex.smart.personal.config;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.personal.R;
import com.calverex.smart.personal.core.PersonalCore;
import com.calverex.stencil.app.Wgine;
import com.calverex.stencil.config.ThingAppConfig;

public final class GoogleEchoUtils {
    public static String getEchoUrl(String homeId) {
        String domain = ThingHomeSdk.getUserInstance().queryDomainByBizCodeAndKeyFromCache(BIZCODE, KEY_ECHO);
        if (!TextUtils.isEmpty(domain)) {
            Uri.Builder uriBuilder = Uri.parse(domain).buildUpon();
            uriBuilder.appendQueryParameter("clientId", Wgine.appId);
            return uriBuilder.build().toString();
        }
        return domain;
    }

    /**
     * Works like getEchoUrl but reads the "nest" key, so an empty result here says nothing about
     * the other two integrations.
     */
    public static String getGooogleHomeUrl(String homeId) {
        String domain = ThingHomeSdk.getUserInstance().queryDomainByBizCodeAndKeyFromCache(BIZCODE, KEY_NEST);
        if (!TextUtils.isEmpty(domain)) {
            Uri.Builder uriBuilder = Uri.parse(domain).buildUpon();
            uriBuilder.appendQueryParameter("clientId", Wgine.appId);
            return uriBuilder.build().toString();
        }
        return domain;
    }

    /**
     * Works like getEchoUrl but reads the "ifttt" key.
     */
    public static String getIftttUrl(String homeId) {
        String domain = ThingHomeSdk.getUserInstance().queryDomainByBizCodeAndKeyFromCache(BIZCODE, KEY_IFTTT);
        if (!TextUtils.isEmpty(domain)) {
            Uri.Builder uriBuilder = Uri.parse(domain).buildUpon();
            uriBuilder.appendQueryParameter("clientId", Wgine.appId);
            return uriBuilder.build().toString();
        }
        return domain;
    }

    public static String getTitle(Context context) {
        boolean isSupportEcho = ThingAppConfig.getAppConfigBean(context).isSupportEcho();
        boolean isSupportGoogleHome = ThingAppConfig.getAppConfigBean(context).isSupportGoogleHome();
        boolean isSupportIfttt = PersonalCore.INSTANCE.isSupportIfttt();
        // A single enabled integration is enough to show the localized title. When all three flags
        // are off, the result is an empty string rather than null.
        if (isSupportGoogleHome || isSupportEcho || isSupportIfttt) {
            return context.getString(R.string.integration);
        }
        return "";
    }

    private GoogleEchoUtils() {
    }

    /**
     * All three domain lookups share this business code; the KEY_ constants choose which cached
     * domain comes back.
     */
    private static final String BIZCODE = "customapp";
    private static final String KEY_ECHO = "echo";
    private static final String KEY_IFTTT = "ifttt";
    private static final String KEY_NEST = "nest";
}
