package com.calverex.smart.businessinject.api.cache;

import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

/** The devices and groups the SDK holds, and the control of one device. */
public interface IThingDeviceCoreCache {
    DeviceBean getDeviceBean(String devId);

    GroupBean getGroupBean(long groupId);

    IThingDevice getThingDevice(String devId);

    /** The group's member devices that are held; null when the group is unknown. */
    java.util.List<DeviceBean> getGroupDeviceList(long groupId);

    /** Control of the group (its data points, its removal). */
    com.calverex.smart.sdk.api.IThingGroup getThingGroup(long groupId);

    /** Control of a SIG mesh group (group type 3). */
    com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup newSigMeshGroupInstance(long groupId);

    /** The product of that id as a held device carries it; null when no held device is of that product. */
    com.calverex.smart.sdk.bean.ProductBean getProductBean(String productId);

    /** The product's standard functions, or null when none are known. */
    com.calverex.smart.sdk.bean.ProductStandardConfig getStandardProductConfig(String productId);
}
