/*
 * Gives the page the id of the current home as "plugin.home_data", read from the family service
 * registered in the MicroServiceManager singleton.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.webkit.JavascriptInterface;

import app.util.DataUtils;

import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.runtime.HybridContext;

public class HomeDataJSComponent extends JSComponent {

    public HomeDataJSComponent(HybridContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "plugin.home_data";
    }

    @JavascriptInterface
    public ResponseData getHomeId(Object args) {
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        MicroServiceManager msm = MicroServiceManager.getInstance();
        AbsFamilyService service = (AbsFamilyService) msm.findServiceByInterface(AbsFamilyService.class.getName());
        // With no AbsFamilyService registered, the page still gets a success response carrying -1,
        // so callers must check for that value rather than an error.
        long home =  service != null ? service.getCurrentHomeId() : -1;
        responseData = DataUtils.createSuccessResponse(true);
        responseData.setData(home);
        return responseData;
    }
}
