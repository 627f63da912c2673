/*
 * Bridges device and group data to per-item OperateAndStatusManager instances and to the
 * IAppTorleVoPlugin parser store. update creates one manager per device or group key in a
 * concurrent map, publishDps looks up that manager to send data, and the remove, client-lost,
 * logout and destroy paths destroy managers and drop them from both the map and the plugin. Group
 * and device deletion is handed to separate removal managers, and dismissGroup picks a mesh or
 * ordinary group instance before calling onGroupDissolved. The constructor must obtain the plugin,
 * since every parser call uses mPlugin without a null check.
 */
package com.calverex.smart.commonbiz;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.a_2;
import androidx.emoji2.text.e_2;

import com.tencent.liteav.beauty.g_2;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.api.OnDeviceStatusListener;
import com.calverex.smart.commonbiz.api.OnGroupStatusListener;
import com.calverex.smart.commonbiz.api.callback.IDeviceRemovedResultCallback;
import com.calverex.smart.commonbiz.api.callback.ISingleDeviceRemoveResultCallback;
import com.calverex.smart.commonbiz.api.infrared.IInfraredSubDevDisplayManager;
import com.calverex.smart.commonbiz.api.ipc.IIPCSubDevDisplayManager;
import com.calverex.smart.commonbiz.bean.DeviceRemovedBean;
import com.calverex.smart.commonbiz.bean.IClientParseBean;
import com.calverex.smart.commonbiz.manager.DeviceTool;
import com.calverex.smart.commonbiz.manager.GroupTool;
import com.calverex.smart.commonbiz.manager.IpcSubDevDisplayManagerImpl;
import com.calverex.smart.commonbiz.manager.OperateAndStatusManager;
import com.calverex.smart.commonbiz.manager.infrared.InfraredSubDevDisplayManagerImpl;
import com.calverex.smart.commonbiz.manager.remove.DeviceRemoveManager;
import com.calverex.smart.commonbiz.manager.remove.GroupRemoveManager;
import com.calverex.smart.commonbiz.manager.remove.MultiRemoveManager;
import com.calverex.smart.commonbiz.utils.DeviceCoreProxy;
import com.calverex.smart.commonbiz.utils.ParseUtils;
import com.calverex.smart.dp.parser.api.IDeviceTorleVo;
import com.calverex.smart.interior.api.IAppTorleVoPlugin;
import com.calverex.smart.interior.api.IThingHardwarePlugin;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.thingmodule_annotation.ThingService;

import app.text.LogUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@ThingService("com.calverex.smart.commonbiz.api.AbsDeviceService")
public class DeviceServiceImpl extends AbsDeviceMonitorService {

    private static final String TAG = "DeviceServiceImpl";
    private final IAppTorleVoPlugin mPlugin;
    /**
     * Keys come from DeviceTool.generateKey or GroupTool.generateKey. ConcurrentHashMap rejects
     * null keys, so the lookup paths guard against a null devId first.
     */
    private Map<String, OperateAndStatusManager> mOperateAndStatusManager = new ConcurrentHashMap<>();
    /**
     * Fallback callback for publishDps when the caller passes none, so a publish without a
     * callback still has its result logged.
     */
    private final IResultCallback mIResultCallback = new IResultCallback() {
        @Override
        public void onError(String code, String error) {
            e_2.w("", code, error, TAG);
        }

        @Override
        public void onSuccess() {
            L.e(TAG, "onSuccess");
        }
    };
    private DeviceTool mDeviceTool = new DeviceTool();
    private GroupTool mGroupTool = new GroupTool();

    private final IInfraredSubDevDisplayManager mInfraredSubDevDisplayManager = new InfraredSubDevDisplayManagerImpl();
    private final IIPCSubDevDisplayManager mIpcSubDevDisplayManager = new IpcSubDevDisplayManagerImpl();
    private final GroupRemoveManager mGroupRemoveManager = new GroupRemoveManager();
    private final DeviceRemoveManager mDeviceRemoveManager = new DeviceRemoveManager();

    /**
     * Obtains the plugin once; all parser lookups, updates and removals go through this reference.
     */
    public DeviceServiceImpl() {
        mPlugin = PluginManager.service(IAppTorleVoPlugin.class);
    }

    @Override
    public void notifyRelationChanged(long groupId) {
        // Both removal managers are told, so pending group and device removals each see the new
        // relation for this group id.
        mDeviceRemoveManager.notifyRelationChanged(groupId);
        mGroupRemoveManager.notifyRelationChanged(groupId);
    }

    @Nullable
    @Override
    public IClientParseBean getDeviceParse(String devId) {
        return null;
    }

    @Override
    public IClientParseBean getDeviceParse(long groupId) {
        return null;
    }

    @Nullable
    @Override
    public IDeviceTorleVo getParser(String devId) {
        return mPlugin.getParser(devId);
    }

