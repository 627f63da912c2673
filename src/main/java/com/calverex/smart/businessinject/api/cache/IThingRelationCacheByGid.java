package com.calverex.smart.businessinject.api.cache;

import com.calverex.smart.businessinject.api.bean.SubSpaceBean;
import com.calverex.smart.sdk.bean.BlueMeshBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

/** What the SDK holds per space (gid: a home id): its devices, meshes and the rooms below it. */
public interface IThingRelationCacheByGid {
    /** The devices of the space; empty when the space is not held. */
    List<DeviceBean> getDeviceListByGid(long gid);

    /** The devices of the space that were shared with this account. */
    List<DeviceBean> getShareDeviceList(long gid);

    /** The Bluetooth meshes of the space. */
    List<BlueMeshBean> getMeshListByGid(long gid);

    /** The room the device is in, or null; gid 0 means any space. */
    SubSpaceBean getSubSpaceByDevice(long gid, String devId);

    /** The room the group is in, or null; gid 0 means any space. */
    SubSpaceBean getSubSpaceByGroup(long gid, long groupId);

    boolean hasSpaceByGid(long gid);
}
