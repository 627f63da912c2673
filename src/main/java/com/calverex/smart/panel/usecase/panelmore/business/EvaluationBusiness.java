/*
 * Sends one request, under the API name held in evaluationEnableApi, for a device and product
 * pair, and delivers the parsed IsSupportEvaluateBean to the caller's listener.
 */
package com.calverex.smart.panel.usecase.panelmore.business;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.panel.usecase.panelmore.bean.IsSupportEvaluateBean;

import kotlin.collections.a_2;

public class EvaluationBusiness extends Business {
    final static private String evaluationEnableApi = "thing.m.app.dev.config.get";


    /**
     * devId is passed to a_2.g with the API name, while productId is added afterwards as separate
     * post data.
     */
    public void queryEvaluationEnable(String devId, String productId,
                                      ResultListener<IsSupportEvaluateBean> dataResultListener) {
        ThingApiParams apiParams=a_2.g(evaluationEnableApi,"1.0",true,"devId",devId);
        apiParams.putPostData("productId",productId);
        asyncRequest(apiParams, IsSupportEvaluateBean.class,
                dataResultListener);
    }

}
