/*
 * Wraps the multi-control linkage endpoints as asynchronous calls. Each method builds request
 * parameters from an API name and version, adds its arguments as post data, and usually sets a
 * group id and a session requirement. It then hands them to the inherited asyncRequest or
 * asyncArrayList together with the bean class the reply is parsed into. The class holds no fields
 * besides a tag constant, so the calls can be made in any order, and each method returns nothing:
 * its result arrives through the listener passed in.
 */
package com.calverex.sdk.home;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.device.bean.DeviceDpInfoBean;
import com.calverex.smart.android.device.bean.DeviceMultiControlRelationBean;
import com.calverex.smart.android.device.bean.MultiControlBean;
import com.calverex.smart.android.device.bean.MultiControlDevInfoBean;
import com.calverex.smart.android.device.bean.MultiControlLinkBean;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;

import java.util.ArrayList;

public class MultiControlBusiness extends Business {
    public static final String TAG = "MultiControlBusiness";

    public MultiControlBusiness() {
    }

    /**
     * 保存多控组
     *
     * @param groupId    组ID
     * @param devIdsJson 设备列表
     */
    public void saveMultiControl(long groupId, String devIdsJson,
                                 ResultListener<MultiControlBean> resultListener) {
        // The group id travels through setGid rather than post data, and the caller's JSON text
        // goes unchanged into the groupExpr field.
        ThingApiParams apiParams = new ApiParams("thing.m.linkage.multi.control.save", "1.0");
        apiParams.setGid(groupId);
        apiParams.putPostData("groupExpr", devIdsJson);
        apiParams.setSessionRequire(true);
        // Given MultiControlBean.class, asyncRequest parses the reply into a single bean for the
        // listener.
        asyncRequest(apiParams, MultiControlBean.class, resultListener);
    }

    /**
     * 启用多控
     */
    public void enableMultiControl(long id, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParams = new ApiParams("thing.m.linkage.multi.control.enable", "1.0");
        // Enable and disable send the same multiControlId field and differ only in API name; both
        // report a Boolean.
        apiParams.putPostData("multiControlId", id);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    /**
     * 禁用多控
     */
    public void disableMultiControl(long id, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParams = new ApiParams("thing.m.linkage.multi.control.disable", "1.0");
        apiParams.putPostData("multiControlId", id);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    /**
     * 拿多控设备列表
     */
    public void getMultiControlDevList(long groupId, ResultListener<ArrayList<MultiControlDevInfoBean>> resultListener) {
        // Version 3.0 with the fixed sourceType multiControlGroup; the group id is sent twice, as
        // the gid post field and through setGid.
        ApiParams apiParams = new ApiParams("thing.m.linkage.dev.list", "3.0");
        apiParams.putPostData("gid", groupId);
        apiParams.putPostData("sourceType", "multiControlGroup");
        apiParams.setGid(groupId);
        apiParams.setSessionRequire(true);
        // asyncArrayList takes the element class, so the listener receives an ArrayList of
        // MultiControlDevInfoBean.
        asyncArrayList(apiParams, MultiControlDevInfoBean.class, resultListener);
    }

    /**
     * 查询网关支持的多控DP
     */
    public void getMultiControlDps(long gid, String devId, ResultListener<ArrayList<DeviceDpInfoBean>>
            resultListener) {
        ThingApiParams thingApiParams = new ApiParams("thing.m.linkage.multi.query.i18n", "1.0");
        thingApiParams.putPostData("devId", devId);
        thingApiParams.setGid(gid);
        thingApiParams.setSessionRequire(true);
        asyncArrayList(thingApiParams, DeviceDpInfoBean.class, resultListener);
    }

    /**
     * 查询设备支持的多控DP
     */
    public void getDeviceMultiControlRelation(long gid, String devId, ResultListener<DeviceMultiControlRelationBean> resultListener) {
        ThingApiParams apiParams = new ApiParams("thing.m.linkage.device.multi.datapoint", "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.setGid(gid);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, DeviceMultiControlRelationBean.class, resultListener);
    }

    /**
     * 查询一条DP联动联动多控设备
     */
    public void getMultiControlLinks(long gid, String devId, String dpId, ResultListener<MultiControlLinkBean> resultListener) {
        ThingApiParams apiParams = new ApiParams("thing.m.linkage.multi.control.list", "1.0");
        apiParams.putPostData("devId", devId);
        // dpId arrives as text but is sent as an int; a null, empty or non-numeric value makes
        // Integer.parseInt throw NumberFormatException before asyncRequest runs, so the listener
        // is never called.
        apiParams.putPostData("dpId", Integer.parseInt(dpId));
        apiParams.setGid(gid);
        asyncRequest(apiParams, MultiControlLinkBean.class, resultListener);
    }


}
