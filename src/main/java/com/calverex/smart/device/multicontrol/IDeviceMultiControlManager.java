package com.calverex.smart.device.multicontrol;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.multicontrol.bean.ControlDeviceDpBean;
import com.calverex.smart.device.multicontrol.bean.DeviceSyncControlBean;
import com.calverex.smart.device.multicontrol.bean.GroupMultiExprBean;
import com.calverex.smart.device.multicontrol.bean.MenuSwitchDetailBean;
import com.calverex.smart.device.multicontrol.bean.PanelMultiGroupLinkBean;

/**
 * The cloud calls about multi-control groups: switches (data points) of several devices that act
 * as one. gid is the home the group lives in. Its user lets it go with onDestroy.
 */
public interface IDeviceMultiControlManager {
    /** The group that the device's switch dpId is in (none yet is a null group), and how many switches a group takes. */
    void queryMultiControlGroupInfo(String devId, int dpId, long gid, Business.ResultListener<PanelMultiGroupLinkBean> listener);

    /** Saves the group given as JSON (a GroupMultiExprBean; one with id 0 is a new group) and answers with the saved group. */
    void updateMultiControlGroup(String expr, long gid, Business.ResultListener<GroupMultiExprBean> listener);

    /**
     * For the device devId seen from the switch page of sourceDevId's data point dpId (of schema
     * type schemaType): devId's multi-control groups, the automations on its switches and its
     * switch data points.
     */
    void getBoundMultiControlGroupInfo(String devId, String sourceDevId, String dpId, String schemaType, long gid,
                                       Business.ResultListener<MenuSwitchDetailBean> listener);

    void enableMultiControlGroup(long groupId, long gid, Business.ResultListener<String> listener);

    void disableMultiControlGroup(long groupId, long gid, Business.ResultListener<String> listener);

    void onDestroy();

    /** The sync groups of home gid and its devices that sync with none, as seen from device devId. */
    void queryMultiControlGroupInfo(String devId, long gid, Business.ResultListener<DeviceSyncControlBean> listener);

    /** Device devId of home gid joins (groupDevStatus 1) or leaves (0) the sync group groupId. */
    void updateDeviceSyncControlGroup(long gid, String devId, long groupId, long groupDevStatus, Business.ResultListener<Boolean> listener);

    /** The device's switch data points that can join a multi-control group, with their names. */
    void getDeviceSupportMultiControlDps(String devId, Business.ResultListener<ControlDeviceDpBean> listener);

    /** The product ids of Bluetooth (BLE) devices that multi-control leaves out. */
    void getPidListOfSupportBLE1(Business.ResultListener<java.util.List<String>> listener);
}
