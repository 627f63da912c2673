/*
 * Caches product info fetched for multi-mode devices during activation and later compares that pid
 * with the pid of the device that finished configuration, sending the outcome as an event to the
 * log plugin. getProductInfo queries ConfigBusiness and, on success, stores the activator bean and
 * product info together in macProductInfo under the normalized mac, address and uuid. checkPid
 * later finds that package by the device's uuid, then its mac, and hands both to checkPidStat.
 * getProductInfo and checkPid do nothing once the current time passes a fixed cutoff.
 * getProductInfoWithCallback runs the same query but only forwards the result and leaves the cache
 * untouched.
 */
package com.calverex.sdk.config.service.activator;

import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.hardware.ConfigBusiness;
import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.utils.ThingBleUtil;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.bean.ConfigProductInfoBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.log.IThingLogPlugin;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.MultiModeActivatorBean;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 该类用于检查多方案设备的 pid 是否出现了不一致的情况，并将检查结果上报Log服务。
 *
 * 比较的是 product info 接口返回的 pid 与配网得到的设备 pid。
 * 检查所用的项对应日志字段有 新旧 PID 与 Name。
 * 当前检查机制会保留到[1714492800000] 即在此时间之前生效。
 */
public enum MultiModeCheckPid {
    /**
     * Enum singleton: the constructor runs once, and all callers on any thread share its fields.
     */
    INSTANCE;

    private static final String TAG = "Act_MultiModeCheckPid";

    private final ConfigBusiness configBusiness;

    /**
     * Keys are convertMac-normalized mac and address strings and uuids, and several keys may point
     * to the same package. A concurrent map is used because success callbacks write while checkPid
     * reads. This class never removes entries.
     */
    private final Map<String, MultiModeActivatorPackage> macProductInfo;

    // Log服务
    private final IThingLogPlugin mIThingLogPlugin;

    MultiModeCheckPid() {
        this.configBusiness = new ConfigBusiness();
        this.macProductInfo = new ConcurrentHashMap<>();
        // May be null when no log plugin is registered; checkPidStat then sends nothing.
        mIThingLogPlugin = PluginManager.service(IThingLogPlugin.class);

    }

    /**
     * Pairs the bean used for the query with the product info the query returned; either field may
     * be null.
     */
    public static class MultiModeActivatorPackage {

        public final MultiModeActivatorBean activatorBean;
        public final ConfigProductInfoBean productInfoBean;

        public MultiModeActivatorPackage(MultiModeActivatorBean activatorBean, ConfigProductInfoBean productInfoBean) {
            this.activatorBean = activatorBean;
            this.productInfoBean = productInfoBean;
        }
    }

    /**
     * Get multi device consistency statute of limitations.
     *
     * <p>
     *     设备单双控一致性需要检测的时间段，当前设置到 2024 年 5 月 1 日 为止
     * </p>
     */
    private boolean isNeedRequest() {
        // The comparison uses <=, so checking still runs at exactly the cutoff millisecond.
        long currentTimeMillis = System.currentTimeMillis();
        // 获取检测任务清理时间戳，并判断当前时间是否超过该时间。
        boolean isNeedRequest = currentTimeMillis <= 1714492800000L;
        L.i(TAG, "isNeedRequest," + "currentTimeMillis:" + currentTimeMillis);
        return isNeedRequest;
    }

