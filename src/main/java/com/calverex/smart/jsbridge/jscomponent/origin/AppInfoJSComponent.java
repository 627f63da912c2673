/*
 * Exposes app details to page JavaScript under the bridge name "appInfo". getAppInfo answers
 * synchronously with a JSON string. appScheme answers through the completion handler with the
 * router's scheme.
 */
package com.calverex.smart.jsbridge.jscomponent.origin;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.business.bean.Scheme;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.utils.AppInfoUtil;

public class AppInfoJSComponent extends JSComponent {

    public AppInfoJSComponent(HybridContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "appInfo";
    }

    @JavascriptInterface
    public String getAppInfo(Object params) {
        // This is a synchronous bridge call, so the JSON string is returned directly to the
        // JavaScript caller; params is not read.
        return JSON.toJSONString(AppInfoUtil.genAppInfo(mContext));
    }

    @JavascriptInterface
    public void appScheme(Object params, CompletionHandler<String> handler) {
        Scheme scheme = new Scheme();
        scheme.data = new Scheme.Data();
        scheme.data.scheme = UrlRouter.getScheme();
        // The completed value is JavaScript source text of the form JSON.stringify(<scheme JSON>),
        // not bare JSON.
        handler.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(scheme)));
    }

    @JavascriptInterface
    public void handleOpen(Object params, CompletionHandler<String> handler) {

    }

    @JavascriptInterface
    public void handleRedirect(Object params, CompletionHandler<String> handler) {

    }
}
