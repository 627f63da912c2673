package com.calverex.smart.device.multicontrol;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.device.multicontrol.bean.DevLinkBean;
import com.calverex.smart.device.multicontrol.bean.LinkInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The linked-device (double control) calls through the cloud. */
public class DeviceDoubleControlManagerImpl extends Business implements IDeviceDoubleControlManager {
    static final String API_LINKED_LIST = "thing.m.device.link.list";
    static final String API_ENABLE_LINK_LIST = "thing.m.device.link.enable.list";
    static final String API_LINK = "thing.m.device.link.save";
    static final String API_LINK_DELETE = "thing.m.device.link.delete";
    static final String API_LINK_INFO = "thing.m.device.link.dp.get";
    static final String API_LINK_INFO_SAVE = "thing.m.device.link.dp.save";

    @Override
    public void queryLinkedDeviceList(String devId, long homeId, ResultListener<ArrayList<DevLinkBean>> listener) {
        ThingApiParams params = params(API_LINKED_LIST, homeId);
        params.putPostData("devId", devId);
        asyncArrayList(params, DevLinkBean.class, listener);
    }

    @Override
    public void queryEnableLinkDeviceList(String devId, long homeId, ResultListener<ArrayList<DevLinkBean>> listener) {
        ThingApiParams params = params(API_ENABLE_LINK_LIST, homeId);
        params.putPostData("devId", devId);
        asyncArrayList(params, DevLinkBean.class, listener);
    }

    @Override
    public void linkDevice(String devId, long homeId, List<DevLinkBean> devList, ResultListener<Boolean> listener) {
        ThingApiParams params = params(API_LINK, homeId);
        params.putPostData("devId", devId);
        List<String> devIds = new ArrayList<>();
        for (DevLinkBean bean : devList) {
            devIds.add(bean.getDevId());
        }
        params.putPostData("devIds", JSON.toJSONString(devIds));
        asyncRequestBoolean(params, listener);
    }

    @Override
    public void deleteLinkedDevice(String devId, long homeId, ResultListener<Boolean> listener) {
        ThingApiParams params = params(API_LINK_DELETE, homeId);
        params.putPostData("devId", devId);
        asyncRequestBoolean(params, listener);
    }

    @Override
    public void queryLinkInfo(String mainId, String linkId, ResultListener<LinkInfoBean> listener) {
        ThingApiParams params = params(API_LINK_INFO, 0);
        params.putPostData("devId", mainId);
        params.putPostData("linkDevId", linkId);
        asyncRequest(params, LinkInfoBean.class, listener);
    }

    @Override
    public void saveLinkInfo(String mainId, String linkId, Map<String, String> dpMap, ResultListener<Boolean> listener) {
        ThingApiParams params = params(API_LINK_INFO_SAVE, 0);
        params.putPostData("devId", mainId);
        params.putPostData("linkDevId", linkId);
        params.putPostData("dpRelation", JSON.toJSONString(dpMap));
        asyncRequestBoolean(params, listener);
    }

    private static ThingApiParams params(String apiName, long homeId) {
        ThingApiParams params = new ThingApiParams(apiName, "1.0");
        params.setSessionRequire(true);
        if (homeId != 0) {
            params.setGid(homeId);
            params.putPostData("homeId", homeId);
        }
        return params;
    }
}
