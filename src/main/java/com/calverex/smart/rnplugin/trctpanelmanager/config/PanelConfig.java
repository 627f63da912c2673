/*
 * Holds the panel identity built through Builder, either a device id or a group id, plus
 * virtual-device, share and create-time flags. getPanelType classifies the panel on first call by
 * looking up the group or device bean and caches the result.
 */
package com.calverex.smart.rnplugin.trctpanelmanager.config;

import android.text.TextUtils;

import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

public class PanelConfig {
    private String mDeviceID;
    private long mGroupID;
    private boolean mIsVDevice;
    private boolean mIsShareData;
    private long mCreateTime;

    /**
     * null means the type is not yet computed; once set it is never recomputed, even if the cached
     * beans change.
     */
    private Integer mType;

    public int getPanelType() {
        if (mType == null) {
            mType = 0;
            // Only a positive group id selects the group branch; the Builder default of -1 sends a
            // config without a group id to the device lookup.
            if (mGroupID > 0) {
                GroupBean groupBean = InnerDeviceCoreProxy.getGroupBean(mGroupID);
                // 2: sig mesh group, 3: group
                mType = groupBean != null && !TextUtils.isEmpty(groupBean.getMeshId()) && ((groupBean.getGroupType() == 1) || isSigMeshLegacyGroup(groupBean)) ? 2 : 3;


            } else {
                DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDeviceID);
                // 1: sig mesh device, 4: device
                mType = deviceBean != null && deviceBean.isBleMesh() && !TextUtils.isEmpty(deviceBean.getMeshId()) && !TextUtils.isEmpty(deviceBean.getNodeId()) ? 1 : 4;
            }
        }
        return mType;
    }


    /**
     * Private, so instances come only from Builder.build.
     */
    private PanelConfig(String devId, long groupId, boolean isVDevice, boolean isShareData, long createTime) {
        this.mDeviceID = devId;
        this.mGroupID = groupId;
        this.mIsVDevice = isVDevice;
        this.mIsShareData = isShareData;
        this.mCreateTime = createTime;
    }

    public long getCreateTIme() {
        return mCreateTime;
    }

    public String getDeviceID() {
        return mDeviceID;
    }

    public long getGroupID() {
        return mGroupID;
    }

    public boolean isShareData() {
        return mIsShareData;
    }

    public boolean isVDevice() {
        return mIsVDevice;
    }

    /**
     * A legacy sig mesh group is group type 3 that is not standard.
     */
    private boolean isSigMeshLegacyGroup(GroupBean srcBean) {
        return srcBean.getGroupType() == 3 && !srcBean.isStandard();
    }

    public static class Builder{
        public String mDeviceID;
        /**
         * -1 marks "no group", which getPanelType treats as a device panel.
         */
        public long mGroupID = -1;
        public boolean mIsVDevice;
        public boolean mIsShareData;
        public long mCreateTime = 0;

        public Builder setDeviceID(String devId) {
            this.mDeviceID = devId;
            return this;
        }

        public Builder setGroupID(long groupId) {
            this.mGroupID = groupId;
            return this;
        }

        public Builder setIsVDevice(boolean isVDevice) {
            this.mIsVDevice = isVDevice;
            return this;
        }

        public Builder setIsShareData(boolean isShareData) {
            this.mIsShareData = isShareData;
            return this;
        }

        public Builder setCreateTime(long createTime) {
            this.mCreateTime = createTime;
            return this;
        }

        /**
         * Copies the current builder fields; no field is checked, so a null device id is passed on
         * as is.
         */
        public PanelConfig build() {
            return new PanelConfig(mDeviceID, mGroupID, mIsVDevice, mIsShareData, mCreateTime);
        }
    }
}
