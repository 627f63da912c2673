/*
 * Keeps one classic Bluetooth mesh of the current home active and passes its events on to
 * per-device listeners. When no mesh is set, startClient picks the first mesh of the current home
 * and sets it up through initMesh. After a one-second delay it starts the SDK client with a
 * two-minute search window. The inner mesh listener maps node ids to device beans and forwards
 * each update to the listener registered for that device id. onDestroy releases the mesh and stops
 * the client but keeps the listener map, so device listeners survive a home change.
 */
package com.calverex.smart.bluemesh.manager;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.liteav.beauty.g_2;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.bluemesh.R;
import com.calverex.smart.bluemesh.util.PermissionUtil;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.interior.api.IThingBlueMeshPlugin;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.bluemesh.IMeshDevListener;
import com.calverex.smart.sdk.api.cache.IThingCachePlugin;
import com.calverex.smart.sdk.bean.BlueMeshBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.stencil.app.GlobalConfig;
import com.calverex.stencil.manager.FamilyManager;

import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MeshClientManager {
    public static final String TAG = "MeshClientManager";
    /**
     * Per-mesh device object created in initMesh; onDestroy does not clear it.
     */
    private IThingBlueMeshDevice mThingBlueMesh;
    /**
     * The mesh currently set up. Null means none, which makes startClient pick one and makes dp
     * updates be dropped.
     */
    private BlueMeshBean mBlueMeshBean;
    /**
     * One listener per device id; registering again for the same id replaces the earlier one.
     */
    private Map<String, IDevListener> mListenerMap = new HashMap<>();
    /**
     * Built with no looper argument, so it posts to the looper of the thread that creates the
     * singleton.
     */
    private Handler mHandler = new Handler();
    /**
     * 120 000 ms, the two-minute search window passed to the SDK client.
     */
    private static final long BLE_SEARCH_TIME = 1000 * 120;
    private static final long HANDLER_DELAY_MILLIS = 1000L;
    private IMeshDevListener iMeshDevListener = new IMeshDevListener() {
        @Override
        public void onDevInfoUpdate(String devId) {
            g_2.v("onDevInfoUpdate:", devId, TAG);
            IDevListener listener = mListenerMap.get(devId);
            if (listener != null) {
                listener.onDevInfoUpdate(devId);
            }

        }

        @Override
        public void onDpUpdate(String node, String dps, boolean biggerwindow) {
            if (mBlueMeshBean == null) {
                return;
            }

            // Dp updates arrive by mesh node id, and the bean gives the device id that the
            // listeners are keyed by.
            DeviceBean subBean = mThingBlueMesh.getMeshSubDevBeanByNodeId(node);
            if (subBean != null) {
                IDevListener listener = mListenerMap.get(subBean.getDevId());
                if (listener != null) {
                    listener.onDpUpdate(subBean.getDevId(), dps);
                }
            }
        }

        @Override
        public void onRemoved(String devId) {
            g_2.v("onRemoved:", devId, TAG);
            IDevListener listener = mListenerMap.get(devId);
            if (listener != null) {
                listener.onRemoved(devId);
            }
        }

        @Override
        public void onStatusChanged(List<String> onlineList, List<String> offlineList, String meshId) {
            if (onlineList != null) {
                L.d(TAG, new StringBuilder("onStatusChanged  onLine:").append(onlineList.toString()).toString());
            }
            if (offlineList != null) {
                L.d(TAG, new StringBuilder("onStatusChanged  offline:").append(offlineList.toString()).toString());
            }

            // Both lists are handled alike: the status sent is the bean's own online flag, not the
            // list the node came in.
            if (onlineList != null) {
                for (String subBean : onlineList) {
                    DeviceBean deviceBean = mThingBlueMesh.getMeshSubDevBeanByNodeId(subBean);
                    if (deviceBean != null) {
                        notifyDeviceStatusChange(deviceBean, deviceBean.getIsOnline());
                    }
                }
            }

            if (offlineList != null) {
                for (String subBean : offlineList) {
                    DeviceBean deviceBean = mThingBlueMesh.getMeshSubDevBeanByNodeId(subBean);
                    if (deviceBean != null) {
                        notifyDeviceStatusChange(deviceBean, deviceBean.getIsOnline());
                    }
                }
            }
        }

        @Override
        public void onNetworkStatusChanged(String s, boolean b) {

        }

        @Override
        public void onRawDataUpdate(byte[] bytes) {

        }
    };


    /**
     * Collects the mesh beans that the cache relates to a home. Mesh ids with no bean are skipped.
     * A missing plugin or id set gives an empty list, never null, and the order follows the set's
     * iteration.
     */
    private List<BlueMeshBean> getMeshList(long homeId) {
        List<BlueMeshBean> blueMeshList = new ArrayList<>();
        IThingCachePlugin cachePlugin = PluginManager.service(IThingCachePlugin.class);
        if (null != cachePlugin) {
            Set<String> meshIdSet = cachePlugin.getCacheManager().relation().get(22, String.valueOf(homeId), 6);
            IThingBlueMeshPlugin pluginBlueMesh = PluginManager.service(IThingBlueMeshPlugin.class);
            if (null != pluginBlueMesh && null != meshIdSet) {
                for (String meshId : meshIdSet) {
                    BlueMeshBean blueMeshBean = pluginBlueMesh.getMeshInstance().getBlueMeshBean(meshId);
                    if (null != blueMeshBean) {
                        blueMeshList.add(blueMeshBean);
                    }
                }
            }
        }
        return blueMeshList;
    }


    /**
     * For a mesh-wifi device, the device's own listener gets the passed flag. Then every
     * sub-device of the current mesh is refreshed with its own online flag. Other devices notify
     * only their own listener.
     */
    private void notifyDeviceStatusChange(DeviceBean deviceBean, boolean isOnLine) {
        if (deviceBean.isBleMeshWifi()) {
            IDevListener listener = mListenerMap.get(deviceBean.getDevId());
            if (listener != null) {
                listener.onStatusChanged(deviceBean.getDevId(), isOnLine);
            }

            if (mBlueMeshBean != null) {
                List<DeviceBean> subDeviceBeans = ThingHomeSdk.getDataInstance().getSubDeviceBean(mBlueMeshBean.getMeshId());
                for (DeviceBean subDeviceBean : subDeviceBeans) {
                    IDevListener subListener = mListenerMap.get(subDeviceBean.getDevId());
                    if (subListener != null) {
                        subListener.onStatusChanged(subDeviceBean.getDevId(), subDeviceBean.getIsOnline());
                    }
                }
            }
        } else {
            IDevListener listener = mListenerMap.get(deviceBean.getDevId());
            if (listener != null) {
                listener.onStatusChanged(deviceBean.getDevId(), isOnLine);
            }
        }
    }

    public static class ViewHolder {
        private static MeshClientManager instance = new MeshClientManager();

        private ViewHolder() {}
    }

    public static MeshClientManager getInstance() {
        return MeshClientManager.ViewHolder.instance;
    }

    /**
     * Switches to a new mesh, and the current one is destroyed only when a bean is given. A null
     * bean, or one with an empty mesh id, returns early. For example, a bean with an empty id
     * still destroys the current mesh first and leaves none set.
     */
    public void initMesh(BlueMeshBean bean) {
        L.d(TAG, "initMesh");
        if (mBlueMeshBean != null && bean != null) {
            onDestroy();
        }

        if (bean == null || TextUtils.isEmpty(bean.getMeshId())) {
            return;
        }
        mBlueMeshBean = bean;
        mThingBlueMesh = ThingHomeSdk.newBlueMeshDeviceInstance(bean.getMeshId());
        mThingBlueMesh.registerMeshDevListener(iMeshDevListener);
        ThingHomeSdk.getThingBlueMeshClient().initMesh(mBlueMeshBean.getMeshId(), GlobalConfig.DEBUG);
    }

    /**
     * The mesh id is read before mBlueMeshBean is cleared because destroyMesh needs it. Removing
     * the handler callbacks cancels any delayed startClient runnable, so it cannot run against the
     * cleared mesh.
     */
    public void onDestroy() {
        if (mBlueMeshBean != null) {
            ThingHomeSdk.getThingBlueMeshClient().destroyMesh(mBlueMeshBean.getMeshId());
        }
        if (mThingBlueMesh != null) {
            mThingBlueMesh.unRegisterMeshDevListener();
            mThingBlueMesh.onDestroy();
        }
        mBlueMeshBean = null;
        mHandler.removeCallbacksAndMessages(null);
        stopClient();
    }

    public void registerMeshDevListener(String devId, IDevListener listener) {
        mListenerMap.put(devId, listener);
    }

    /**
     * Removes the entry only when the given listener equals the stored one. An old owner that
     * unregisters after a newer one has registered therefore leaves the newer listener in place.
     */
    public void unregisterMeshDevListener(String devId, IDevListener listener) {
        IDevListener pre = mListenerMap.get(devId);
        if (pre != null && listener.equals(pre)) {
            mListenerMap.remove(devId);
        }
    }

    public void startSearch() {
        ThingHomeSdk.getThingBlueMeshClient().startSearch();
    }

    public void stopSearch() {
        ThingHomeSdk.getThingBlueMeshClient().stopSearch();
    }

    /**
     * Each step returns early unless its check passes. The mesh feature flag resource, the
     * Bluetooth permissions, finding a mesh for the current home and a non-empty device list in
     * that mesh must all pass before the client is started.
     */
    public void startClient() {
        L.e(TAG, "startClient");
        if (!ThingSdk.getApplication().getResources().getBoolean(R.bool.is_need_blemesh_support)) {
            L.e(TAG, "mesh not support");
            return;
        }
        if (!PermissionUtil.checkBlePermission()) {
            AfterMarketUtils.logIntError(new StringBuilder("bluetooth permission not define in SDK "), Build.VERSION.SDK_INT,TAG);
            return;
        }

        if (mBlueMeshBean == null) {
            BlueMeshBean blueMeshBean = null;
            // Home id 0 means there is no current home, so the bean stays null and the method
            // returns below.
            if (FamilyManager.getInstance().getCurrentHomeId() != 0) {
                List<BlueMeshBean> blueMeshList = getMeshList(FamilyManager.getInstance().getCurrentHomeId());
                if (blueMeshList.size() == 0) {
                    L.e(TAG, "blueMeshList is empty");
                    return;
                }
                // Only the first mesh of the home is used; any further ones are ignored.
                blueMeshBean = blueMeshList.get(0);
            }

            if (blueMeshBean == null) {
                L.e(TAG, "blueMeshBean is null");
                return;
            }

            initMesh(blueMeshBean);
        }

        // A mesh with no devices is set up, but its client is not started.
        List<DeviceBean> deviceBeans = ThingHomeSdk.getDataInstance().getMeshDeviceList(mBlueMeshBean.getMeshId());
        if (deviceBeans == null || deviceBeans.isEmpty()) {
            return;
        }

        // Every call posts another runnable; pending ones are removed in onDestroy. The runnable reads
        // mBlueMeshBean when it runs, one second later.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ThingHomeSdk.getThingBlueMeshClient().startClient(mBlueMeshBean, BLE_SEARCH_TIME);
            }
        }, HANDLER_DELAY_MILLIS);
    }

    public void stopClient() {
        ThingHomeSdk.getThingBlueMeshClient().stopClient();
    }

    /**
     * When the SDK client is connected, asks the mesh for all online states from local data and
     * ignores the result callbacks. Otherwise it falls back to startClient, so a refresh also
     * reconnects.
     */
    public void requestMeshStatus() {
        if (ThingHomeSdk.getThingBlueMeshClient().getStatus() == MeshClientStatusEnum.CONNECTED) {
            // If the client is connected but no mesh object exists yet, nothing happens.
            if (mThingBlueMesh != null) {
                mThingBlueMesh.queryAllOnLineStatusByLocal(new IResultCallback() {
                    @Override
                    public void onError(String s, String s1) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }
        } else {
            startClient();
        }
    }
}
