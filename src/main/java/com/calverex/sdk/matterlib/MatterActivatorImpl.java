package com.calverex.sdk.matterlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import chip.devicecontroller.ChipDeviceController;
import chip.setuppayload.SetupPayloadParser;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.activator.IMatterActivator;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.MatterDevices;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.api.IThingConnectDeviceCallback;
import com.calverex.smart.sdk.api.IThingMatterAvailableWiFiListCallback;
import com.calverex.smart.sdk.api.MatterActivatorCallback;
import com.calverex.smart.sdk.api.MatterActivatorExtCallback;
import com.calverex.smart.sdk.bean.CommissioningParameters;
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder;
import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.WiFiScanResult;
import com.calverex.smart.sdk.enums.DiscoveryCapability;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.security.SecureRandom;
import java.util.ArrayList;

/**
 * The Matter plugin's activator: reads Matter setup codes (the QR code's "MT:" payload and the
 * 11- or 21-digit manual pairing code, Matter core spec 5.1.3 and 5.1.4) and looks for the device
 * a code belongs to among the Matter devices that have a commissioning window open on the local
 * network, and commissions it through the Matter controller (chip.devicecontroller, a stand-in here)
 * into the app's fabric, then has the cloud bind it into the home with the pairing token.
 */
public class MatterActivatorImpl implements IMatterActivator {
    private static final String TAG = "thing_matter MatterActivatorImpl";

    private static final SecureRandom RANDOM = new SecureRandom();
    /** The app's own fabric, which the SDK's controller administers. */
    private static final long APP_FABRIC_ID = 1L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile ChipDeviceController controller;

    @Override
    public SetupPayload parseSetupCode(String code) {
        if (TextUtils.isEmpty(code)) return null;
        code = code.trim();
        chip.setuppayload.SetupPayload parsed;
        try {
            SetupPayloadParser parser = new SetupPayloadParser();
            parsed = code.startsWith("MT:") ? parser.parseQrCode(code) : parser.parseManualEntryCode(code);
        } catch (SetupPayloadParser.SetupPayloadException e) {
            L.w(TAG, "not a Matter setup code: " + code + " (" + e.getMessage() + ")");
            return null;
        }
        if (!isValidPasscode(parsed.setupPinCode)) {
            L.w(TAG, "not a Matter setup code: " + code);
            return null;
        }
        SetupPayload payload = new SetupPayload();
        payload.version = parsed.version;
        payload.vendorId = parsed.vendorId;
        payload.productId = parsed.productId;
        payload.commissioningFlow = parsed.commissioningFlow;
        if (parsed.discoveryCapabilities.contains(chip.setuppayload.DiscoveryCapability.SOFT_AP)) payload.discoveryCapabilities.add(DiscoveryCapability.SOFT_AP);
        if (parsed.discoveryCapabilities.contains(chip.setuppayload.DiscoveryCapability.BLE)) payload.discoveryCapabilities.add(DiscoveryCapability.BLE);
        if (parsed.discoveryCapabilities.contains(chip.setuppayload.DiscoveryCapability.ON_NETWORK)) payload.discoveryCapabilities.add(DiscoveryCapability.ON_NETWORK);
        payload.discriminator = new SetupPayload.Discriminator();
        payload.discriminator.value = parsed.discriminator;
        payload.discriminator.shortDiscriminator = parsed.hasShortDiscriminator;
        payload.setupPinCode = parsed.setupPinCode;
        return payload;
    }

    /** Matter core spec 5.1.7.1: 1..99999998, without the trivial passcodes. */
    private static boolean isValidPasscode(long passcode) {
        if (passcode <= 0 || passcode > 99999998) return false;
        return passcode != 11111111 && passcode != 22222222 && passcode != 33333333 && passcode != 44444444
                && passcode != 55555555 && passcode != 66666666 && passcode != 77777777
                && passcode != 88888888 && passcode != 12345678 && passcode != 87654321;
    }

    /**
     * Looks for the device among those with a commissioning window open on the local network (its
     * discriminator and passcode must match). A device found is already on the network; none found
     * within the builder's time-out is reported as a discovery error.
     */
    @Override
    public void connectDevice(ConnectDeviceBuilder builder) {
        IThingConnectDeviceCallback callback = builder.getConnectCallback();
        SetupPayload payload = builder.getSetupPayload();
        MatterDevices.Device device = payload == null || payload.discriminator == null ? null
                : MatterDevices.commissionable(payload.discriminator.value, payload.discriminator.shortDiscriminator,
                payload.setupPinCode);
        if (device == null) {
            handler.postDelayed(() -> {
                if (callback != null) callback.onError("startDiscover", "no Matter device with this setup code was found");
            }, Math.max(0, builder.getTimeout()));
            return;
        }
        ConnectResult result = new ConnectResult();
        result.discoveryType = ConnectResult.DiscoveryType.MDNS;
        result.typeEnum = MatterDeviceTypeEnum.ON_NETWORK;
        result.uuid = device.devId;
        result.ipAddress = device.address;
        result.port = device.port;
        // The operational node id the device gets in the app's fabric when commissioned.
        result.nodeId = 1 + (RANDOM.nextLong() & 0x7FFF_FFFF_FFFF_FFFEL);
        result.gwId = builder.getGwId();
        result.isThingMatter = device.vendorId == MatterDevices.THING_VENDOR_ID;
        result.wiFiScanResultList = new ArrayList<>();
        handler.post(() -> {
            if (callback == null) return;
            callback.onFound(result.isThingMatter, MatterDeviceTypeEnum.ON_NETWORK);
            callback.onConnected(result);
        });
    }