    /**
     * put multi device package.
     * <p>
     *     以 mac、address 与 uuid 分别为键存放，mac 与 address 经 ThingBleUtil.convertMac 转换
     * </p>
     */
    private void putMultiModeActivatorPackage(MultiModeActivatorPackage multiModeActivatorPackage) {
        if (multiModeActivatorPackage == null) {
            L.e(TAG, "putMultiModeActivatorPackage error, multiModeActivatorPackage is null. ");
            return;
        }

        MultiModeActivatorBean multiModeActivatorBean = multiModeActivatorPackage.activatorBean;
        if (multiModeActivatorBean == null) {
            L.e(TAG, "putMultiModeActivatorPackage error, multiModeActivatorBean is null. ");
            return;
        }

        // One package can be stored under up to three keys, so a later lookup by uuid, mac or
        // address finds it. A later package stored under the same key replaces the earlier one.
        if (!TextUtils.isEmpty(multiModeActivatorBean.mac)) {
            String lowMac = ThingBleUtil.convertMac(multiModeActivatorBean.mac);
            AfterMarketUtils.logInfo("putMultiModeActivatorPackage mac:", lowMac, TAG);
            // mac & productInfoBean relation.
            macProductInfo.put(lowMac, multiModeActivatorPackage);
        }

        if (!TextUtils.isEmpty(multiModeActivatorBean.address)) {
            String lowAddress = ThingBleUtil.convertMac(multiModeActivatorBean.address);
            AfterMarketUtils.logInfo("putMultiModeActivatorPackage address:", lowAddress, TAG);
            // mac & productInfoBean relation.
            macProductInfo.put(lowAddress, multiModeActivatorPackage);
        }

        // getUuid falls back to the device cache when the bean has no uuid, so a package can get a
        // uuid key even if the bean itself lacks one.
        if (!TextUtils.isEmpty(getUuid(multiModeActivatorBean))) {
            String uuid = getUuid(multiModeActivatorBean);
            AfterMarketUtils.logInfo("putMultiModeActivatorPackage uuid:", uuid, TAG);
            // uuid & productInfoBean relation.
            macProductInfo.put(uuid, multiModeActivatorPackage);
        }
    }

    /**
     * Get mac address from {@link MultiModeActivatorBean}, address first, then mac.
     */
    private String getMacAddress(MultiModeActivatorBean multiModeActivatorBean) {
        if (multiModeActivatorBean == null) return "";

        // Address is preferred over mac. An empty string is returned when neither is set, so the
        // query always receives a non-null value.
        if (!TextUtils.isEmpty(multiModeActivatorBean.address)) {
            return toLowMacAddress(multiModeActivatorBean.address);
        } else if (!TextUtils.isEmpty(multiModeActivatorBean.mac)) {
            return toLowMacAddress(multiModeActivatorBean.mac);
        } else {
            return "";
        }
    }

    /**
     * Removes ":" from the mac and converts it to lower case.
     * @param mac before mac address.
     * @return after mac address.
     */
    public static String toLowMacAddress(String mac) {
        // Example: "AA:BB:CC:11:22:33" becomes "aabbcc112233". A null argument throws, and callers
        // in this class check for emptiness first.
        return mac.replace(":", "").toLowerCase();
    }

    /**
     * Get uuid in {@link MultiModeActivatorBean}, or else from the device data cache by devId.
     */
    private String getUuid(MultiModeActivatorBean multiModeActivatorBean) {
        if (!TextUtils.isEmpty(multiModeActivatorBean.uuid)) {
            return multiModeActivatorBean.uuid;
        }

        // Reached only when the bean has no uuid; returns null if no device plugin is registered.
        IThingDevicePlugin mIThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (mIThingDevicePlugin == null) {
            return null;
        }

        return mIThingDevicePlugin.newThingDeviceDataCacheManager().getDev(multiModeActivatorBean.devId).getUuid();
    }