    /**
     * A non-null bean is routed through update, which registers its manager and refreshes the
     * plugin; the caller gets null in both branches.
     */
    @Nullable
    @Override
    public IClientParseBean updateDeviceParseData(DeviceBean deviceBean) {
        if (deviceBean == null) {
            return null;
        }
        update(deviceBean);
        return null;
    }

    @Nullable
    @Override
    public IClientParseBean updateGroupParseData(GroupBean groupBean) {
        if (groupBean == null) {
            return null;
        }
        update(groupBean);
        return null;
    }

    @Override
    public void removeDeviceParseData(String devId) {
        // Rejects both null and "" before touching the map, which would throw on a null key.
        if (TextUtils.isEmpty(devId)) {
            L.w(TAG, "Sorry, not allowed devId=null here{removeDeviceParseData}.");
            return;
        }
        mPlugin.remove(devId);
        mDeviceTool.removeDevListener(devId);
        // Looks up by the raw devId, so it finds a manager only when the key generated for the
        // device in update equals its devId.
        OperateAndStatusManager manager = mOperateAndStatusManager.remove(devId);
        if (manager != null) {
            manager.onDestroy();
        }
    }

    @Override
    public void removeGroupParseData(long groupId) {
        // Ids of zero or below are rejected, so the loop in clearCacheWhenClientLose can pass any
        // stored id here.
        if (groupId <= 0) {
            L.w(TAG, "Sorry, not allowed groupId=0 here{removeGroupParseData}.");
            return;
        }
        // The plugin stores groups under the decimal id, e.g. 42 becomes "42", while the manager
        // map uses GroupTool.generateKey(42).
        mPlugin.remove(String.valueOf(groupId));
        String key = GroupTool.generateKey(groupId);
        OperateAndStatusManager manager = mOperateAndStatusManager.remove(key);
        if (manager != null) {
            manager.onDestroy();
        }
    }

    @NonNull
    @Override
    public IDeviceTorleVo update(@NonNull DeviceBean deviceBean) {
        String key = mDeviceTool.generateKey(deviceBean);
        // A manager is created only the first time a key is seen; later updates of the same device
        // leave the existing manager unchanged and only refresh the plugin.
        if (null == mOperateAndStatusManager.get(key)) {
            mOperateAndStatusManager.put(key, mDeviceTool.generateManager(deviceBean));
        }

        return mPlugin.update(deviceBean);
    }

    @NonNull
    @Override
    public IDeviceTorleVo update(@NonNull GroupBean groupBean) {
        String key = mGroupTool.generateKey(groupBean);
        // Unlike the device path, an existing group manager is refreshed with the group id as a
        // string.
        OperateAndStatusManager manager = mOperateAndStatusManager.get(key);
        if (null == manager) {
            mOperateAndStatusManager.put(key, mGroupTool.generateManager(groupBean));
        } else {
            manager.updateData(String.valueOf(groupBean.getId()));
        }

        return mPlugin.update(groupBean);
    }

    @Override
    public void clearCache() {
        // Each manager is destroyed before the map is cleared, so none keeps running after it is
        // dropped.
        Collection<OperateAndStatusManager> values = mOperateAndStatusManager.values();
        for (OperateAndStatusManager manager : values) {
            manager.onDestroy();
        }
        mOperateAndStatusManager.clear();
        mDeviceTool.onDestroy();
        // Hardware devices are deleted only when the hardware plugin is registered; otherwise this
        // step is skipped.
        IThingHardwarePlugin plugin = PluginManager.service(IThingHardwarePlugin.class);
        if (null != plugin) {
            plugin.getHardwareInstance().deleteAllDev();
        }
    }

    /**
     * Both lists must be non-null, since the loops iterate them directly; null entries inside them
     * are logged and skipped.
     */
    @Override
    public void clearCacheWhenClientLose(List<String> devIds, List<Long> groupIds) {
        for (String devId : devIds) {
            if (null != devId) {
                removeDeviceParseData(devId);
            } else {
                L.w(TAG,
                        "Sorry, not allowed devId=null here{clearCacheWhenClientLose}.");
            }
        }
        for (Long groupId : groupIds) {
            if (null != groupId) {
                removeGroupParseData(groupId);
            } else {
                L.w(TAG,
                        "Sorry, not allowed groupId=null here{clearCacheWhenClientLose}.");
            }
        }
    }

    @Override
    public IInfraredSubDevDisplayManager getInfraredSubDevShownManager() {
        return mInfraredSubDevDisplayManager;
    }

    @Override
    public IIPCSubDevDisplayManager getIpcSubDevDisplayManager() {
        return mIpcSubDevDisplayManager;
    }

    @Override
    public void removeGroup(String groupId, IResultCallback callback) {
        mGroupRemoveManager.removeGroup(groupId, callback);
    }

