/*
 * Checks whether a launch intent is a VIEW app link whose host and path match the share pattern,
 * and if so forwards the link in its query to the home page. isConsume only inspects the intent.
 * handle sends a logged-out user to login, parses the "link" query parameter into mRouteLink, and
 * routes to the home device tab with that link as the "url" extra. Every exit from handle except a
 * null intent finishes the hosting activity.
 */
package com.calverex.smart.sharedevice.applink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;

/**
 * handle the invitation app link: when a logged-in user clicks the invitation url, the route link is passed on to the home page
 *
 */
@Deprecated
public class AppLinkLogicFlow extends AbsIntentFlow {

    public static final String TAG = "AppLinkLogicFlow";

    @SuppressWarnings("squid:S1192")
    public static final String SHARE_QUERY_PARAM_ROUTE_KEY = "link";

    @SuppressWarnings("squid:S1192")
    public static final String SHARE_QUERY_PARAM_SHORT_CODE_KEY = "code";

    /**
     * Set by resolveAppLinkData and read by handle and navigateToDeviceInvitation; it stays null
     * when the intent carries no data.
     */
    private String mRouteLink;

    public AppLinkLogicFlow(Intent intent, Activity activity) {
        super(intent, activity);
    }

    @Override
    public boolean isConsume() {
        return appLinkVerifyPassed(mIntent);
    }

    private boolean appLinkVerifyPassed(Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return false;
        }
        String host = data.getHost();
        String path = data.getPath();
        return (Intent.ACTION_VIEW.equals(intent.getAction())
                && hostVerified(host)
                && pathVerified(path));
    }

    /**
     * Accepts a host ending in the app-link domain suffix or equal to the package-style host; an
     * empty or null host fails.
     */
    private boolean hostVerified(String host) {
        return !TextUtils.isEmpty(host)
                && (host.endsWith(".applink.shareapp.example") || "com.calverex.smart".equals(host));
    }

    private boolean pathVerified(String path) {
        // A substring test, so "/share", "/v1/share/x" and even "/sharing" all pass.
        return !TextUtils.isEmpty(path)
                && path.contains("/share");
    }

    @Override
    public void handle(Intent intent) {
        L.d(TAG, "execute to handle app link");
        if (intent == null) {
            return;
        }
        if (!DeviceShareDataHelper.hasLogin()) {
            L.d(TAG, "need to login in");
            AbsLoginEventService loginEventService = MicroContext.findServiceByInterface(AbsLoginEventService.class.getName());
            if (null != loginEventService) {
                loginEventService.goLogin(mActivity, new Bundle());
            }
            // The activity is finished even when no login service is found, so the link is dropped
            // rather than kept for after login.
            mActivity.finish();
            return;
        }
        resolveAppLinkData(intent);
        // A missing or empty "link" parameter ends the flow here without routing.
        if (TextUtils.isEmpty(mRouteLink)) {
            L.d(TAG, "share params verify failed.");
            mActivity.finish();
            return;
        }
        navigateToDeviceInvitation();
    }


    private void navigateToDeviceInvitation() {
        L.d(TAG, "to show the invitation dialog in homepage");
        Bundle bundle = new Bundle();
        bundle.putString("url", mRouteLink);
        UrlRouter.execute(mActivity, "thingsmart://home?tab=thing_device", bundle);
        mActivity.finish();
    }

    private void resolveAppLinkData(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            mRouteLink = data.getQueryParameter(SHARE_QUERY_PARAM_ROUTE_KEY);
            String host = data.getHost();
            String path = data.getPath();
            String scheme = data.getScheme();
            String params = data.getQuery();
            L.d(TAG, "scheme: " + scheme + ", host: " + host + ", path: " + path + ", query params: " + params + ", route= " + mRouteLink);
        }
    }
}
