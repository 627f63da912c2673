/*
 * Tracks near-unlock state per device for Bluetooth locks, and builds and parses request ids
 * joined by underscores. One memory map flags the devices currently being handled. A second map
 * links advertised UUIDs to device ids and is mirrored as a single JSON string in preferences
 * under one key. Writers reload that string when the memory copy is empty, so the write-back keeps
 * the entries already stored. Timeout checks combine a stored monitor start time with a per-device
 * active time, both read through SettingValues.
 */
package com.calverex.smart.nearunlock.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.L;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LockGeoFenceUtil {

    private static final String TAG = "LockGeoFenceUtil";

    //sp中key
    private static final String SP_KEY_UUID_TO_DEV_ID = "uuidToDevId";
    //reqId 中的 type 值
    public static final String TYPE_VALUE_BLE_LOCK = "blelock";

    public static final String KEY_BIZ_ID = "type";
    public static final String KEY_HOME_ID = "homeId";
    public static final String KEY_UID = "uid";
    public static final String KEY_DEV_ID = "DEV_ID_KEY";
    public static final String KEY_DEV_TYPE = "devType";
    public static final String KEY_ENTITY_ID = "entityId";

    /**
     * Milliseconds per second, used to convert the active time, kept in seconds, before comparing
     * it with millisecond timestamps.
     */
    private static final long SECOND = 1000L;

    //记录设备正在处理状态
    private static final Map<String, Boolean> sDevNearUnlockRecordMap = new ConcurrentHashMap<>();

    //DEV_ID <-> UUID
    private static final Map<String, String> sDevUuidToDevIdMap = new ConcurrentHashMap<>();

    private LockGeoFenceUtil() {
    }

    /**
     * 当前设备处理方法是否超时
     *
     * @param devId 设备id
     * @return true:超时，false:未超时
     */
    public static boolean beaconStartDealOverTime(String devId) {
        final SettingValues instance = SettingValues.newInstance(devId);
        long beaconMonitorTime = instance.getBeaconMonitorTime();
        int activeTime = instance.getActiveTime();
        // The long cast comes before the multiply, so the default active time of Integer.MAX_VALUE
        // cannot overflow int. Example: activeTime 30 with a start 10000 ms ago gives 10000 >
        // 30000, which is false, so the window has not run out.
        return System.currentTimeMillis() - beaconMonitorTime > ((long) activeTime * SECOND);
    }


    /**
     * 当前设备处理方法剩余时间
     *
     * @param devId dev id
     * @return millis
     */
    public static long beaconStartDealLeftTime(String devId) {
        final SettingValues instance = SettingValues.newInstance(devId);
        long beaconMonitorTime = instance.getBeaconMonitorTime();
        int activeTime = instance.getActiveTime();
        // With the same example this gives 30000 - 10000 = 20000 ms left. The result turns
        // negative once the window has passed.
        return (long) activeTime * SECOND - (System.currentTimeMillis() - beaconMonitorTime);
    }

    /**
     * 更新当前设备的 Beacon 监控启动时间
     *
     * @param devId            设备 ID
     * @param startMonitorTime 启动时间戳
     */
    public static void updateBeaconMonitorStartTime(String devId, long startMonitorTime) {
        SettingValues instance = SettingValues.newInstance(devId);
        instance.setBeaconMonitorTime(startMonitorTime);
    }

    //清除所有近场开锁信息
    public static void clearAllNearUnlockInfo() {
        L.d(TAG, "clearNearUnlockInfo");
        sDevNearUnlockRecordMap.clear();
        sDevUuidToDevIdMap.clear();
        PreferencesUtil.remove(SP_KEY_UUID_TO_DEV_ID);
    }

    public static void clearDevNearUnlockInfo(String devId) {
        g_2.v("clearDevNearUnlockInfo, devId: ", devId, TAG);
        if (devId == null)
            return;
        // A device with no recorded UUID, in memory or in preferences, returns here with its
        // handling flag left in place.
        String localDevUuid = getLocalDevUuid(devId);
        if (TextUtils.isEmpty(localDevUuid)) {
            return;
        }
        g_2.v("clearDevNearUnlockInfo, remove devId: ", devId, TAG);
        Map<String, String> uuidToDevIdRecord = sDevUuidToDevIdMap;
        // This reload matters: without it, the write at the end would replace the stored mapping
        // with only what memory held.
        if (uuidToDevIdRecord.isEmpty()) {
            Map<String, String> stored = getAllNearUnlockInfo();
            if (stored != null) {
                uuidToDevIdRecord.putAll(stored);
            }
        }
        // Only the first UUID found for the device is removed. Any other UUIDs mapped to the same
        // device id stay.
        uuidToDevIdRecord.remove(localDevUuid);
        sDevNearUnlockRecordMap.remove(devId);
        PreferencesUtil.set(SP_KEY_UUID_TO_DEV_ID, JSON.toJSONString(uuidToDevIdRecord));
    }

    /**
     * 校验 reqId 是否为蓝牙锁请求：共 6 段且首段为 blelock
     *
     * @param reqId req id
     * @return 是否校验通过
     */
    public static boolean filterRequestId(String reqId) {
        // reqId must not be null. An id whose parts contain an extra underscore splits into more
        // than six parts and fails.
        String[] part = reqId.split("_");
        return part.length == 6 && part[0].equals(TYPE_VALUE_BLE_LOCK);
    }

    public static boolean filterRequestIdByDevId(String reqId, String targetDevId) {
        String[] part = reqId.split("_");
        return part.length == 6 && part[0].equals(TYPE_VALUE_BLE_LOCK) && part[2].equals(targetDevId);
    }

    public static boolean filterRequestIdByEntityId(String reqId, String entityId) {
        String[] part = reqId.split("_");
        return part.length == 6 && part[0].equals(TYPE_VALUE_BLE_LOCK) && part[4].equals(entityId);
    }

    public static boolean filterRequestIdByHomeId(String reqId, long homeId) {
        String[] part = reqId.split("_");
        // homeId is compared as decimal text, so 12 matches only the segment "12".
        return part.length == 6 && part[0].equals(TYPE_VALUE_BLE_LOCK) && part[1].equals(String.valueOf(homeId));
    }

    /**
     * 有序的 reqId 构建方法
     *
     * @param type        类型
     * @param homeId      家庭id
     * @param devId       设备id
     * @param devType     内部业务类型
     * @param entityId    实体id
     */
    public static String getRequestId(String type, long homeId, String devId, String devType, String entityId) {
        // Example: ("blelock", 12, "d1", "lock", "e9") gives "blelock_12_d1_lock_e9_n", which
        // splits back into six parts.
        StringBuilder builder = new StringBuilder();
        builder.append(type);
        builder.append("_");
        builder.append(homeId);
        builder.append("_");
        builder.append(devId);
        builder.append("_");
        builder.append(devType);
        builder.append("_");
        builder.append(entityId);
        builder.append("_n");
        return builder.toString();
    }

    /**
     * 构建一个reqId 解析区分器
     */
    public static Map<String, String> splitRequestId(String reqId) {
        HashMap<String, String> map = new HashMap<>();
        if (reqId == null) return map;
        String[] split = reqId.split("_");
        // Unlike the filter methods, this accepts more than six parts and ignores the extras. A
        // null or short id gives an empty map.
        if (split.length < 6) {
            return map;
        }
        map.put(KEY_BIZ_ID, split[0]);
        map.put(KEY_HOME_ID, split[1]);
        map.put(KEY_DEV_ID, split[2]);
        map.put(KEY_DEV_TYPE, split[3]);
        map.put(KEY_ENTITY_ID, split[4]);
        // The sixth segment is always "n" for ids built by getRequestId.
        map.put(KEY_UID, split[5]);
        return map;
    }

    //设备是否处于处理状态
    public static boolean isDevNearUnlockInDealingStatus(String devId) {
        if (TextUtils.isEmpty(devId)) {
            return false;
        }
        Boolean status = sDevNearUnlockRecordMap.get(devId);
        if (status != null) {
            return status;
        }
        return false;
    }

    public static void setDevInGeoFenceNearUnlockDealStatus(String devId, boolean dealing) {
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        // The flag stays until it is overwritten, or until clearDevNearUnlockInfo or
        // clearAllNearUnlockInfo removes it.
        sDevNearUnlockRecordMap.put(devId, dealing);
    }

    //保存设备 UUID 和 DEV_ID 映射
    public static void saveDevInfo(String uuid, String devId) {
        Map<String, String> uuidToDevIdMap = sDevUuidToDevIdMap;
        if (uuidToDevIdMap.isEmpty()) {
            Map<String, String> stored = getAllNearUnlockInfo();
            if (stored != null) {
                uuidToDevIdMap.putAll(stored);
            }
        }
        // An existing uuid key is overwritten. Older UUIDs that point to the same devId stay in
        // the map.
        uuidToDevIdMap.put(uuid, devId);
        PreferencesUtil.set(SP_KEY_UUID_TO_DEV_ID, JSON.toJSONString(uuidToDevIdMap));
    }

    //根据 UUID 获取本地 DEV_ID
    public static String getLocalDevId(String uuid) {
        if (uuid == null) {
            return "";
        }
        // This reads preferences rather than the memory map, parsing the JSON on each call. It
        // returns null when the stored map lacks the uuid, and an empty string when nothing is
        // stored.
        String json = PreferencesUtil.getString(SP_KEY_UUID_TO_DEV_ID);
        if (!TextUtils.isEmpty(json)) {
            Map<String, String> uuidToDevIdMap = JSON.parseObject(json, new TypeReference<LinkedHashMap<String, String>>() {
            });
            return uuidToDevIdMap.get(uuid);
        }
        return "";
    }

    //获取本地uuidToDevId关联值
    public static Map<String, String> getAllNearUnlockInfo() {
        String json = PreferencesUtil.getString(SP_KEY_UUID_TO_DEV_ID);
        if (!TextUtils.isEmpty(json)) {
            return JSON.parseObject(json, new TypeReference<LinkedHashMap<String, String>>() {
            });
        }
        // Returns null rather than an empty map when nothing is stored, so callers check for null
        // before merging.
        return null;
    }

    public static String getLocalDevUuid(String devId) {
        if (devId == null) return "";

        Map<String, String> uuidToDevIdRecord = sDevUuidToDevIdMap;

        // Memory is searched first. Its iteration order is unspecified, so when several UUIDs map
        // to one device, any of them may come back. The preference fallback walks entries in
        // stored order.
        if (uuidToDevIdRecord.containsValue(devId)) {
            for (Map.Entry<String, String> es : uuidToDevIdRecord.entrySet()) {
                if (es.getValue().equals(devId)) {
                    return es.getKey();
                }
            }
        }
        String uuidRecordStr = PreferencesUtil.getString(SP_KEY_UUID_TO_DEV_ID);
        if (!TextUtils.isEmpty(uuidRecordStr)) {
            Map<String, String> temp = JSON.parseObject(uuidRecordStr, new TypeReference<LinkedHashMap<String, String>>() {
            });
            for (Map.Entry<String, String> es : temp.entrySet()) {
                if (es.getValue().equals(devId)) {
                    return es.getKey();
                }
            }
        }
        return "";
    }
}