    /** The Wi-Fi networks a device on the network can see: the one it is on. */
    @Override
    public void searchMatterDeviceAvailableWiFiList(ConnectResult connectResult, IThingMatterAvailableWiFiListCallback callback) {
        ArrayList<WiFiScanResult> list = new ArrayList<>();
        MatterDevices.Device device = connectResult == null ? null : MatterDevices.find(connectResult.uuid);
        if (device != null && !TextUtils.isEmpty(device.wifiName)) {
            WiFiScanResult wifi = new WiFiScanResult();
            wifi.ssid = device.wifiName;
            list.add(wifi);
        }
        handler.post(() -> callback.onMatterDeviceAvailableWiFiList(list));
    }

    /**
     * Commissions the device found: the Matter controller pairs with it at its address with the
     * setup code's discriminator and passcode and hands it the app's fabric with the node id chosen
     * when it was found; then the cloud binds the commissioned node into the home with the pairing
     * token. Stages go to an extended callback (2 pairing, 3 credentials handed over, 4 cloud).
     */
    @Override
    public void commissionDevice(CommissioningParameters parameters, MatterActivatorCallback callback) {
        ConnectResult connectResult = parameters == null ? null : parameters.getConnectResult();
        SetupPayload setupPayload = parameters == null ? null : parameters.getSetupPayload();
        if (connectResult == null || setupPayload == null || setupPayload.discriminator == null || connectResult.nodeId == 0) {
            handler.post(() -> callback.onError("3029", "CommissioningParameters is empty"));
            return;
        }
        if (controller != null) controller.close();
        ChipDeviceController chipController = new ChipDeviceController(APP_FABRIC_ID, MatterDevices.THING_VENDOR_ID);
        controller = chipController;
        status(callback, 2);
        final int[] ids = new int[2];
        chipController.setCompletionListener(new ChipDeviceController.CompletionListener() {
            @Override
            public void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId) {
                ids[0] = vendorId;
                ids[1] = productId;
                status(callback, 3);
            }

            @Override
            public void onCommissioningComplete(long nodeId, int errorCode) {
                if (errorCode != 0) {
                    L.w(TAG, "commissioning failed: " + errorCode);
                    if (controller != chipController) return;
                    controller = null;
                    handler.removeCallbacksAndMessages(null);
                    chipController.close();
                    callback.onError(String.valueOf(errorCode), "Matter commissioning failed");
                    return;
                }
                if (controller != chipController) return;
                status(callback, 4);
                cloudActivate(parameters, connectResult, nodeId, ids[0], ids[1], callback);
            }
        });
        handler.postDelayed(() -> {
            if (controller == chipController) {
                controller = null;
                chipController.close();
                callback.onError("3008", "Activator out of time");
            }
        }, parameters.getTimeOut() > 0 ? parameters.getTimeOut() : 100000);
        chipController.pairDeviceWithAddress(connectResult.nodeId, connectResult.ipAddress, connectResult.port,
                setupPayload.discriminator.value, setupPayload.setupPinCode, null);
    }

    private static void status(MatterActivatorCallback callback, int state) {
        if (callback instanceof MatterActivatorExtCallback) ((MatterActivatorExtCallback) callback).onCommissioningStatusUpdate(state);
    }

    /** The cloud binds the commissioned node into the home (the space) with the pairing token. */
    private void cloudActivate(CommissioningParameters parameters, ConnectResult connectResult, long nodeId,
                               int vendorId, int productId, MatterActivatorCallback callback) {
        ChipDeviceController chipController = controller;
        long homeId = parameters.getSpaceId();
        ThingApiParams params = new ThingApiParams("thing.m.device.matter.bind", "1.0");
        params.setSessionRequire(true);
        params.setGid(homeId);
        params.putPostData("gid", homeId);
        params.putPostData("token", parameters.getToken());
        params.putPostData("uuid", connectResult.uuid);
        params.putPostData("vendorId", vendorId);
        params.putPostData("productId", productId);
        params.putPostData("nodeId", Long.toHexString(nodeId));
        params.putPostData("compressedFabricId", Long.toHexString(chipController.getCompressedFabricId()));
        new Business().asyncRequest(params, JSONObject.class, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse response, JSONObject result, String apiName) {
                if (controller != chipController) return;
                controller = null;
                chipController.close();
                handler.removeCallbacksAndMessages(null);
                callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, JSONObject result, String apiName) {
                if (controller != chipController) return;
                controller = null;
                chipController.close();
                handler.removeCallbacksAndMessages(null);
                DeviceBean bound = result.toJavaObject(DeviceBean.class);
                // The home's devices are read again, so the device bound is known on the phone too.
                ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(new IThingHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {
                        callback.onActivatorSuccess(bound);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        callback.onActivatorSuccess(bound);
                    }
                });
            }
        });
    }

    @Override
    public void continueCommissioningDevice(long devicePtr, long fabricIndex, boolean ignoreAttestationFailure) {
        // No commissioning waits on an attestation answer.
    }

    @Override
    public void cancelActivator() {
        handler.removeCallbacksAndMessages(null);
        if (controller != null) controller.close();
        controller = null;
    }
}
