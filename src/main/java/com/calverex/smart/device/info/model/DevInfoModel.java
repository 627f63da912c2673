/*
 * Collects the rows of the device-info screen into one list and reports it through resultSuccess.
 * getData adds the virtual id row and reports right away, then asks the device detail manager for
 * more. handleDeviceDetail, reached through the static dispatchDeviceDetail, appends rows built
 * from the returned DeviceDetailInfo and the cached DeviceBean, then reports the same list again.
 * Each private add helper contributes at most one row, and addSignal may rewrite an existing
 * signal row instead of adding one. onDestroy releases the detail manager that getData created.
 */
package com.calverex.smart.device.info.model;

import android.content.Context;
import android.text.TextUtils;

import app.util.DataUtils;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.device.info.R;
import com.calverex.smart.device.info.api.bean.BaseDeviceInfo;
import com.calverex.smart.device.info.api.bean.IThingItem;
import com.calverex.smart.device.info.sdk.ThingDeviceInfoKit;
import com.calverex.smart.device.info.sdk.api.IDeviceDetailInfoManager;
import com.calverex.smart.device.info.sdk.bean.ConnectAbility;
import com.calverex.smart.device.info.sdk.bean.DeviceDetailInfo;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.utils.StringUtils;
import com.belnovia.belnovia.business.spellgroup.mine.ui.BoundCallback;

import util2.CommonHelper;

import java.util.ArrayList;
import java.util.Map;

public class DevInfoModel extends BaseModel implements IDevInfoModel {
    public static final int FAILURE_GET_DATA = 1;
    public static final int SUCCESS_GET_DATA = 2;

    /**
     * Shared by every add step and returned as is by getItemData. Rows keep the order in which
     * they are added, and each resultSuccess passes this same instance.
     */
    private final ArrayList<IThingItem> itemBean = new ArrayList<>();

    /**
     * Created in getData and null until then, which is why onDestroy checks it.
     */
    private IDeviceDetailInfoManager deviceDetailInfoManager;

    private static final String TAG = "DevInfoModel";

    public DevInfoModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    //添加NB信号
    private void addNBSignal(DeviceBean device, Integer rsrp) {
        // All of these must hold for the row: the product capability has the 8 bit set, the device
        // is online, it is not virtual, and rsrp is non-null.
        if (((device.getProductBean().getCapability() & 8) == 8) && device.getIsOnline()) {
            //有nb能力
            if (!device.isVirtual()) {
                if (rsrp != null) {//有rsrp值
                    String strength = "";
                    // Thresholds: rsrp of -115 and up is strong, -125 to -116 is medium, and below
                    // -125 is weak. For example, -120 selects the medium label and yields text
                    // starting with "-120dBm".
                    if (rsrp >= -115) {
                        StringBuilder builder = new StringBuilder("(");
                        strength = DataUtils.appendStringResource(mContext, R.string.thing_signal_strong, builder, ")");
                    } else if (rsrp >= -125) {
                        StringBuilder builder = new StringBuilder("(");
                        strength = DataUtils.appendStringResource(mContext, R.string.thing_signal_medium, builder, ")");
                    } else {
                        StringBuilder builder = new StringBuilder("(");
                        strength = DataUtils.appendStringResource(mContext, R.string.thing_signal_weak, builder, ")");
                    }
                    String signal = rsrp + "dBm" + strength;
                    // This row uses the same title that addSignal searches for. addSignal later
                    // overwrites this row's subtitle when the Wi-Fi signal value is usable.
                    itemBean.add(new BaseDeviceInfo("signal_strength_desc", ThingSdk.getApplication().getString(R.string.wifi_signal_strength), signal));
                }
            }
        }
    }

