/*
 * JS bridge handler that returns the current service site to the web page as a SiteBean in JSON.
 * The id comes from RequestConstant.siteId, read when the call arrives, and the name comes from
 * shared preferences.
 */
package com.belnovia.belnovia.web.jsapi;

import android.content.Context;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.belnovia.belnovia.business.home.model.SiteBean;

/**
 * 获取服务站信息-JS方法
 *
 */
public class GetSiteInfo extends BridgeHandler {

    private Context context;

    public GetSiteInfo(Context context) {
        this.context = context;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        SiteBean siteBean = new SiteBean();
        String siteName = SharedPreferencesHelper.getInstance(context).getString("mingqijia_site_name");

        // Id and name come from two separate stores, so they can disagree if only one of them has
        // been updated.
        siteBean.setSiteId(RequestConstant.siteId);
        siteBean.setSiteName(siteName);
        function.onCallBack(JsonUtil.toJson(siteBean));
    }
}
