/*
 * Builds parameter maps for analytics events about device sharing and sends two fixed events
 * through the StatService found via MicroContext. Both send methods do nothing when that service
 * is not registered. Device details are attached only when the device is present in the local
 * cache.
 */
package com.calverex.smart.sharedevice.utils;

import app.util.DataUtils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public class StatServiceUtil {
    private static final String STAT_ADD_NEW_PERSON = "thing_wjht8mw0rfvhjdeyaqu8qik65ovx99rb";
    private static final String STAT_LATEST_CONTACT = "thing_y7twl3faejlzqock769t7m2nfmdgqy3x";

    /**
     * Starts from a map of shareType and device_id built by DataUtils.hashMapOf, then adds receive
     * exactly as given.
     */
    public static Map<String, String> obtainInvitationBehaviorStat(String deviceId, String shareType, String receive) {
        HashMap hashMapOf = DataUtils.hashMapOf("shareType", shareType, "device_id", deviceId);
        hashMapOf.put("receive", receive);
        return hashMapOf;
    }

    public static void statAddNewPerson(String devId) {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (statService != null) {
            statService.event(STAT_ADD_NEW_PERSON, collectStatParams(devId));
        }
    }

    public static void statLatestContact(String devId) {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (statService != null) {
            statService.event(STAT_LATEST_CONTACT, collectStatParams(devId));
        }
    }

    /**
     * Returns an empty map, not null, when the device is not in the cache. Otherwise it holds
     * devId, pid, category and category_code, taken directly from the cached DeviceBean.
     */
    private static Map<String, String> collectStatParams(String devId) {
        HashMap<String, String> hashMap = new HashMap<>();
        DeviceBean deviceBean = DeviceShareDataHelper.getDeviceBean(devId);
        if (deviceBean != null) {
            hashMap.put("devId", devId);
            hashMap.put("pid", deviceBean.getProductId());
            hashMap.put("category", deviceBean.getCategory());
            hashMap.put("category_code", deviceBean.getCategoryCode());
        }
        return hashMap;
    }

    /**
     * shareType is stored as its decimal string, so 2 becomes "2"; device_id and shareNum are put
     * in as given.
     */
    public static Map<String, String> getShareTypeParam(String deviceId, int shareType, String shareNum) {
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            hashMap.put("shareType", String.valueOf(shareType));
        } catch (Exception e) {
            e.printStackTrace();
        }
        hashMap.put("device_id", deviceId);
        hashMap.put("shareNum", shareNum);
        return hashMap;
    }
}