    private void addDeviceConnectAbility(ConnectAbility connectAbility, DeviceBean deviceBean) {
        // Only single BLE devices with a non-null connectAbility get this row. Abilities outside
        // the three cases leave value at 0 and add nothing.
        if ((deviceBean != null) && deviceBean.isSingleBle() && (connectAbility != null)) {
            int value = 0;
            switch (connectAbility) {
                case PHONE_AND_GATEWAY:
                    value = R.string.thing_device_connect_ability_gateway_and_phone;
                    break;
                case GATEWAY:
                    value = R.string.thing_device_connect_ability_only_gateway;
                    break;
                case PHONE:
                    value = R.string.thing_device_connect_ability_only_phone;
                    break;
                default:
                    break;
            }
            // Android resource ids are never 0, so value > 0 tells whether a case matched.
            if (value > 0) {
                itemBean.add(new BaseDeviceInfo("dev_connect_ability", ThingSdk.getApplication().getString(R.string.thing_device_connect_ability), ThingSdk.getApplication().getString(value)));
            }
        }
    }

    private IThingItem addOnlineStatus(DeviceBean deviceBean) {
        BaseDeviceInfo baseDeviceInfo = null;
        // Only non-BleMeshWifi devices that are a beacon, single BLE, BLE mesh or sig mesh get a
        // status. Every other device returns null.
        if ((deviceBean != null) && !deviceBean.isBleMeshWifi()) {
            if (deviceBean.isBeacon() || deviceBean.isSingleBle() || deviceBean.isBlueMesh() || deviceBean.isSigMesh()) {
                String interactStatus = "";
                boolean isBeacon = deviceBean.isBeacon();
                boolean isRemove = (deviceBean.getAttribute() & 4096L) > 0L;
                if (deviceBean.getIsOnline()) {
                    boolean localOnline = false;
                    boolean cloudOnline = false;
                    // The device counts as local online if any of the BLE, sig mesh or thing mesh
                    // links is up, or if the local-online flag is set.
                    if (deviceBean.getCommunicationOnline(CommunicationEnum.BLE)
                            || deviceBean.getCommunicationOnline(CommunicationEnum.SIGMESH)
                            || deviceBean.getCommunicationOnline(CommunicationEnum.THING_MESH)
                            || deviceBean.getIsLocalOnline()) {
                        localOnline = true;
                    }
                    // BLE mesh devices use their own cloud flag. Other devices count as cloud
                    // online only if the parent gateway is in the device cache and online, and the
                    // device itself reports cloud online.
                    if (deviceBean.isBlueMesh()) {
                        cloudOnline = deviceBean.isCloudOnline();
                    } else {
                        DeviceBean gw = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(deviceBean.getParentId());
                        if (gw != null && gw.getIsOnline() && deviceBean.isCloudOnline()) {
                            cloudOnline = true;
                        }
                    }
                    //用于适配基础蓝牙设备, 有蓝牙就可以控制，不依赖网关直连云才算云在线，所以单独区别处理。若蓝牙已经断开，设备只能依赖网关云在线，以此为优先级
                    if (deviceBean.isSingleBle() && localOnline) {
                        cloudOnline = false;
                    }
                    // Each of the four combinations picks a label, with beacon-specific texts for
                    // beacons. When neither link is up, the same not-connected text as for an
                    // offline device is used. Example: an online sig mesh device with its mesh
                    // link up, behind an online gateway and reporting cloud online, gets the
                    // local-and-cloud label.
                    if (localOnline && cloudOnline) {
                        interactStatus = ThingSdk.getApplication().getString(isBeacon ? R.string.thing_beacon_status_local_cloud_online : R.string.panel_mesh_ble_status_local_cloud_online);
                    } else if (localOnline && !cloudOnline) {
                        interactStatus = ThingSdk.getApplication().getString(isBeacon ? R.string.thing_beacon_status_local_online : R.string.thing_mesh_ble_status_local_online);
                    } else if (!localOnline && cloudOnline) {
                        interactStatus = ThingSdk.getApplication().getString(isBeacon ? R.string.thing_beacon_status_cloud_online : R.string.thing_mesh_ble_status_cloud_online);
                    } else if (!localOnline && !cloudOnline) {
                        interactStatus = ThingSdk.getApplication().getString(R.string.thing_device_list_ble_not_connected);
                    }
                } else {
                    interactStatus = ThingSdk.getApplication().getString(R.string.thing_device_list_ble_not_connected);
                }
                // Virtual beacons, and beacons with the 4096 attribute bit set, get no row even
                // though their status was computed.
                if (isBeacon && (deviceBean.isVirtual() || isRemove)) {
                    return null;
                }
                if (!TextUtils.isEmpty(interactStatus)) {
                    baseDeviceInfo = new BaseDeviceInfo("dev_is_online", ThingSdk.getApplication().getString(R.string.thing_device_detail_mesh_online), interactStatus);
                }
            }
        }
        return baseDeviceInfo;
    }