    /**
     * Check pid statute. Reports the pids and names and whether the pids are equal to the log service.
     *
     * @param deviceBean configDeviceBean.
     * @param multiModeActivatorPackage scan product info bean is multi mode activator bean and config product info bean.
     */
    private void checkPidStat(DeviceBean deviceBean, MultiModeActivatorPackage multiModeActivatorPackage) {
        // Every report field starts as an empty string, so a missing device bean or package still
        // yields a complete event with blank values.
        String devId = "";
        String mac = "";
        String configPid = "";
        String configName = "";
        String uuid = "";

        ConfigProductInfoBean configProductInfoBean;
        MultiModeActivatorBean multiModeActivatorBean;

        // Config pid and config name.
        if (deviceBean != null) {
            devId = deviceBean.devId;
            mac = deviceBean.getMac();
            configPid = deviceBean.getProductId();
            configName = deviceBean.getName();
            uuid = deviceBean.getUuid();
            L.i(TAG,"checkPidStat, deviceBean is not null, devId:" + devId
                    + ", mac:" + mac
                    + ", configPid:" + configPid
                    + ",configName:" + configName
                    + ", uuid:" + uuid);
        } else {
            L.e(TAG,"checkPidStat, deviceBean is null");
        }

        // scanProductId and configProductInfoBean, multiModeActivatorBean, scanProductId.
        String prePid = "";
        // The "pre" values come from the cached product info query, i.e. what was known before
        // configuration finished.
        String preName = "";
        String scanProductId = "";

        if (multiModeActivatorPackage != null) {
            L.i(TAG,"checkPidStat, multiModeActivatorPackage is not null");
            configProductInfoBean = multiModeActivatorPackage.productInfoBean;
            if (configProductInfoBean != null) {
                prePid = configProductInfoBean.getProductId();
                preName = configProductInfoBean.getName();
                L.i(TAG,"checkPidStat, configProductInfoBean is not null, prePid:" + prePid
                        + ", preName:" + preName);
            } else {
                L.e(TAG,"checkPidStat, configProductInfoBean is null");
            }

            multiModeActivatorBean = multiModeActivatorPackage.activatorBean;
            if (multiModeActivatorBean != null) {
                // scanProductId prefers the scan device bean's pid and falls back to the bean's
                // productId when that is null or empty. It is only reported, never compared.
                ScanDeviceBean scanDeviceBean = multiModeActivatorBean.getScanDeviceBean();
                if (scanDeviceBean != null) {
                    scanProductId = scanDeviceBean.getProductId();
                }
                if (TextUtils.isEmpty(scanProductId)) {
                    scanProductId = multiModeActivatorBean.productId;
                }
                AfterMarketUtils.logInfo("checkPidStat, multiModeActivatorBean is not null, scanProductId:", scanProductId,TAG);
            } else {
                L.e(TAG,"checkPidStat, multiModeActivatorBean is null");
            }
        }

        // False whenever either pid is empty, so a missing cache entry reports false rather than a
        // match. Example: prePid "p1" with configPid "p1" gives true, while prePid "" with
        // configPid "p1" gives false.
        boolean isPidEquals = !TextUtils.isEmpty(prePid)
                && !TextUtils.isEmpty(configPid)
                && TextUtils.equals(prePid, configPid);

        // Without the log plugin, both the event and the local debug line are skipped.
        if (mIThingLogPlugin != null) {
            // 向 Log 服务上报。拼接 map。
            Map<String, Object> map = new HashMap<>();
            map.put("devId", devId);
            map.put("mac", mac);
            map.put("scanProductId", scanProductId);
            map.put("uuid", uuid);
            map.put("prePid", prePid);
            map.put("preName", preName);
            map.put("configPid", configPid);
            map.put("configName", configName);
            map.put("isPidEquals",isPidEquals);

            // 上报至日志服务
            mIThingLogPlugin.event("thing_0a7pprozbmvlor3tcgyhtj7bm07tkklm", map);

            // debug
            StringBuilder errorBuilder = new StringBuilder();
            // Writes the same values as the event to the local log.
            errorBuilder.append("checkPidStat, ");
            errorBuilder.append("\n").append("devId:").append(devId)
                    .append(", \n").append("mac:").append(mac)
                    .append(", \n").append("configPid:").append(configPid)
                    .append(",\n").append("configName:").append(configName)
                    .append(",\n").append("isPidEquals:").append(isPidEquals)
                    .append(",\n").append("scanProductId:").append(scanProductId)
                    .append(",\n").append("uuid:").append(uuid)
                    .append(",\n").append("prePid:").append(prePid)
                    .append(",\n").append("preName :").append(preName);

            L.i(TAG, errorBuilder.toString());
        }
    }

    /**
     * Query {@link MultiModeActivatorPackage} in macProductInfo Map for the device, then report pid statute of {@link DeviceBean} and {@link MultiModeActivatorPackage}.
     */
    public void checkPid(DeviceBean deviceBean) {
        // To determine whether it exceeds the statute of limitations, no check is required if it exceeds.
        if (!isNeedRequest()) {
            // After the cutoff, checking stops even if the cache still holds packages.
            L.e(TAG, "The statute of limitations has expired！");
            return;
        }

        // The device info is null, no actionable.
        if (deviceBean == null) {
            return;
        }

        // May be null when nothing was cached for this device. The check is still reported, with
        // blank pre values and isPidEquals false.
        MultiModeActivatorPackage multiModeActivatorPackage = getMultiModeActivatorPackageByDeviceBean(deviceBean);

        // check pid.
        checkPidStat(deviceBean, multiModeActivatorPackage);
    }

