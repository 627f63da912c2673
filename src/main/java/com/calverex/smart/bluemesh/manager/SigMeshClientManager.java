/*
 * Keeps one shared connection to a single Bluetooth SIG mesh and passes events from that mesh on
 * to listeners registered per device id. initMesh binds a mesh bean and hooks the internal
 * IMeshDevListener to it. startClient checks support and permission, falls back to the first
 * cached mesh of the current home, and starts the SDK client only when that mesh has devices. Mesh
 * callbacks are resolved from node ids to device beans and forwarded to the matching entry in
 * mListenerMap. onDestroy undoes initMesh and stops the client, so the next startClient picks a
 * mesh again.
 */
package com.calverex.smart.bluemesh.manager;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import app.text.LogUtils;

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
import com.calverex.smart.sdk.api.bluemesh.IMeshDevListener;
import com.calverex.smart.sdk.api.cache.IThingCachePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.SigMeshBean;
import com.calverex.stencil.app.GlobalConfig;
import com.calverex.stencil.manager.FamilyManager;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SigMeshClientManager {

    public static final String TAG = "SigMeshClientManager";
    /**
     * 1200 * 100 evaluates to 120000, which fits the two minutes in the trailing comment when read
     * as milliseconds; it is passed to startClient as the search time.
     */
    private static final long BLE_SEARCH_TIME = 1200L * 100;//2min
    private static final long HANDLER_DELAY_MILLIS = 200L;

    /**
     * Holds at most one listener per device id, so registering a second listener for the same id
     * replaces the first.
     */
    private Map<String, IDevListener> mListenerMap = new HashMap<>();
    private IThingBlueMeshDevice mThingSigMesh;
    /**
     * Non-null only between a successful initMesh and the next onDestroy; startClient uses it to
     * decide whether a mesh must be resolved first.
     */
    private SigMeshBean mSigMeshBean;

    private Handler mHandler = new Handler();
    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first getInstance call, so every caller shares one manager.
     */
    public static class ViewHolder {
        private static SigMeshClientManager instance = new SigMeshClientManager();

        private ViewHolder() {}
    }

    public static SigMeshClientManager getInstance() {
        return ViewHolder.instance;
    }

    public void registerMeshDevListener(String devId, IDevListener iDevListener){
        mListenerMap.put(devId, iDevListener);
    }

    /**
     * Removes the entry only if the caller's listener equals the one stored, so a late unregister
     * cannot drop a listener that has since replaced it.
     */
    public void unregisterMeshDevListener(String devId, IDevListener iDevListener){
        IDevListener listener = mListenerMap.get(devId);
        if(listener!=null && iDevListener.equals(listener)){
            mListenerMap.remove(devId);
        }
    }




    /*************************MESH CLIENT *************************/
    public void initMesh(SigMeshBean sigMeshBean, List<SigMeshBean> sigMeshBeanList) {
        L.d(TAG,"initMesh mSigMeshBean = "+mSigMeshBean);
        // Switching from a bound mesh to a new bean tears the old one down first: destroyMesh,
        // listener removal and stopClient all run through onDestroy.
        if (mSigMeshBean != null && sigMeshBean != null) {
            onDestroy();
        }
        // Returns after any teardown above, so a bean with an empty mesh id still releases the
        // previous mesh but binds nothing.
        if (sigMeshBean == null || TextUtils.isEmpty(sigMeshBean.getMeshId())) {
            return;
        }

        // startClient passes null here, so it binds from cache without pushing a new mesh list to
        // the SDK.
        if (sigMeshBeanList != null) {
            ThingHomeSdk.getSigMeshInstance().updateSigMesh(sigMeshBeanList);
        }
        mSigMeshBean = sigMeshBean;
        // The device instance must exist before registering the listener, and both happen before
        // the SDK client initializes the mesh, so no early callback reaches a missing listener.
        mThingSigMesh = ThingHomeSdk.newSigMeshDeviceInstance(mSigMeshBean.getMeshId());
        mThingSigMesh.registerMeshDevListener(iMeshDevListener);
        ThingHomeSdk.getThingSigMeshClient().initMesh(mSigMeshBean.getMeshId(), GlobalConfig.DEBUG);
    }

    public void startClient() {
        L.e(TAG,"startClient mSigMeshBean = "+mSigMeshBean);
        // The resource flag comes first so that builds without mesh support return before any
        // permission check or logging of permission errors.
        if (!ThingSdk.getApplication().getResources().getBoolean(R.bool.is_need_blemesh_support)) {
            L.e(TAG,"mesh not support");
            return;
        }

        boolean result = PermissionUtil.checkBlePermission();
        int version = Build.VERSION.SDK_INT;

        // Without Bluetooth permission the failure is logged with the SDK level and nothing is
        // started.
        if (!result ) {
            AfterMarketUtils.logIntError(LogUtils.newBuilderFromString("bluetooth permission not define in SDK "), version, TAG);
            return;
        }
        if (mSigMeshBean == null) {
            L.d(TAG,"FamilyManager.getInstance().getCurrentHomeId() = "+FamilyManager.getInstance().getCurrentHomeId());
            SigMeshBean sigMeshBean = null;
            // A home id of 0 is treated as no current home: sigMeshBean stays null and the method
            // returns below.
            if (FamilyManager.getInstance().getCurrentHomeId() != 0) {
                List<SigMeshBean> sigMeshList = getSigMeshList(FamilyManager.getInstance().getCurrentHomeId());
                if (sigMeshList.size() == 0) {
                    L.e(TAG,"sigMeshList is empty");
                    return;
                }
                // Takes the first mesh in whatever order getSigMeshList returns, which follows the
                // iteration order of the cached id set.
                sigMeshBean = sigMeshList.get(0);
            }
            if (sigMeshBean == null) {
                L.e(TAG,"SigMeshBean is null");
                return;
            }
            initMesh(sigMeshBean, null);
        }
        // only start the client when the mesh has devices
        List<DeviceBean> devBeanList = ThingHomeSdk.getDataInstance().getMeshDeviceList(mSigMeshBean.getMeshId());
        if (devBeanList == null || devBeanList.isEmpty()) {
            return;
        }
        // The client is started with the held bean and BLE_SEARCH_TIME.
        ThingHomeSdk.getThingSigMeshClient().startClient(mSigMeshBean, BLE_SEARCH_TIME);
    }

    public void onDestroy() {
        // The SDK mesh is destroyed by id before the device instance drops its listener, and
        // stopClient runs last.
        if(null != mSigMeshBean) {
            ThingHomeSdk.getThingSigMeshClient().destroyMesh(mSigMeshBean.getMeshId());
        }
        if( null != mThingSigMesh) {
            mThingSigMesh.unRegisterMeshDevListener();
            mThingSigMesh.onDestroy();
        }
        // Clearing the bean makes the next startClient resolve a mesh again from the current home.
        mSigMeshBean = null;
        stopClient();
    }

    public void startSearch() {
        ThingHomeSdk.getThingSigMeshClient().startSearch();
    }

    public void stopSearch() {
        ThingHomeSdk.getThingSigMeshClient().stopSearch();
    }

    public void stopClient() {
        ThingHomeSdk.getThingSigMeshClient().stopClient();
    }


    public void requestMeshStatus(){
        // When already connected only the online state is re-queried locally; in every other
        // status the full startClient path runs, which may bind a mesh.
        if(ThingHomeSdk.getThingSigMeshClient().getStatus() == MeshClientStatusEnum.CONNECTED){
            if(null != mThingSigMesh){
                mThingSigMesh.queryAllOnLineStatusByLocal(null);
            }
        }else{
            startClient();
        }
    }

    public void tryRestartSigMeshClient() {
        ThingHomeSdk.getThingSigMeshClient().tryRestartSigMeshClient();
    }


    /**
     * get mesh list from local cache
     */
    private List<SigMeshBean> getSigMeshList(long homeId) {
        List<SigMeshBean> sigMeshList = new ArrayList<>();
        // Returns an empty list when either plugin service or the cached id set is missing; ids
        // that the mesh plugin cannot resolve to a bean are skipped.
        IThingCachePlugin cache = PluginManager.service(IThingCachePlugin.class);
        if(null != cache) {
            Set<String> allSigMeshList = cache.getCacheManager().relation().get(22, String.valueOf(homeId), 6);
            IThingBlueMeshPlugin plugin = PluginManager.service(IThingBlueMeshPlugin.class);
            if (plugin != null && allSigMeshList != null) {
                for (String meshId : allSigMeshList) {
                    SigMeshBean mesh = plugin.getSigMeshInstance().getSigMeshBean(meshId);
                    if (mesh != null) {
                        sigMeshList.add(mesh);
                    }
                }
            }
        }
        return sigMeshList;
    }

    private void notifyDeviceStatusChange(DeviceBean devBean, boolean isOnline){
        IDevListener iDevListener;
        // A device for which isBleMeshWifi holds gets its own listener notified and then each of
        // its sub-devices, all with the same online value.
        if (devBean.isBleMeshWifi()) {
            iDevListener = mListenerMap.get(devBean.getDevId());
            if(null != iDevListener){
                iDevListener.onStatusChanged(devBean.getDevId(),isOnline);
            }
            List<DeviceBean> subList = ThingHomeSdk.getDataInstance().getSubDeviceBean(devBean.getDevId());
            for(DeviceBean device : subList){
                iDevListener = mListenerMap.get(device.getDevId());
                if(null != iDevListener){
                    iDevListener.onStatusChanged(device.getDevId(),isOnline);
                }
            }
        }else{
            iDevListener = mListenerMap.get(devBean.getDevId());
            if(null != iDevListener){
                iDevListener.onStatusChanged(devBean.getDevId(), isOnline);
            }
        }
    }


    /**
     * Registered on mThingSigMesh by initMesh; every callback looks up listeners by device id, and
     * node ids that resolve to no device bean are dropped.
     */
    private IMeshDevListener iMeshDevListener = new IMeshDevListener() {
        @Override
        public void onDpUpdate(String nodeId, String dps, boolean isTlv) {
            // DP updates are forwarded only while a mesh is bound; the node id is translated to a
            // sub-device id before the listener lookup.
            if (mSigMeshBean != null) {
                DeviceBean subDeviceBean = mThingSigMesh.getMeshSubDevBeanByNodeId(nodeId);
                if (subDeviceBean != null) {
                    IDevListener listener = mListenerMap.get(subDeviceBean.getDevId());
                    if(null != listener){
                        listener.onDpUpdate(subDeviceBean.getDevId(), dps);
                    }
                }
            }
        }

        @Override
        public void onRemoved(String devId) {
            g_2.v("onRemoved:", devId, TAG);
            IDevListener listener = mListenerMap.get(devId);
            if(null != listener){
                listener.onRemoved(devId);
            }
        }

        @Override
        public void onStatusChanged(List<String> onlineUuids, List<String> offlineUuids, String netType) {
            if (null != onlineUuids) {
                L.d(TAG, LogUtils.newBuilderFromString("onStatusChanged  onLine:").append(onlineUuids.toString()).toString());
            }
            if (null != offlineUuids) {
                L.d(TAG, LogUtils.newBuilderFromString("onStatusChanged  offline:").append(offlineUuids.toString()).toString());
            }
            // The value forwarded is the bean's own getIsOnline flag, not which of the two lists
            // the node id came in.
            if (null != onlineUuids) {
                for (String uuid : onlineUuids) {
                    DeviceBean subDeviceBean = mThingSigMesh.getMeshSubDevBeanByNodeId(uuid);
                    if (subDeviceBean != null) {
                        notifyDeviceStatusChange(subDeviceBean,subDeviceBean.getIsOnline());
                    }
                }
            }

            if (null != offlineUuids) {
                for (String uuid : offlineUuids) {
                    DeviceBean subDeviceBean = mThingSigMesh.getMeshSubDevBeanByNodeId(uuid);

                    if (subDeviceBean != null) {
                        notifyDeviceStatusChange(subDeviceBean,subDeviceBean.getIsOnline());
                    }
                }
            }
        }

        // Device info changes are keyed by device id already, so no node lookup is needed.
        @Override
        public void onDevInfoUpdate(String devId) {
            g_2.v("onDevInfoUpdate:", devId, TAG);
            IDevListener listener = mListenerMap.get(devId);
            if(null !=listener){
                listener.onDevInfoUpdate(devId);
            }
        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean status) {

        }

        @Override
        public void onRawDataUpdate(byte[] rawData) {

        }
    };
}