    @Override
    public void getData(String devId) {
        BaseDeviceInfo deviceId = new BaseDeviceInfo("virtual_dev_id", ThingSdk.getApplication().getString(R.string.virtual_dev_id), devId);
        itemBean.add(deviceId);
        // Reported before the detail request, so the list already holds the id row before any
        // detail arrives.
        resultSuccess(SUCCESS_GET_DATA, itemBean);
        deviceDetailInfoManager = ThingDeviceInfoKit.getNewDeviceDetailInfoManager();
        deviceDetailInfoManager.getDeviceDetailInfo(devId, new BoundCallback(this, devId, 22));
    }

    @Override
    public void onDestroy() {
        if (deviceDetailInfoManager != null) {
            deviceDetailInfoManager.onDestroy();
        }
    }

    /**
     * Static entry point that lets code outside the class pass a device id and detail result to
     * the private handleDeviceDetail.
     */
    public static void dispatchDeviceDetail(DevInfoModel model, String devId, DeviceDetailInfo deviceDetailInfo) {
        model.handleDeviceDetail(devId, deviceDetailInfo);
    }

    private void handleDeviceDetail(String devId, DeviceDetailInfo deviceDetailInfo) {
        DeviceBean deviceBean = CommonHelper.findDeviceBean(devId);
        // Unless both the detail and a cached DeviceBean exist, nothing is added and no second
        // resultSuccess is sent, so the list keeps only the virtual id row.
        if (deviceDetailInfo != null && deviceBean != null) {
            if (!deviceBean.isVirtual()) {
                String iccid = deviceDetailInfo.iccid;
                if (iccid != null) {
                    itemBean.add(new BaseDeviceInfo("iccid", "ICCID", iccid));
                }
            }
            if (deviceDetailInfo.netStrength != null) {
                itemBean.add(new BaseDeviceInfo("wifi_strength", ThingSdk.getApplication().getString(R.string.thing_wifi_strength), deviceDetailInfo.netStrength));
            }
            // lanIp is preferred over ip. The row shows the address masked by
            // StringUtils.ipDesensitization and also carries the unmasked address.
            if (!TextUtils.isEmpty(deviceDetailInfo.lanIp)) {
                itemBean.add(new BaseDeviceInfo("ip_address", ThingSdk.getApplication().getString(R.string.thing_ip_addr), StringUtils.ipDesensitization(deviceDetailInfo.lanIp), deviceDetailInfo.lanIp));
            } else if (!TextUtils.isEmpty(deviceDetailInfo.ip)) {
                itemBean.add(new BaseDeviceInfo("ip_address", ThingSdk.getApplication().getString(R.string.thing_ip_addr), StringUtils.ipDesensitization(deviceDetailInfo.ip), deviceDetailInfo.ip));
            }
            if (!TextUtils.isEmpty(deviceDetailInfo.mac)) {
                itemBean.add(new BaseDeviceInfo("mac_address", ThingSdk.getApplication().getString(R.string.thing_mac_addr), deviceDetailInfo.mac));
            }
            if (deviceDetailInfo.timezone != null) {
                itemBean.add(new BaseDeviceInfo("timezone_id", ThingSdk.getApplication().getString(R.string.thing_panel_device_tz), deviceDetailInfo.timezone));
            }
            // The order of these calls sets the order of the rows after the ones above, since each
            // helper appends to the end of itemBean.
            addNBSignal(deviceBean, deviceDetailInfo.rsrp);
            addDeviceConnectAbility(deviceDetailInfo.connectAbility, deviceBean);
            // Unlike the other helpers, addOnlineStatus only returns a row and does not append it
            // itself.
            if (addOnlineStatus(deviceBean) != null) {
                itemBean.add(addOnlineStatus(deviceBean));
            }
            if (deviceDetailInfo.channel != null) {
                Map<String, Object> meta = deviceDetailInfo.meta;
                // The meta value must be an Integer, or the cast throws. When its low bit is set,
                // the channel row gets an extra revise label; otherwise it carries only the
                // channel.
                if (meta != null && meta.get("setChannelCapability") != null &&
                        ((Integer) meta.get("setChannelCapability") & 1) == 1) {
                    itemBean.add(new BaseDeviceInfo("zig_channel_communication", ThingSdk.getApplication().getString(R.string.thing_device_channels_of_communicationl),
                            deviceDetailInfo.channel,
                            ThingSdk.getApplication().getString(R.string.operation_revise)));
                } else {
                    itemBean.add(new BaseDeviceInfo("zig_channel_communication", ThingSdk.getApplication().getString(R.string.thing_device_channels_of_communicationl),
                            deviceDetailInfo.channel));
                }
            }
            if (deviceDetailInfo.vendorName != null) {
                itemBean.add(new BaseDeviceInfo("is_tripartite_matter", ThingSdk.getApplication().getString(R.string.device_info_vendor_name), deviceDetailInfo.vendorName));
            }
            addSignal(deviceDetailInfo.wifiSignal, deviceBean);
            //Matter Code 显示
            if (deviceDetailInfo.matterCode != null) {
                itemBean.add(new BaseDeviceInfo("matter_code", ThingSdk.getApplication().getString(R.string.device_info_matter_code), deviceDetailInfo.matterCode));
            }
            // Reports the same itemBean instance again, now with the detail rows appended after
            // the id row.
            resultSuccess(SUCCESS_GET_DATA, itemBean);
        }
    }

