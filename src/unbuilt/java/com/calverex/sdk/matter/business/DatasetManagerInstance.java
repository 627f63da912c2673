/*
 * Tracks which gateway and fabric each Thread network belongs to, plus the gateway ids registered
 * under each Matter fabric. A network is learned by publishing a thread_network_params_req command
 * to a gateway over LAN and MQTT. When the reply carries a non-empty dataset, its extended PAN id
 * becomes the key. The value is a small JSON of devId and the current fabric id, written to
 * DatasetKvStore on disk and to mDatasetMap in memory. Lookups try memory first and then disk.
 * Gateway ids live only in memory, in per-fabric sets. saveDataset records a gateway under the
 * current fabric and then requests its network unless memory already holds an entry for it.
 */
package com.calverex.sdk.matter.business;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.sdk.matter.presenter.ThingMatterMultipleFabricDevice;
import com.calverex.sdk.matterlib.MatterFabricIdProvider;
import com.calverex.sdk.matterlib.DatasetKvStore;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.ThreadNetworkInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public enum DatasetManagerInstance {
    INSTANCE;

    private static final String TAG = "thing_matter DatasetManagerInstance";

    /**
     * Key: extended PAN id. Value: JSON such as {"devId":"gw1","fabricId":"42"}. It mirrors
     * DatasetKvStore but can lag behind it, since disk entries are copied in only by
     * getThreadDatasetInfo.
     */
    private final Map<String, String> mDatasetMap = new ConcurrentHashMap<>();
    /**
     * Key: fabric id as Long.toString, e.g. 42 becomes "42". Value: gateway ids in a
     * CopyOnWriteArraySet, whose iterators work on a snapshot, so saveDataset can iterate while
     * other threads add or remove.
     */
    private final Map<String, Set<String>> mMatterGwIdMap = new ConcurrentHashMap<>();

    /**
     * Expects a reply with a data object that parses as ThreadNetworkInfoBean. It returns without
     * storing when data is missing, the dataset is empty or ModuleBusiness does not know the
     * device. Only devId and the fabric id are stored, not the dataset text. Because the key is
     * the extended PAN id, a later reply for the same network overwrites the earlier owner.
     */
    private void dealResponse(String devId, String result) {
        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(result);
        com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
        if (data == null) {
            return;
        }
        ThreadNetworkInfoBean threadNetworkInfoBean = com.alibaba.fastjson.JSON.parseObject(data.toJSONString(), ThreadNetworkInfoBean.class);
        if (threadNetworkInfoBean == null) {
            return;
        }
        L.d(TAG, "[getThreadDataByLan ] threadNetworkInfo: " + data.toJSONString() + "devId is： " + devId);
        if (TextUtils.isEmpty(threadNetworkInfoBean.getDataSet())) {
            L.w(TAG, "[getThreadDataByLan ] dataSet is empty");
            return;
        }

        DeviceRespBean deviceRespBean = ModuleBusiness.INSTANCE.getDeviceRespBean(devId);
        if (deviceRespBean == null) {
            L.i(TAG, " device not exit ");
            return;
        }

        // Read when the reply arrives, not when the request was sent, so the entry records
        // whichever fabric is current at callback time.
        long fabricId = MatterFabricIdProvider.getInstance().getFabricId();
        String extPanId = threadNetworkInfoBean.getExtendedPanId();
        Map<String, String> map = new HashMap<>();
        map.put("devId", devId);
        map.put("fabricId", Long.toString(fabricId));
        String value = com.alibaba.fastjson.JSON.toJSONString(map);
        // Disk is written before memory, and both stores use the same key, so later lookups agree
        // whichever store they hit.
        DatasetKvStore.put(extPanId, value);
        mDatasetMap.put(extPanId, value);
    }

    /**
     * Skips the request when any in-memory value already names devId. Only memory is checked, so
     * an entry that exists only on disk does not stop a new request.
     */
    private void sendRequest(String devId) {
        if (!mDatasetMap.isEmpty()) {
            for (Map.Entry<String, String> entry : mDatasetMap.entrySet()) {
                String value = entry.getValue();
                String ret = com.alibaba.fastjson.JSON.parseObject(value).getString("devId");
                if (TextUtils.equals(ret, devId)) {
                    L.d(TAG, "The current gateway already contains");
                    return;
                }
            }
        }

        queryDataset(devId, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(TAG, "sendBindNotification onSuccess: " + result);
                dealResponse(devId, result);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                L.w(TAG, "sendDataset request onError code: " + errorCode + " error: " + errorMsg);
            }
        });
    }

    /**
     * Returns the stored JSON for the network owned by devId, or null. Memory is scanned first by
     * parsing each value's devId. On a miss, every disk key is read and parsed, and entries that
     * fail to parse are skipped by the catch. A disk hit is returned at once without being copied
     * into memory. Example: disk key "pan1" holds {"devId":"gw1","fabricId":"42"} and memory is
     * empty; getDatasetInfo("gw1") misses memory, reaches "pan1" and returns that string.
     */
    public String getDatasetInfo(String devId) {
        if (TextUtils.isEmpty(devId)) {
            L.w(TAG, "The gwId is empty.");
            return null;
        }
        L.i(TAG, "getDatasetInfo DatasetMap cache: " + mDatasetMap);
        String value = null;
        if (!mDatasetMap.isEmpty()) {
            for (Map.Entry<String, String> entry : mDatasetMap.entrySet()) {
                String entryValue = entry.getValue();
                String ret = com.alibaba.fastjson.JSON.parseObject(entryValue).getString("devId");
                if (TextUtils.equals(ret, devId)) {
                    value = entryValue;
                    L.d(TAG, "Thread network found in cache");
                    break;
                }
            }
        }

        // Fall back to the disk cache
        if (TextUtils.isEmpty(value)) {
            L.w(TAG, "There is no Thread network in the cache " + devId);
            String[] keys = DatasetKvStore.getInstance().mMMKV.allKeys();
            if (keys != null) {
                for (String key : keys) {
                    try {
                        String datasetValue = DatasetKvStore.get(key, null);
                        String ret = com.alibaba.fastjson.JSON.parseObject(datasetValue).getString("devId");

                        if (TextUtils.equals(ret, devId)) {
                            L.i(TAG, "Thread network found in disk cache");
                            return datasetValue;
                        }
                    } catch (Exception e) {
                        continue;
                    }
                }
            }
        }
        return value;
    }

    @NonNull
    public Set<String> getGatewayDeviceIds(long fabricId) {
        L.i(TAG, "getGatewayDeviceIds() called with: fabricId = [" + fabricId + "]");
        Set<String> strings = mMatterGwIdMap.get(Long.toString(fabricId));
        return strings == null ? new HashSet<>() : strings;
    }

    /**
     * A direct lookup by extended PAN id, memory then disk. A disk hit is copied into mDatasetMap,
     * so the next call for that key is served from memory.
     */
    public String getThreadDatasetInfo(String extPanId) {
        if (TextUtils.isEmpty(extPanId)) {
            L.w(TAG, "extendedPanId is empty.");
            return null;
        }
        L.i(TAG, "getThreadDatasetInfo DatasetMap cache: " + mDatasetMap);
        String value = mDatasetMap.get(extPanId);
        if (TextUtils.isEmpty(value)) {
            value = DatasetKvStore.get(extPanId, null);
            if (TextUtils.isEmpty(value)) {
                L.w(TAG, "does not exist in the cache " + extPanId);
                return null;
            }
            mDatasetMap.put(extPanId, value);
        }
        return value;
    }

    /**
     * Lists LAN before MQTT and publishes through a fresh ThingMatterMultipleFabricDevice for
     * devId; gwId and seq both carry devId. The callback gets the raw reply string, which
     * dealResponse expects to hold a data object.
     */
    public void queryDataset(String devId, IThingDataCallback<String> thingDataCallback) {
        // Request the dataset over LAN and MQTT
        ArrayList<DeviceRespBean.CommunicationModuleT> communicationModuleTList = new ArrayList<>();
        DeviceRespBean.CommunicationModuleT communicationModuleTLan = new DeviceRespBean.CommunicationModuleT();
        communicationModuleTLan.setType(CommunicationEnum.LAN.getType());
        communicationModuleTList.add(communicationModuleTLan);
        DeviceRespBean.CommunicationModuleT communicationModuleTMqtt = new DeviceRespBean.CommunicationModuleT();
        communicationModuleTMqtt.setType(CommunicationEnum.MQTT.getType());
        communicationModuleTList.add(communicationModuleTMqtt);

        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        params.put("command", "thread_dataset");
        params.put("gwId", devId);
        params.put("seq", devId);
        ThingMatterMultipleFabricDevice device = new ThingMatterMultipleFabricDevice(devId);

        device.publishCommand("thread_network_params_req", params, communicationModuleTList, thingDataCallback);
    }

    /**
     * Deletes the network entry owned by devId from both stores. It returns early unless
     * ModuleBusiness has the gateway cached and bit 0 of its proAbility is set. The search runs
     * over disk keys and stops at the first match, so an entry held only in memory is left alone.
     */
    public void removeDatasetInfo(String devId) {
        if (TextUtils.isEmpty(devId)) {
            return;
        }

        HgwBean hgwBean = ModuleBusiness.INSTANCE.getCacheHgwBeanByDevId(devId);
        if (hgwBean == null) {
            return;
        }

        boolean containsMatter = (hgwBean.proAbility & 1) != 0;
        if (!containsMatter) {
            return;
        }

        String[] keys = DatasetKvStore.getInstance().mMMKV.allKeys();
        if (keys == null) {
            return;
        }

        String extPanId = null;

        for (String key : keys) {
            String datasetValue = DatasetKvStore.get(key, null);
            if (!TextUtils.isEmpty(datasetValue)) {
                // The contains check skips values with no devId text before paying for a parse.
                if (datasetValue.contains("devId")) {
                    String ret = com.alibaba.fastjson.JSON.parseObject(datasetValue).getString("devId");
                    if (TextUtils.equals(ret, devId)) {
                        extPanId = key;
                        break;
                    }
                }
            }
        }

        if (TextUtils.isEmpty(extPanId)) {
            return;
        }

        mDatasetMap.remove(extPanId);
        DatasetKvStore.remove(extPanId);
    }

    /**
     * For an unknown fabric an empty set is created and stored, so the fabric key exists
     * afterwards even though nothing was removed; an empty gwId removes nothing.
     */
    public void removeGatewayId(long fabricId, String gwId) {
        L.i(TAG, "removeGatewayId() called with: fabricId = " + "[" + fabricId + "], gwId = [" + gwId + "]");
        Set<String> gwIdSet = mMatterGwIdMap.get(Long.toString(fabricId));
        if (gwIdSet == null) {
            // computeIfAbsent stops a concurrent caller from replacing a set another thread has
            // just created; the get above is only a fast path.
            gwIdSet = mMatterGwIdMap.computeIfAbsent(Long.toString(fabricId), k -> new CopyOnWriteArraySet<>());
        }
        if (!TextUtils.isEmpty(gwId)) {
            gwIdSet.remove(gwId);
        }
    }

    /**
     * Registers gwId under the current fabric before requesting, so the gateway stays listed even
     * when the request is skipped or fails. Synchronized on the enum instance, which it shares
     * with saveDataset().
     */
    public synchronized void saveDataset(String gwId) {
        L.w(TAG, String.format("save dataset by gwId: %s", gwId));
        saveGatewayId(gwId);
        sendRequest(gwId);
    }

    public void saveGatewayId(String gwId) {
        long fabricId = MatterFabricIdProvider.getInstance().getFabricId();
        saveGatewayId(fabricId, gwId);
    }

    /**
     * The set ignores a duplicate gwId, so repeated saves for the same gateway leave one entry.
     */
    public void saveGatewayId(long fabricId, String gwId) {
        L.i(TAG, "saveGatewayId() called with: fabricId = " + "[" + fabricId + "], gwId = [" + gwId + "]");
        Set<String> gwIdSet = mMatterGwIdMap.get(Long.toString(fabricId));
        if (gwIdSet == null) {
            gwIdSet = mMatterGwIdMap.computeIfAbsent(Long.toString(fabricId), k -> new CopyOnWriteArraySet<>());
        }
        gwIdSet.add(gwId);
    }

    /**
     * Requests a network for the first gateway the current fabric's set yields, provided its id is
     * non-empty; the other gateways are not requested here. Example: a set holding gw1 then gw2
     * requests gw1 only, and nothing at all if memory already has an entry for gw1.
     */
    public synchronized void saveDataset() {
        // Only gateways of the current fabric are considered
        L.w(TAG, "save dataset");
        long fabricId = MatterFabricIdProvider.getInstance().getFabricId();
        Set<String> gwIdSet = mMatterGwIdMap.get(Long.toString(fabricId));
        if (gwIdSet == null || gwIdSet.isEmpty()) {
            return;
        }
        Iterator<String> iterator = gwIdSet.iterator();
        if (iterator.hasNext()) {
            String next = iterator.next();
            if (!TextUtils.isEmpty(next)) {
                sendRequest(next);
            }
        }
    }
}
