package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

/** What the SDK holds of the homes loaded so far. */
public interface IThingHomeDataManager {
    HomeBean getHomeBean(long homeId);

    DeviceBean getDeviceBean(String devId);

    GroupBean getGroupBean(long groupId);

    /** The product (as a device of it carries) with this product id; null when no loaded device is of it. */
    com.calverex.smart.sdk.bean.ProductBean getProductBean(String productId);

    List<DeviceBean> getHomeDeviceList(long homeId);

    /** The home's groups as loaded (empty when the home isn't). */
    List<GroupBean> getHomeGroupList(long homeId);

    List<RoomBean> getHomeRoomList(long homeId);

    RoomBean getRoomBean(long roomId);

    /** The room the device is in, or null when it is in none. */
    RoomBean getDeviceRoomBean(String devId);

    /** The room the group is in, or null when it is in none. */
    RoomBean getGroupRoomBean(long groupId);

    /** The room of the home (homeId) the device is in, or null when it is in none of that home. */
    RoomBean getRoomBeanByHomeInDevice(long homeId, String devId);

    List<DeviceBean> getRoomDeviceList(long roomId);

    List<GroupBean> getRoomGroupList(long roomId);

    DeviceBean getSubDeviceBeanByNodeId(String parentDevId, String nodeId);

    List<DeviceBean> getSubDeviceBean(String parentDevId);

    /** The devices that are nodes of the mesh (meshId). */
    List<DeviceBean> getMeshDeviceList(String meshId);

    /** Whether the home's detail has been loaded. */
    boolean hasHomeCacheData(long homeId);

    /** The devices shared to the user that came with the home's detail. */
    List<DeviceBean> getHomeShareDeviceList(long homeId);
}
