/*
 * Answers app-level queries from the web page under the bridge name "plugin.app": app info, the
 * router scheme, whether a mini-app service is registered, and a rating prompt. Each query wraps
 * its value in a success response. score first checks a remote config switch through isReport,
 * then launches the comment guide when the switch is on and the service is registered. Services
 * are looked up by interface name from the MicroContext service manager on every call, so a
 * service absent at that moment yields false or a no-op rather than an error.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.emoji2.text.e_2;

import app.util.DataUtils;

import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppService;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.google.comment.api.ThingGoogleCommentService;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.utils.AppInfoUtil;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.thingtangramapi.TangramApiService;

public class AppJSComponent extends JSComponent {
    public AppJSComponent(HybridContext hybridContext) {
        super(hybridContext);
    }

    @Override
    public String getName() {
        return "plugin.app";
    }

    private boolean isReport() {
        boolean result = false;
        // The switch is read fresh on each call, so config changes apply to the next score call
        // without a restart.
        TangramApiService tangramApiService = (TangramApiService)MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName());
        if (tangramApiService != null) {
            // Reads the boolean "serviceSwitch" under the path "googleComment:config", defaulting
            // to false when the key is unset.
            result = tangramApiService.path("googleComment:config").valueBoolean("serviceSwitch", false);
        }
        return result;
    }

    @JavascriptInterface
    public ResponseData getInfo(Object args) {
        ResponseData responseData = DataUtils.createSuccessResponse(true);
        responseData.setData(AppInfoUtil.genAppInfo(mContext));
        return responseData;
    }

    @JavascriptInterface
    public ResponseData getScheme(Object args) {
        ResponseData responseData = DataUtils.createSuccessResponse(true);
        responseData.setData(UrlRouter.getScheme());
        return responseData;
    }

    /**
     * Returns true only when an AbsMiniAppService implementation is found; the service itself is
     * not called.
     */
    @JavascriptInterface
    public ResponseData isMiniAppAvailable(Object args) {
        AbsMiniAppService service = (AbsMiniAppService) MicroContext.getServiceManager().findServiceByInterface(AbsMiniAppService.class.getName());
        ResponseData responseData = DataUtils.createSuccessResponse(true);
        responseData.setData(service != null);
        return responseData;
    }

    @JavascriptInterface
    public ResponseData score(Object args){
        ResponseData responseData = new ResponseData();
        // The response is marked successful whether or not the guide was launched, so the page
        // cannot tell if a prompt appeared.
        if (isReport()) {
            Bundle googleCommentBundle = e_2.c("type", 3);
            ThingGoogleCommentService tangramApiService = (ThingGoogleCommentService)MicroContext.getServiceManager().findServiceByInterface(ThingGoogleCommentService.class.getName());
            if (tangramApiService != null) {
                // Launched with the application context rather than the page's hybrid context.
                tangramApiService.LaunchGoogleCommentGuide(ThingSdk.getApplication().getApplicationContext(), googleCommentBundle);
            }
        }
        responseData.setSuccess(true);
        return responseData;
    }
}
