package com.calverex.smart.device.multicontrol;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.multicontrol.bean.DevLinkBean;
import com.calverex.smart.device.multicontrol.bean.LinkInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The cloud calls about linked devices (double control): devices of a home linked into one group,
 * whose data points the user pairs so that switching one switches its partner. homeId is the home
 * the devices are in. Its user lets it go with onDestroy.
 */
public interface IDeviceDoubleControlManager {
    /** The devices of devId's link group, devId among them; none while devId is linked with nothing. */
    void queryLinkedDeviceList(String devId, long homeId, Business.ResultListener<ArrayList<DevLinkBean>> listener);

    /** The home's devices that can be linked with devId; those already in its group are marked related. */
    void queryEnableLinkDeviceList(String devId, long homeId, Business.ResultListener<ArrayList<DevLinkBean>> listener);

    /** Links the devices of devList into devId's group. */
    void linkDevice(String devId, long homeId, List<DevLinkBean> devList, Business.ResultListener<Boolean> listener);

    /** Takes devId out of its link group; the group's first device takes the whole group apart. */
    void deleteLinkedDevice(String devId, long homeId, Business.ResultListener<Boolean> listener);

    /** Which data points of the linked device linkId the data points of mainId are paired with. */
    void queryLinkInfo(String mainId, String linkId, Business.ResultListener<LinkInfoBean> listener);

    /** Saves the pairs (a data point of mainId to one of linkId; an empty value pairs it with none). */
    void saveLinkInfo(String mainId, String linkId, Map<String, String> dpMap, Business.ResultListener<Boolean> listener);

    void onDestroy();
}