    /**
     * Get {@link MultiModeActivatorPackage} from macProductInfo Map using {@link DeviceBean}, uuid first, then mac.
     */
    private MultiModeActivatorPackage getMultiModeActivatorPackageByDeviceBean(DeviceBean deviceBean) {
        if (deviceBean == null) return null;

        if (macProductInfo.isEmpty()) return null;

        MultiModeActivatorPackage multiModeActivatorPackage;

        // The uuid is tried first. If that lookup misses, the mac lookup's result is returned even
        // when it is null.
        String uuid = deviceBean.getUuid();
        if (!TextUtils.isEmpty(uuid)) {
            multiModeActivatorPackage = macProductInfo.get(uuid);
            if (multiModeActivatorPackage != null) {
                return multiModeActivatorPackage;
            }
        }

        String mac = deviceBean.getMac();
        if (!TextUtils.isEmpty(mac)) {
            // The device mac is normalized with convertMac, the same way the keys were when
            // stored.
            String lowMac = ThingBleUtil.convertMac(mac);
            if (!TextUtils.isEmpty(lowMac)) {
                return macProductInfo.get(lowMac);
            }
        }

        return null;
    }

    /**
     * Queries the product info of the bean and stores it, unless the check period is over
     * or the bean's uuid, mac or address is already stored.
     */
    public void getProductInfo(MultiModeActivatorBean multiModeActivatorBean) {
        if (multiModeActivatorBean == null) {
            return;
        }
        // Past the cutoff no query is made and nothing new is cached.
        if (!isNeedRequest()) {
            return;
        }
        // Skips the network call if any identifier already maps to a package, so after one success
        // a device is not queried again. Calls made before that success arrives still each send a
        // query.
        String uuid = getUuid(multiModeActivatorBean);
        if (!TextUtils.isEmpty(uuid) && macProductInfo.get(uuid) != null) {
            return;
        }
        String lowMac = ThingBleUtil.convertMac(multiModeActivatorBean.mac);
        if (!TextUtils.isEmpty(lowMac) && macProductInfo.get(lowMac) != null) {
            return;
        }
        String lowAddress = ThingBleUtil.convertMac(multiModeActivatorBean.address);
        if (!TextUtils.isEmpty(lowAddress) && macProductInfo.get(lowAddress) != null) {
            return;
        }

        // Queries by pid, uuid and address-or-mac. Only success stores anything; failure just
        // logs, so a later call retries.
        configBusiness.queryProductInfo(multiModeActivatorBean.productId, getUuid(multiModeActivatorBean), getMacAddress(multiModeActivatorBean), new Business.ResultListener<ConfigProductInfoBean>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, ConfigProductInfoBean result, String apiName) {
                L.i(TAG, "getProductInfo onSuccess");

                // Stores even a null result, which then blocks further queries for this device. A
                // later check for it reports empty pre values.
                putMultiModeActivatorPackage(new MultiModeActivatorPackage(multiModeActivatorBean, result));
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, ConfigProductInfoBean bizResult, String apiName) {
                L.i(TAG, "getProductInfo onFailure");
            }
        });
    }

    /**
     * To get product infos with callback.
     * @param multiModeActivatorBean
     * @param callback
     */
    public void getProductInfoWithCallback(MultiModeActivatorBean multiModeActivatorBean, IThingDataCallback<ConfigProductInfoBean> callback) {
        // No query is made without a callback, since the result would have nowhere to go.
        if (multiModeActivatorBean == null || callback == null) {
            return;
        }

        // pid, uuid, mac.
        configBusiness.queryProductInfo(multiModeActivatorBean.productId, getUuid(multiModeActivatorBean), getMacAddress(multiModeActivatorBean), new Business.ResultListener<ConfigProductInfoBean>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, ConfigProductInfoBean result, String apiName) {
                L.i(TAG, "getProductInfo onSuccess");

                // A null result reaches neither onSuccess nor onError, so the callback hears
                // nothing.
                if (result != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, ConfigProductInfoBean bizResult, String apiName) {
                L.e(TAG, "getProductInfo onFailure");

                // Likewise, a failure with a null response reports nothing to the callback.
                if (businessResponse != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }
        });
    }
}
