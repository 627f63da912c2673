/*
 * Static helpers that read the current space's devices and configuration through SDKOperateManager
 * and the core kit, then reshape them for the activator UI. Every lookup resolves the space id
 * again through getCurSpaceId, so results follow whatever space is current at call time. Gateway
 * lists are built as DeviceGatewayBean entries with online gateways first. The state helpers then
 * turn those lists, or scanned device lists, into small integer codes.
 */
package com.calverex.smart.activator.ui.kit.data.dataFetch;

import android.text.TextUtils;

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit;
import com.calverex.smart.activator.core.kit.bean.CategoryLevelOneBean;
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.activator.core.kit.inter.IThingActivatirCommonBiz;
import com.calverex.smart.activator.core.kit.listener.IResultResponse;
import com.calverex.smart.activator.ui.kit.R;
import com.calverex.smart.activator.ui.kit.bean.DeviceGatewayBean;
import com.calverex.smart.activator.ui.kit.inter.IUrlResponse;
import com.calverex.smart.activator.ui.kit.utils.ActiveGlobalConfigKt;
import com.calverex.smart.activator.ui.kit.utils.DynmicConfigManager;
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.user.api.ICommonConfigCallback;
import com.calverex.smart.android.user.bean.CommonConfigBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public class DataFetchManager {

    /**
     * Returns the id list from SDKOperateManager unchanged for the current space; the has* helpers
     * below treat a null result as empty.
     */
    public static List<String> getFreePsDeviceIds() {
        return SDKOperateManager.INSTANCE.getFreePWDDeviceIds(getCurSpaceId());
    }

    public static List<String> getGatewayRouterDeviceIds() {
        return SDKOperateManager.INSTANCE.getGatewayRouterDeviceIds(getCurSpaceId());
    }

    public static List<String> getLigthDevices() {
        return SDKOperateManager.INSTANCE.getLightningDeviceIds(getCurSpaceId());
    }

    /**
     * True only when the list is non-null and has at least one id; the lookup is done twice, once
     * for the null check and once for the size.
     */
    public static boolean hasFreePsDevice() {
        return getFreePsDeviceIds() != null && getFreePsDeviceIds().size() > 0;
    }

    public static boolean hasGatewayRouterDevice() {
        return getGatewayRouterDeviceIds() != null && getGatewayRouterDeviceIds().size() > 0;
    }
    public static boolean hasLigthDevices(){
        return getLigthDevices() != null && getLigthDevices().size() > 0;
    }
    /**
     * Asks the core kit for an activation token tied to the current space; the result is delivered
     * to resultResponse.
     */
    public static void getToken(IResultResponse resultResponse) {
        ThingActivatorCoreKit.INSTANCE.getCommonBizOpt().getTokenByRelation(getCurSpaceId(), resultResponse);
    }

    /**
     * Reports through iUrlResponse with code "0" and the method URL when the common config has a
     * non-empty method_url. It reports "1" with a null URL when the bean is null or the URL is
     * empty. On error it passes the SDK's code and message through with a null URL.
     */
    public static void getWebHelpUrl(IUrlResponse iUrlResponse) {

        ActiveGlobalConfigKt.getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean bean) {
                if(bean != null){
                    String method_url = bean.getMethod_url();
                    if(!TextUtils.isEmpty(method_url)){
                        iUrlResponse.onResponse("0","success",method_url);
                    }else {
                        iUrlResponse.onResponse("1","data null erroe",null);
                    }
                }else {
                    iUrlResponse.onResponse("1","data null erroe",null);
                }
            }

            @Override
            public void onError(String code, String error) {
                iUrlResponse.onResponse(code,error,null);
            }
        });
    }


    /**
     * No caching: each call reads the space id from SDKOperateManager again.
     */
    private static long getCurSpaceId(){
        return SDKOperateManager.INSTANCE.getSpaceId();
    }

    /**
     * Serves the wired and Wi-Fi gateway categories as a pair. If at least one cache is filled, it
     * answers at once without a request. Only when both are null does it fetch first-level
     * category data.
     */
    public static void fetchGatewayConfigData(IResultResponse<Pair<CategoryLevelThirdBean, CategoryLevelThirdBean>> resultResponse) {
        IThingActivatirCommonBiz bizNetworkRequest = ThingActivatorCoreKit.INSTANCE.getCommonBizOpt();
        if(bizNetworkRequest.getCacheCableGatewayData() == null && bizNetworkRequest.getCacheWifiGatewayData() == null){
            bizNetworkRequest.getDeviceLevelFirstData(new IResultResponse<List<CategoryLevelOneBean>>() {

                @Override
                public void onSuccess(List<CategoryLevelOneBean> result) {
                    // The fetched list itself is ignored; the caches are read again after the
                    // request, and either half of the pair can still be null.
                    CategoryLevelThirdBean newCach = bizNetworkRequest.getCacheCableGatewayData();
                    CategoryLevelThirdBean newWifi = bizNetworkRequest.getCacheWifiGatewayData();
                    resultResponse.onSuccess(new Pair<>(newCach, newWifi));
                }
                @Override
                public void onError(@NotNull String code, @NotNull String error) {
                    resultResponse.onError(code,error);
                }
            });
        }else {
            resultResponse.onSuccess(new Pair<>(bizNetworkRequest.getCacheCableGatewayData(),
                    bizNetworkRequest.getCacheWifiGatewayData()));
        }
    }

    /**
     * Collects devices with Zigbee, sub-device or Sig Mesh config as gateways. Online ones are
     * placed first and offline ones after, each group keeping the SDK's order. For example, [A
     * offline, B online, C online] becomes [B, C, A].
     */
    public static List<DeviceGatewayBean> getCurrentAllGatewayList() {
        List <DeviceBean> list = SDKOperateManager.INSTANCE.getDeviceList(getCurSpaceId());

        List <DeviceGatewayBean> temparray1 =  new ArrayList<>();
        List <DeviceGatewayBean> temparray2 =  new ArrayList<>();

        for(DeviceBean iDevice : list){
            if(iDevice.hasConfigZigbee()
            || iDevice.hasConfigSubpieces()
            || iDevice.hasConfigSigMesh()){

                DeviceGatewayBean device = new DeviceGatewayBean();
                device.setDevId(iDevice.getDevId());
                device.setOnline(iDevice.getIsOnline());
                device.setDevName(iDevice.getName());
                if(iDevice.getIsOnline()){
                    temparray1.add(device);
                } else {
                    temparray2.add(device);
                }
            }
        }
        // Appending the offline group after the online group is what produces the online-first
        // ordering.
        if(temparray2 != null && temparray2.size() > 0){
            temparray1.addAll(temparray2);
        }

        return temparray1;
    }
    /**
     * Same online-first ordering as getCurrentAllGatewayList, but a device counts as a gateway
     * only when isSupportMultGateway accepts it.
     */
    public static List<DeviceGatewayBean> getCurrentGatewayList() {

        List <DeviceBean> list = SDKOperateManager.INSTANCE.getDeviceList(getCurSpaceId());

        List <DeviceGatewayBean> temparray1 =  new ArrayList<>();
        List <DeviceGatewayBean> temparray2 =  new ArrayList<>();

        for(DeviceBean iDevice : list){
            if(isSupportMultGateway(iDevice)){
                DeviceGatewayBean device = new DeviceGatewayBean();
                device.setDevId(iDevice.getDevId());
                device.setOnline(iDevice.getIsOnline());
                device.setDevName(iDevice.getName());
                if(iDevice.getIsOnline()){
                    temparray1.add(device);
                } else {
                    temparray2.add(device);
                }
            }
        }
        if(temparray2 != null && temparray2.size() > 0){
            temparray1.addAll(temparray2);
        }

        return temparray1;
    }

    /**
     * Falls back to the generic smart-gateway string when the list is null or empty, the id is
     * empty, no entry matches, or the matching entry has an empty name.
     */
    public static String getGateWayNameById(List<DeviceGatewayBean> list, String gatewayId) {
        if(list == null ||  list.size() == 0){
            return ThingSmartSdk.getApplication().getString(R.string.smart_gateway);
        } else {
            for(DeviceGatewayBean bean : list){
                if(!TextUtils.isEmpty(gatewayId) && gatewayId.equals(bean.getDevId())){
                    String name = bean.getDevName();
                    if(TextUtils.isEmpty(name)){
                        name = ThingSmartSdk.getApplication().getString(R.string.smart_gateway);
                    }
                    return name;
                }
            }
        }
        return ThingSmartSdk.getApplication().getString(R.string.smart_gateway);
    }

    /**
     * True only for an entry whose id equals gatewayId and which is online; an offline match
     * returns false.
     */
    public static boolean isActiveGateway(List<DeviceGatewayBean> list, String gatewayId) {
        if(list == null ||  list.size() == 0 || TextUtils.isEmpty(gatewayId)){
            return false;
        } else {
            for(DeviceGatewayBean bean : list){
                if(gatewayId.equals(bean.getDevId()) && bean.isOnline()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When dynamic config enables multi-gateway auto scan, any Zigbee-capable device qualifies;
     * otherwise the device's protocol attribute must equal 2.
     */
    private static boolean isSupportMultGateway(DeviceBean bean){
        if(DynmicConfigManager.INSTANCE.isAutoScanSupportMultGateway()){
            return bean.hasConfigZigbee();
        }
        return bean.getProtocolAttribute() == 2L;
    }

    /**
     * Returns 0 for no gateways. With exactly one gateway the result depends on its online flag
     * and gatewayId is ignored; with two or more only gatewayId's emptiness matters.
     */
    public static int getGatewayState(List<DeviceGatewayBean> list, String gatewayId) {
        if(list == null ||  list.size() == 0){
            return 0;
        } else if(list.size() == 1){
            DeviceGatewayBean tempBean = list.get(0);
            if(tempBean.isOnline()){
                return 3; //single gateway, online
            } else {
                return 4; //single gateway, offline
            }
        } else {
            if(TextUtils.isEmpty(gatewayId)){
                return 1; //several gateways, none chosen
            } else {
                return 2; //several gateways, one chosen
            }
        }
    }

    /**
     * Counts ZIGBEE_SUB entries across every scanned bean's mode list and compares the count with
     * the number of beans. For example, 3 beans with 2 Zigbee ones give 1, all 3 give 2, and none
     * or a null list give 0.
     */
    public static int getZigebeeState(List<ThingActivatorScanDeviceBean> list) {
        int result= 0; //无
        if(list != null && list.size() >0){
            int count = 0;
            for(ThingActivatorScanDeviceBean bean : list){
                List<ThingDeviceActiveModeEnum> l = bean.getSupprotActivatorTypeList();
                for (ThingDeviceActiveModeEnum e : l){
                    if(e == ThingDeviceActiveModeEnum.ZIGBEE_SUB){
                        count++;
                    }
                }
            }
            if(count == list.size()){
                result = 2; //全部都是Zigbee
            } else if(count >= 1){
                result = 1; //其中之一
            }
        }

        return result;
    }

    /**
     * Keeps, in input order, the beans whose mode list has no ZIGBEE_SUB entry, stopping each
     * inner scan at the first match. A null or empty input yields a new empty list, never null.
     */
    public static List<ThingActivatorScanDeviceBean> getNoZigbeeBeans(List<ThingActivatorScanDeviceBean> list){
        List<ThingActivatorScanDeviceBean> device = new ArrayList<>();
        if(list != null && list.size() >0){
            for(ThingActivatorScanDeviceBean bean : list){
                boolean isNo = true;
                List<ThingDeviceActiveModeEnum> l = bean.getSupprotActivatorTypeList();
                for (ThingDeviceActiveModeEnum e : l){
                    if(e == ThingDeviceActiveModeEnum.ZIGBEE_SUB){
                        isNo = false;
                        break;
                    }
                }
                if(isNo){
                    device.add(bean);
                }
            }
        }
        return device;
    }
}
