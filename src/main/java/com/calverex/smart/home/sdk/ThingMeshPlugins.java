package com.calverex.smart.home.sdk;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.api.bluemesh.IBlueMeshManager;
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager;

import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.interior.api.IThingBlueMeshPlugin;
import com.calverex.smart.interior.api.IThingGroupPlugin;
import com.calverex.smart.interior.device.IThingGroupCacheManager;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/** The group and Bluetooth mesh plugins, as PluginManager hands them out. */
public final class ThingMeshPlugins {
    private ThingMeshPlugins() {
    }

    /** Groups through the cloud and the SDK's home data. */
    public static final class GroupPlugin implements IThingGroupPlugin, IThingGroupCacheManager {
        @Override
        public IThingGroup newGroupInstance(long groupId) {
            return ThingHomeSdk.newGroupInstance(groupId);
        }

        @Override
        public IThingGroupCacheManager getGroupCacheInstance() {
            return this;
        }

        @Override
        public GroupBean getGroupBean(long groupId) {
            return ThingHomeSdk.getDataInstance().getGroupBean(groupId);
        }

        @Override
        public List<DeviceBean> getDeviceBeanList(long groupId) {
            GroupBean group = getGroupBean(groupId);
            if (group == null) return null;
            List<DeviceBean> devices = new ArrayList<>();
            if (group.getDevIds() != null) {
                for (String devId : group.getDevIds()) {
                    DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
                    if (device != null) devices.add(device);
                }
            }
            return devices;
        }
    }

    /** Bluetooth mesh networks: none is reachable here, so sending fails with that reason and nothing reports. */
    public static final class BlueMeshPlugin implements IThingBlueMeshPlugin {
        @Override
        public IThingBlueMeshDevice newBlueMeshDeviceInstance(String meshId) {
            return new UnreachableMesh(meshId);
        }

        @Override
        public IThingBlueMeshDevice newSigMeshDeviceInstance(String meshId) {
            return new UnreachableMesh(meshId);
        }

        /** The homes' classic mesh networks as the SDK's home data holds them. */
        @Override
        public IBlueMeshManager getMeshInstance() {
            return new IBlueMeshManager() {
                @Override
                public void requestMeshList(long homeId, com.calverex.smart.sdk.api.bluemesh.IRequestMeshListCallback callback) {
                    HomeBean home = ThingHomeSdk.getDataInstance().getHomeBean(homeId);
                    if (home == null) {
                        callback.onError("HOME_NOT_EXIST", "home " + homeId + " is not known");
                        return;
                    }
                    callback.onSuccess(home.getMeshList() == null ? new ArrayList<>() : new ArrayList<>(home.getMeshList()));
                }

                @Override
                public com.calverex.smart.sdk.bean.BlueMeshBean getBlueMeshBean(String meshId) {
                    return ((ThingHomeDataCache) ThingHomeSdk.getDataInstance()).getBlueMeshBean(meshId);
                }
            };
        }

        @Override
        public ISigMeshManager getSigMeshInstance() {
            return ThingHomeSdk.getSigMeshInstance();
        }

        /** No mesh node is reachable here, so none has reported data points. */
        @Override
        public com.calverex.smart.sdk.api.bluemesh.IMeshStatusManager getMeshStatusInstance() {
            return (meshId, nodeId) -> null;
        }

        @Override
        public com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup newBlueMeshGroupInstance(long groupId) {
            return new UnreachableMeshGroup(groupId);
        }

        @Override
        public com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup newSigMeshGroupInstance(long groupId) {
            return new UnreachableMeshGroup(groupId);
        }

        /** The control of a mesh device: nothing is asked of it here but that it is one. */
        @Override
        public com.calverex.smart.android.blemesh.IMeshCommonControl getMeshControl(String devId) {
            return new com.calverex.smart.android.blemesh.IMeshCommonControl() {
            };
        }
    }