    @Override
    public void removeDevice(String devId, ISingleDeviceRemoveResultCallback callback) {
        mDeviceRemoveManager.removeDevice(devId, callback);
    }

    @Override
    public void removeDeviceAndGroup(List<DeviceRemovedBean> deviceRemovedBean,
                                     IDeviceRemovedResultCallback callback) {
        MultiRemoveManager.getInstance().multiRemove(deviceRemovedBean, callback);
    }

    /**
     * Each early return below leaves callback uncalled, so a caller waiting on it gets no result
     * for an empty id, an id that does not parse, or an unknown group.
     */
    @Override
    public void dismissGroup(String groupId, final IResultCallback callback) {

        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        // A non-numeric id such as "abc" parses to the default 0L and is rejected by the next
        // check.
        final long sGroupId = ParseUtils.parse2Long(groupId, 0L);
        if (0L == sGroupId) {
            return;
        }

        IThingGroup thingGroup;
        GroupBean groupBean = g_2.d(sGroupId);
        if (groupBean == null) {
            return;
        }
        // Type 1 with a mesh id is a mesh group: it becomes a sig mesh group when a sig mesh bean
        // exists for that mesh id, otherwise a blue mesh group; every other group uses the
        // ordinary instance.
        if (!TextUtils.isEmpty(groupBean.getMeshId()) && 1 == groupBean.getType()) {
            if (DeviceCoreProxy.getSigMeshInstance().getSigMeshBean(groupBean.getMeshId()) != null) {
                thingGroup = DeviceCoreProxy.newSigMeshGroupInstance(sGroupId);
            } else {
                thingGroup = DeviceCoreProxy.newBlueMeshGroupInstance(sGroupId);
            }
        } else {
            thingGroup = DeviceCoreProxy.newGroupInstance(sGroupId);
        }

        if (null != thingGroup) {
            thingGroup.dismissGroup(new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMessage);
                    }
                }

                @Override
                public void onSuccess() {
                    // Local group state is cleaned up through onGroupDissolved before the caller
                    // hears of success.
                    onGroupDissolved(sGroupId);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        }
    }

    @Override
    public void publishDps(long groupId, String dps, IResultCallback callback) {
        L.d(TAG, a_2.p("publish dps:", groupId, " === ", dps));
        String key = GroupTool.generateKey(groupId);
        // With no manager for the group key, nothing is published and neither callback is invoked.
        OperateAndStatusManager manager = mOperateAndStatusManager.get(key);
        if (null != manager) {
            if (null != callback) {
                manager.publishDps(dps, callback);
            } else {
                manager.publishDps(dps, mIResultCallback);
            }
        }
    }

    @Override
    public void publishDps(String devId, String dps, IResultCallback callback) {
        LogUtils.logDebugConcat("publish dps:", devId, " === ", dps, TAG);
        // This guard keeps a null devId from reaching the concurrent map lookup, which would
        // throw.
        if (null == devId) {
            L.w(TAG, "Sorry, not allowed devId=null here{publishDps}.");
            return;
        }
        OperateAndStatusManager manager = mOperateAndStatusManager.get(devId);
        if (null != manager) {
            if (null != callback) {
                manager.publishDps(dps, callback);
            } else {
                manager.publishDps(dps, mIResultCallback);
            }
        }
    }

    @Override
    public void registerClientStatusListener(OnDeviceStatusListener onDeviceStatusListener, OnGroupStatusListener onGroupStatusListener) {
        mDeviceTool.registerClientStatusListener(onDeviceStatusListener);
        mGroupTool.registerClientStatusListener(onGroupStatusListener);
    }

    @Override
    public void unregisterClientStatusListener(OnDeviceStatusListener onDeviceStatusListener, OnGroupStatusListener onGroupStatusListener) {
        mDeviceTool.unregisterClientStatusListener(onDeviceStatusListener);
        mGroupTool.unregisterClientStatusListener(onGroupStatusListener);
    }

    @Override
    public void onLogout() {
        // Logout also empties the infrared settings memory cache, which clearCache leaves alone.
        clearCache();
        mInfraredSubDevDisplayManager.clearSettingsMemoryCache();
    }

    @Override
    public void onDeviceRemoved(String devId) {
        // Only null is rejected here, so an empty devId still goes through the superclass and the
        // plugin removal.
        if (devId == null) {
            L.w(TAG, "Sorry, not allowed devId=null here{onDeviceRemoved}.");
            return;
        }
        // The superclass handles the removal first; the rest repeats the teardown of
        // removeDeviceParseData.
        super.onDeviceRemoved(devId);
        mPlugin.remove(devId);
        mDeviceTool.removeDevListener(devId);
        OperateAndStatusManager manager = mOperateAndStatusManager.remove(devId);
        if (manager != null) {
            manager.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        clearCache();
    }
}
