/*
 * Process-wide cache of mesh scan results, keyed by a device address string. One group of maps
 * holds scanned device beans, pair keys and node ids. A second, pre-request group holds node ids,
 * pair keys and one mesh id; clearPreReqCache empties that group alone, while clearCache empties
 * both. Every keyed method strips colons and upper-cases the address first, so "aa:bb:cc" and
 * "AABBCC" reach the same entry. The maps are concurrent, so single reads and writes from
 * different threads need no outside locking.
 */
package com.calverex.sdk.beacon.core.transfer;

import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.blemesh.bean.SearchDeviceBean;
import com.calverex.smart.android.common.utils.L;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum BeaconMeshScanCache {
    INSTANCE;

    private static final String TAG = "BeaconMeshScanCache";

    /**
     * The maps are public, so code that uses them directly must apply the same key normalization
     * as the methods.
     */
    public final Map<String, SearchDeviceBean> searchDeviceBeanMap = new ConcurrentHashMap<>();

    public final Map<String, String> pairKeyMap = new ConcurrentHashMap<>();
    public final Map<String, Integer> nodeIdMap = new ConcurrentHashMap<>();
    public final Map<String, Integer> preReqNodeIdMap = new ConcurrentHashMap<>();
    public final Map<String, String> preReqPairKeyMap = new ConcurrentHashMap<>();
    private String preReqMeshId;

    public void addNodeId(String uuid, int nodeId) {
        L.i(TAG, "[addNodeId] mac:" + uuid + ", nodeId:" + nodeId);
        // A null uuid throws NullPointerException at replaceAll, as in every method here that
        // takes a uuid.
        nodeIdMap.put(uuid.replaceAll(":", "").toUpperCase(), nodeId);
    }

    public void addPreReqNodeId(String uuid, int nodeId) {
        L.i(TAG, "[addPreReqNodeId] mac:" + uuid + ", nodeId:" + nodeId);
        preReqNodeIdMap.put(uuid.replaceAll(":", "").toUpperCase(), nodeId);
    }

    public void addSearchDeviceBean(SearchDeviceBean searchDeviceBean) {
        if (searchDeviceBean == null) {
            L.e(TAG, "[addScanDeviceBean] bean is NULL!!!");
            return;
        }
        L.i(TAG, "[addSearchDeviceBean] mac:" + searchDeviceBean.getMacAdress() + ", nodeId:" + searchDeviceBean.getMeshAddress());
        // The key is the bean's own MAC address, normalized like the uuid arguments elsewhere.
        searchDeviceBeanMap.put(searchDeviceBean.getMacAdress().replaceAll(":", "").toUpperCase(), searchDeviceBean);
    }

    public void clearCache() {
        searchDeviceBeanMap.clear();
        pairKeyMap.clear();
        nodeIdMap.clear();

        // Clearing the main maps also drops the pre-request state, including the mesh id.
        clearPreReqCache();

        L.i(TAG, "[clearCache] ");
    }

    public void clearPreReqCache() {
        // After a clear, getPreReqMeshId returns an empty string, not null.
        preReqMeshId = "";
        preReqNodeIdMap.clear();
        preReqPairKeyMap.clear();

        L.e(TAG, "[clearPreReqCache] ");
    }

    public int getNodeId(String uuid) {
        Integer nodeId = nodeIdMap.get(uuid.replaceAll(":", "").toUpperCase());
        // A missing entry yields 0, which callers cannot tell apart from a stored node id of 0.
        if (nodeId == null) {
            g_2.j("[getNodeId] not nodeId cache:", uuid, TAG);
            return 0;
        } else {
            L.i(TAG, "[getNodeId] mac:" + uuid + ", nodeId:" + nodeId);
            return nodeId;
        }
    }

    public int getPreReqNodeId(String uuid) {
        Integer nodeId = preReqNodeIdMap.get(uuid.replaceAll(":", "").toUpperCase());
        if (nodeId == null) {
            g_2.j("[getPreReqNodeId] not nodeId cache:", uuid, TAG);
            return 0;
        } else {
            L.i(TAG, "[getPreReqNodeId] key:" + uuid + ", nodeId:" + nodeId);
            return nodeId;
        }
    }

    /**
     * Removes the device from the three main maps only; pre-request entries need removeReqCache.
     */
    public void remove(String uuid) {
        searchDeviceBeanMap.remove(uuid.replaceAll(":", "").toUpperCase());
        pairKeyMap.remove(uuid.replaceAll(":", "").toUpperCase());
        nodeIdMap.remove(uuid.replaceAll(":", "").toUpperCase());
    }

    public void removeReqCache(String uuid) {
        preReqNodeIdMap.remove(uuid.replaceAll(":", "").toUpperCase());
        preReqPairKeyMap.remove(uuid.replaceAll(":", "").toUpperCase());
    }

    public void setPreReqMeshId(String meshId) {
        g_2.v("[setPreReqMeshId] preReqMeshId:", meshId, TAG);
        this.preReqMeshId = meshId;
    }

    public void addPairKey(String uuid, String pairKey) {
        pairKeyMap.put(uuid.replaceAll(":", "").toUpperCase(), pairKey);
    }

    public void addPreReqPairKey(String uuid, String pairKey) {
        preReqPairKeyMap.put(uuid.replaceAll(":", "").toUpperCase(), pairKey);
    }

    /**
     * Clears only the main pair keys; device beans, node ids and the pre-request maps stay.
     */
    public void clearPairKey() {
        pairKeyMap.clear();
    }

    public SearchDeviceBean get(String uuid) {
        return searchDeviceBeanMap.get(uuid.replaceAll(":", "").toUpperCase());
    }

    /**
     * Returns null when no pair key is stored; the same holds for get and getPreReqPairKey.
     */
    public String getPairKey(String uuid) {
        return pairKeyMap.get(uuid.replaceAll(":", "").toUpperCase());
    }

    public String getPreReqMeshId() {
        return preReqMeshId;
    }

    public String getPreReqPairKey(String uuid) {
        return preReqPairKeyMap.get(uuid.replaceAll(":", "").toUpperCase());
    }
}
