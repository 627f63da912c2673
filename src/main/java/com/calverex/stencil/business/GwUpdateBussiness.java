/*
 * Sends two kinds of session-bound requests, both at API version 2.0 or above: fetching
 * translation text for a product, and upgrading a UI by id, type and phase. Every method builds
 * ThingApiParams, adds its post fields and hands them to the inherited asyncRequest, which
 * delivers the parsed result to the caller's listener.
 */
package com.calverex.stencil.business;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.stencil.bean.UiBean;

public class GwUpdateBussiness extends Business {
    private static final String API_I18N_GET="thing.m.i18n.get";
    private final static  String THING_GW_UI_UPGRADE="s.m.ui.upgrade";
    /**
     * Version 2.0 of the i18n API: moduleName is fixed to "h5", endId to 2 and osId to 0, and the
     * result arrives as a raw String.
     */
    public void getI18n(String productId,ResultListener<String> listener){
        ThingApiParams params=new ThingApiParams(API_I18N_GET,"2.0");
        params.setSessionRequire(true);
        params.putPostData("productId",productId);
        params.putPostData("moduleName","h5");
        params.putPostData("endId",2);
        params.putPostData("osId",0);
        asyncRequest(params,String.class,listener);
    }

    /**
     * The reply is parsed into UiBean before it reaches the listener.
     */
    public void updateGWUI(String uiId,String uiType,String uiPhase,ResultListener<UiBean> listener){
        ThingApiParams params=new ThingApiParams(THING_GW_UI_UPGRADE,"2.0");
        params.setSessionRequire(true);
        params.putPostData("uiId",uiId);
        params.putPostData("uiType",uiType);
        params.putPostData("uiPhase",uiPhase);
        asyncRequest(params,UiBean.class,listener);
    }

    /**
     * Version 3.0 of the same API; it differs from the two-argument overload only by also sending
     * productVer.
     */
    public void getI18n(String productId,String productVer, ResultListener<String> listener){
        ThingApiParams params=new ThingApiParams(API_I18N_GET,"3.0");
        params.setSessionRequire(true);
        params.putPostData("productId",productId);
        params.putPostData("productVer",productVer);
        params.putPostData("moduleName","h5");
        params.putPostData("endId",2);
        params.putPostData("osId",0);
        asyncRequest(params,String.class,listener);
    }
}