    @Override
    public ArrayList<IThingItem> getItemData() {
        // Returns the live list, not a copy.
        return itemBean;
    }

    public void addSignal(Integer signal, DeviceBean deviceBean) {
        if (signal != null) {
            String signalStr = null;
            try {
                // Values from 1 to 98 are shown as a percentage and values of 0 or below as dBm. A
                // value of 99 or above gives no text, and the method returns. Examples: 45 becomes
                // "45%" and -60 becomes "-60dBm".
                if (signal < 99 && signal > 0) {
                    signalStr = signal + "%";
                } else if (signal <= 0) {
                    signalStr = signal + "dBm";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(signalStr)) {
                return;
            }
            boolean isFind = false;
            // Looks for an existing row titled with the Wi-Fi signal string, such as one added by
            // addNBSignal. If found, it replaces that row's subtitle instead of adding a second
            // row.
            for (int i = 0; i < itemBean.size(); i++) {
                if (itemBean.get(i) instanceof BaseDeviceInfo) {
                    BaseDeviceInfo baseDevice = (BaseDeviceInfo) itemBean.get(i);
                    if (baseDevice.getTitle().equals(ThingSdk.getApplication().getString(R.string.wifi_signal_strength))) {
                        baseDevice.setSubTitle(signalStr);
                        //更新
                        isFind = true;
                        break;
                    }
                }
            }
            // A new row is added only to a non-empty list; when called from handleDeviceDetail,
            // the id row from getData is already there. The target becomes signal_strength_desc
            // when the capability shifted right by 20 equals 1 or its low bit is set, and
            // signal_strength otherwise. Only signal_strength_desc gives the row an operation
            // label in DevInfoDelegate.
            if (!isFind && itemBean.size() > 0) {
                if (deviceBean.getProductBean().getCapability() >> 20 == 1 || (deviceBean.getProductBean().getCapability() & 1) == 1) {
                    itemBean.add(new BaseDeviceInfo("signal_strength_desc", ThingSdk.getApplication().getString(R.string.wifi_signal_strength), signalStr));
                } else {
                    itemBean.add(new BaseDeviceInfo("signal_strength", ThingSdk.getApplication().getString(R.string.wifi_signal_strength), signalStr));
                }
            }
        }
    }

}
