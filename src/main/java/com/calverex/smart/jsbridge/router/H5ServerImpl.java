/*
 * Routes a URL to a web page. An interceptor service looked up through MicroContext may claim and
 * handle the URL first. Otherwise, when outside URLs are restricted, the URL's check result
 * decides whether it opens an intercept screen, is blocked with a toast, or passes through. URLs
 * that pass are stored in the bundle under "Uri" and opened through
 * WebContainerLaunch.startBrowser.
 */
package com.calverex.smart.jsbridge.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.a.l;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.H5Service;
import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.webview.WebInterceptActivity;
import com.calverex.smart.jsbridge.utils.ThingWebUtils;
import com.calverex.smart.jsbridge.utils.WebContainerHelper;
import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.smart.uispecs.component.toast.ThingToast;
import com.calverex.smart.webcontainer_api.WebRouteInterceptorService;

@ThingService("com.calverex.smart.api.service.H5Service")
public class H5ServerImpl extends H5Service {
    @Override
    public void execute(Context context, String url) {
        execute(context, url, null);
    }

    @Override
    public void execute(Context context, String url, Bundle bundle) {
        WebRouteInterceptorService interceptorService = (WebRouteInterceptorService) MicroContext.findServiceByInterface(WebRouteInterceptorService.class.getName());
        // Handling stops here only when the interceptor both claims the URL and then reports
        // executing it; if executeUrl returns false, the normal checks below still run.
        if (interceptorService != null
                && interceptorService.interceptUrl(context, url, bundle)) {
            if (interceptorService.executeUrl(context, url, bundle)) {
                return;
            }
        }
        if (WebContainerHelper.isUrlOutsideClosed()) {
            // The check returns a pair whose second value is the result code; the code is recorded
            // through statOpenOutSideWebAct before it is acted on.
            int code = (Integer) ThingWebUtils.isSafeUrlWithType(url).second;
            // code： 1: 黑名单
            WebContainerHelper.statOpenOutSideWebAct(context, url, code);
            // Code 2 sends the URL, under the "interceptUrl" extra, to WebInterceptActivity
            // instead of the web container; any other code besides 1 falls through and the page
            // opens normally.
            if (code == 2) {
                Intent intent = l.a(context, WebInterceptActivity.class, "interceptUrl", url);
                // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that
                // isn't an Activity, such as an application context.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;
            } else if (code == 1) {
                ThingToast.show(context, context.getString(R.string.thing_web_url_intercept_black_list_tip));
                return;
            }
        }
        // A null bundle is replaced so the URL has somewhere to go; a bundle passed in by the
        // caller is changed in place.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("Uri", url);
        WebContainerLaunch.startBrowser(context, bundle);
    }
}
