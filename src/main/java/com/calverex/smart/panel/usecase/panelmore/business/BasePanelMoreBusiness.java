/*
 * Sends one remote API request per method: each method builds parameters from an API name, a
 * version string and the caller's values, then hands them to an inherited async method of
 * Business. That call also gets the bean class the response is parsed into and the caller's
 * listener. The methods share no state and can be called in any order. Results and failures reach
 * the caller only through the listener.
 */
package com.calverex.smart.panel.usecase.panelmore.business;

import android.text.TextUtils;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.panel.usecase.panelmore.bean.IsSupportOffLineBean;
import com.calverex.smart.panel.usecase.panelmore.bean.OffLineStatusBean;
import com.calverex.smart.panel.usecase.panelmore.bean.OffLineWarnText;

import java.util.ArrayList;

import app.text.LogUtils;
import kotlin.collections.a_2;

public class BasePanelMoreBusiness extends Business {
    /**
     * PanelMoreBusiness declares a TAG with this same value, which hides this one inside that
     * subclass.
     */
    public static final String TAG="PanelMoreBusiness";

    /**
     * TextUtils.isEmpty is true for both null and "", so either value leaves name or icon out of
     * the post data and only the non-empty fields are sent. DeviceInfoRepositoryImpl calls this
     * after its file upload, passing the generated file name as icon.
     */
    @Deprecated
    public void uploadDevice(String deviceId, String name, String icon, ResultListener<String> dataTResultListener) {
        ThingApiParams apiParams=a_2.g("thing.m.device.update","1.2",true,"devId",deviceId);
        if(!TextUtils.isEmpty(name)){
            apiParams.putPostData("name",name);
        }
        if(!TextUtils.isEmpty(icon)){
            apiParams.putPostData("icon",icon);
        }
        asyncRequest(apiParams,String.class,dataTResultListener);
    }

    public void getOffLineWarnText(ResultListener<OffLineWarnText> dataResultListener) {
        ApiParams apiParams = LogUtils.createSessionApiParams("thing.m.client.conf.get",
                "1.0", true);
        asyncRequest(apiParams, OffLineWarnText.class,
                dataResultListener);
    }

    /**
     * functionType 2 and dpId 0 are fixed here, so only devId and the enable flag vary between
     * calls.
     */
    public void uploadOffLineWarnStatus(String devId,  boolean status,
                                        ResultListener<Boolean> dataResultListener) {
        ThingApiParams apiParams=a_2.g("thing.m.linkage.quick.function.switch","1.0",true,"devId",devId);
        apiParams.putPostData("functionType", 2);
        apiParams.putPostData("dpId", 0);
        apiParams.putPostData("enable", status);
        asyncRequest(apiParams,Boolean.class,dataResultListener);
    }

    /**
     * Uses the same fixed functionType 2 as uploadOffLineWarnStatus. asyncArrayList parses the
     * response into a list of OffLineStatusBean rather than a single bean.
     */
    public void getOffLineWarnStatus(String devId,  ResultListener<ArrayList<OffLineStatusBean>> dataResultListener) {
        ThingApiParams apiParams=a_2.g("thing.m.linkage.quick.function.list","1.0",true,"devId",devId);
        apiParams.putPostData("functionType", 2);
        asyncArrayList(apiParams, OffLineStatusBean.class, dataResultListener);
    }
    /**
     * The ID goes in under entityId rather than devId, and entityType is fixed at 1.
     */
    public void getIsSupportOffLine(String devId,  ResultListener<IsSupportOffLineBean> dataResultListener) {
        ThingApiParams apiParams=a_2.g("thing.m.linkage.dynamic.configuration","1.0",true,"entityId",devId);
        apiParams.putPostData("entityType",1);
        asyncRequest(apiParams, IsSupportOffLineBean.class, dataResultListener);
    }
}
