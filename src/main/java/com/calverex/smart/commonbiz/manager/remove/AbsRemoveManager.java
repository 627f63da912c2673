/*
 * Base for device removal managers. Subclasses supply device and group removal and may override
 * the two Bluetooth capability checks, which default to false. They can use helpers that obtain
 * SIG mesh data and Bluetooth mesh or SIG mesh device and group handles from DeviceCoreProxy. The
 * home id in gid is set through notifyRelationChanged for subclasses to read while removing.
 */
package com.calverex.smart.commonbiz.manager.remove;

import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup;
import com.calverex.smart.commonbiz.api.callback.ISingleDeviceRemoveResultCallback;
import com.calverex.smart.commonbiz.utils.DeviceCoreProxy;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager;
import com.calverex.smart.sdk.bean.SigMeshBean;

public abstract class AbsRemoveManager {

    /**
     * gid
     */
    public long gid;

    public abstract void removeDevice(String devId, final ISingleDeviceRemoveResultCallback callback);

    public abstract void removeGroup(String devId, final IResultCallback callback);

    public boolean hasBtBleCapability(String devId) {
        return false;
    }

    public boolean hasBleLinkCapability(String devId) {
        return false;
    }

    /**
     * Returns null when no SIG mesh manager is available, before any lookup by meshId.
     */
    public SigMeshBean getSigMeshBean(String meshId) {
        ISigMeshManager sigMeshManager = DeviceCoreProxy.getSigMeshInstance();
        if (sigMeshManager == null) {
            return null;
        }
        return sigMeshManager.getSigMeshBean(meshId);
    }

    public IThingBlueMeshDevice getBlueMeshDeviceInstance(String devID) {
        return DeviceCoreProxy.newBlueMeshDeviceInstance(devID);
    }

    public IThingBlueMeshGroup getBlueMeshGroupInstance(long groupId) {
        return DeviceCoreProxy.newBlueMeshGroupInstance(groupId);
    }

    public IThingBlueMeshDevice getSigMeshDeviceInstance(String devID) {
        return DeviceCoreProxy.newSigMeshDeviceInstance(devID);
    }

    public IThingBlueMeshGroup getSigMeshGroupInstance(long groupId) {
        return DeviceCoreProxy.newSigMeshGroupInstance(groupId);
    }

    public void notifyRelationChanged(long gid) {
        this.gid = gid;
    }
}