    private static final class UnreachableMesh implements IThingBlueMeshDevice {
        private final String mMeshId;
        private IThingBlueDeviceListener mListener;
        private com.calverex.smart.sdk.api.bluemesh.IMeshDevListener mMeshListener;

        UnreachableMesh(String meshId) {
            mMeshId = meshId;
        }

        private void unreachable(IResultCallback callback) {
            if (callback != null) callback.onError("MESH_UNREACHABLE", "mesh " + mMeshId + " can't be reached");
        }

        @Override
        public void publishDps(String nodeId, String pcc, String dps, IResultCallback callback) {
            unreachable(callback);
        }

        @Override
        public void multicastDps(String localId, String category, String dps, IResultCallback callback) {
            unreachable(callback);
        }

        @Override
        public void addGroup(String name, String vendorId, String localId,
                             com.calverex.smart.sdk.api.bluemesh.IAddGroupCallback callback) {
            if (callback != null) callback.onError("MESH_UNREACHABLE", "mesh " + mMeshId + " can't be reached");
        }

        @Override
        public void registerMeshDevListener(IThingBlueDeviceListener listener) {
            mListener = listener;
        }

        @Override
        public void registerMeshDevListener(com.calverex.smart.sdk.api.bluemesh.IMeshDevListener listener) {
            mMeshListener = listener;
        }

        @Override
        public void unRegisterMeshDevListener() {
            mListener = null;
            mMeshListener = null;
        }

        @Override
        public DeviceBean getMeshSubDevBeanByNodeId(String nodeId) {
            for (DeviceBean device : ThingHomeSdk.getDataInstance().getMeshDeviceList(mMeshId)) {
                if (nodeId != null && nodeId.equals(device.getNodeId())) return device;
            }
            return null;
        }

        @Override
        public void queryAllOnLineStatusByLocal(IResultCallback callback) {
            unreachable(callback);
        }

        @Override
        public void onDestroy() {
            unRegisterMeshDevListener();
        }

        /** A node's name is kept by the cloud, not in the node, so the rename goes through it. */
        @Override
        public void renameMeshSubDev(String devId, String name, IResultCallback callback) {
            ThingHomeSdk.newDeviceInstance(devId).renameDevice(name, callback);
        }
    }

    /**
     * A group of a mesh that can't be reached: members can't be written into the nodes nor data
     * points multicast; removing the group goes through the cloud.
     */
    private static final class UnreachableMeshGroup implements com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup {
        private final long mGroupId;
        private final IThingGroup mCloudGroup;

        UnreachableMeshGroup(long groupId) {
            mGroupId = groupId;
            mCloudGroup = ThingHomeSdk.newGroupInstance(groupId);
        }

        private void unreachable(IResultCallback callback) {
            if (callback != null) callback.onError("MESH_UNREACHABLE", "the mesh of group " + mGroupId + " can't be reached");
        }

        @Override
        public void publishDps(String dps, IResultCallback callback) {
            unreachable(callback);
        }

        @Override
        public void addDevice(String devId, IResultCallback callback) {
            unreachable(callback);
        }

        @Override
        public void removeDevice(String devId, IResultCallback callback) {
            unreachable(callback);
        }

        @Override
        public void registerGroupListener(com.calverex.smart.sdk.api.IGroupListener listener) {
            mCloudGroup.registerGroupListener(listener);
        }

        @Override
        public void unRegisterGroupListener() {
            mCloudGroup.unRegisterGroupListener();
        }

        @Override
        public void dismissGroup(IResultCallback callback) {
            mCloudGroup.dismissGroup(callback);
        }

        /** The name is kept by the cloud, so the rename goes through it. */
        @Override
        public void renameGroup(String name, IResultCallback callback) {
            mCloudGroup.renameGroup(name, callback);
        }

        @Override
        public void onDestroy() {
            mCloudGroup.onDestroy();
        }
    }
}
