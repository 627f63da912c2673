/*
 * Turns binding calls into WUP requests to the "DobbyAcctMap" service, covering binding,
 * unbinding, device queries, bound-account lookup and device-info updates. Each public method
 * builds a request from the given TVSDevice and/or the account currently held by the AuthDelegate,
 * then sends it through the shared WupManager with sendOneOneRequest. An anonymous callback turns
 * each reply into a result: a nonzero retCode and a transport error both reach callback.onError as
 * a code, and a success maps the reply back into TVSDevice or TVSAccountInfo objects. The bind,
 * pre-bind, unbind and account-list calls first check the account platform and fail with -233004
 * before sending anything.
 */
package com.tencent.ai.tvs.core.binding.api;

import SmartService.AIAcctInfo;
import SmartService.AIDeviceInfo;
import SmartService.AIPushMapInfoReq;
import SmartService.AIPushMapInfoResp;
import SmartService.BoundItem;
import SmartService.DeviceIdentity;
import SmartService.DeviceInfo;
import SmartService.DeviceInfoReq;
import SmartService.DeviceInfoRsp;
import SmartService.GetBoundAcctByPushInfoResp;
import SmartService.KeyValue;
import SmartService.UpdateDeiveInfoReq;
import SmartService.UpdateDeviceInfoRsp;

import androidx.annotation.NonNull;

import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.base.wup.WupManager;
import com.tencent.ai.tvs.core.account.AuthDelegate;
import com.tencent.ai.tvs.core.account.TVSAccountInfo;
import com.tencent.ai.tvs.core.common.TVSCallback;
import com.tencent.ai.tvs.core.common.TVSCallback1;
import com.tencent.ai.tvs.core.common.TVSDevice;
import com.tencent.ai.tvs.core.common.TVSDeviceBindType;
import com.tencent.ai.tvs.env.ELoginPlatform;

import java.util.ArrayList;

/**
 * Holds no per-request state: each call builds a fresh request and a fresh response object, so
 * concurrent calls do not share reply data.
 */
public class WupBindingApi implements BindingApi {

    private static final String TAG = "WupBindingApi";

    /**
     * One WupManager is created per instance and used for every request this class sends; all of
     * them target the same service name.
     */
    private final WupManager wupManager = new WupManager();

    /**
     * The account is read from this delegate at the moment of each call rather than cached, so an
     * account change between calls shows up in the next request.
     */
    private final AuthDelegate authDelegate;

    public WupBindingApi(@NonNull AuthDelegate authDelegate) {
        this.authDelegate = authDelegate;
    }

    @Override
    public void preBindScreenDevice(TVSDevice device, boolean performBind, @NonNull TVSCallback callback) {
        TVSAccountInfo accountInfo = authDelegate.getAccountInfo();
        // A null platform stops the call before any request is built; the error goes to the
        // callback directly on the caller's thread, not through WupManager.
        if (accountInfo.getPlatform() == null) {
            DMLog.e(TAG, "preBindScreenDevice: code = [-233004]");
            callback.onError(-233004);
            return;
        }
        bindDevice(device, accountInfo, performBind ? 2 : 1, callback);
    }

    @Override
    public void unbindPushDevice(TVSDevice device, @NonNull TVSCallback callback) {
        TVSAccountInfo accountInfo = authDelegate.getAccountInfo();
        if (accountInfo.getPlatform() == null) {
            DMLog.e(TAG, "unbindPushDevice: code = [-233004]");
            callback.onError(-233004);
            return;
        }
        wupManager.sendOneOneRequest("DobbyAcctMap",
                "delPushMapInfo",
                "request", buildPushMapInfoReq(device, accountInfo, 0),
                "response", new AIPushMapInfoResp(), new WupManager.WupOneOneCallback() {
                    // The cast assumes WupManager hands back an object of the type passed as the
                    // response prototype; any other type would throw ClassCastException here.
                    @Override
                    public void onSuccess(Object data) {
                        onUnbindResponse((AIPushMapInfoResp) data);
                    }

                    public void onUnbindResponse(AIPushMapInfoResp response) {
                        // A nonzero retCode is a server-side failure and is forwarded as the error
                        // code itself, so callers get server codes and transport codes through the
                        // same onError and can tell them apart only by value.
                        if (response.retCode != 0) {
                            DMLog.e(TAG, "unbindPushDevice: response.retCode = [" + response.retCode + "], response.errMsg = [" + response.errMsg + "]");
                            callback.onError(response.retCode);
                            return;
                        }
                        DMLog.i(TAG, "unbindPushDevice: succeed");
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int code, String message) {
                        DMLog.e(TAG, "unbindPushDevice: code = [" + code + "], message = [" + message + "]");
                        callback.onError(code);
                    }
                });
    }

    @Override
    public void bindPushDevice(TVSDevice device, @NonNull TVSCallback callback) {
        TVSAccountInfo accountInfo = authDelegate.getAccountInfo();
        if (accountInfo.getPlatform() == null) {
            DMLog.e(TAG, "bindPushDevice: code = [-233004]");
            callback.onError(-233004);
            return;
        }
        bindDevice(device, accountInfo, 0, callback);
    }

    /**
     * Sends whatever bindState the caller chose; callers must check the platform first, because
     * buildPushMapInfoReq converts the platform without checking it.
     */
    private void bindDevice(TVSDevice device, TVSAccountInfo accountInfo, int bindState, @NonNull TVSCallback callback) {
        wupManager.sendOneOneRequest("DobbyAcctMap",
                "setPushMapInfoEx",
                "request", buildPushMapInfoReq(device, accountInfo, bindState),
                "response", new AIPushMapInfoResp(), new WupManager.WupOneOneCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onBindResponse((AIPushMapInfoResp) data);
                    }

                    public void onBindResponse(AIPushMapInfoResp response) {
                        // Success carries no data; the caller learns only that retCode was 0.
                        if (response.retCode != 0) {
                            DMLog.e(TAG, "bindDevice: response.retCode = [" + response.retCode + "], response.errMsg = [" + response.errMsg + "]");
                            callback.onError(response.retCode);
                            return;
                        }
                        DMLog.i(TAG, "bindDevice: succeed");
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int code, String message) {
                        DMLog.e(TAG, "bindDevice: code = [" + code + "], message = [" + message + "]");
                        callback.onError(code);
                    }
                });
    }

    /**
     * Query type 2 identifies the device by DSN plus product id; no account is sent, so no
     * platform check is made.
     */
    @Override
    public void getDeviceInfoByIdentity(TVSDeviceBindType idType, String dsn, String productId,
                                        @NonNull TVSCallback1<ArrayList<TVSDevice>> callback) {
        DeviceInfoReq request = new DeviceInfoReq();
        request.queryType = 2;
        request.eIdType = TVSDeviceBindType.toInternalEnum(idType);
        request.devIdentity = new DeviceIdentity(dsn, productId);
        getDeviceInfoList(request, callback);
    }

    /**
     * Query type 1 identifies the device by GUID alone, again without account data or a platform
     * check.
     */
    @Override
    public void getDeviceInfoByGuid(TVSDeviceBindType idType, String strGuid,
                                    @NonNull TVSCallback1<ArrayList<TVSDevice>> callback) {
        DeviceInfoReq request = new DeviceInfoReq();
        request.queryType = 1;
        request.eIdType = TVSDeviceBindType.toInternalEnum(idType);
        request.strGuid = strGuid;
        getDeviceInfoList(request, callback);
    }

    /**
     * Query type 0 lists the devices bound to the current account, so this path needs a non-null
     * platform, unlike the two lookups above.
     */
    @Override
    public void getDeviceInfoListByAccount(TVSDeviceBindType idType,
                                           @NonNull TVSCallback1<ArrayList<TVSDevice>> callback) {
        TVSAccountInfo accountInfo = authDelegate.getAccountInfo();
        if (accountInfo.getPlatform() == null) {
            DMLog.e(TAG, "getDeviceInfoListByAccount: code = [-233004]");
            callback.onError(-233004);
            return;
        }
        DeviceInfoReq request = new DeviceInfoReq();
        request.queryType = 0;
        request.eIdType = TVSDeviceBindType.toInternalEnum(idType);
        AIAcctInfo aiAcctInfo = new AIAcctInfo();
        // Account type, app id and open id are taken from the current login; a third-party account
        // sends its own app id here, unlike buildUpdateDeviceInfoReq.
        aiAcctInfo.eAcctType = ELoginPlatform.toInternalEnum(accountInfo.getPlatform());
        aiAcctInfo.strAcctAppId = accountInfo.getAppId();
        aiAcctInfo.strAcctId = accountInfo.getOpenID();
        request.acctInfo = aiAcctInfo;
        getDeviceInfoList(request, callback);
    }

    /**
     * Shared by all three device queries; the request's queryType decides which of its fields the
     * server reads.
     */
    private void getDeviceInfoList(final DeviceInfoReq request,
                                   @NonNull TVSCallback1<ArrayList<TVSDevice>> callback) {
        wupManager.sendOneOneRequest("DobbyAcctMap",
                "getDeviceInfoList",
                "request", request,
                "response", new DeviceInfoRsp(), new WupManager.WupOneOneCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onDeviceInfoListResponse((DeviceInfoRsp) data);
                    }

                    public void onDeviceInfoListResponse(DeviceInfoRsp response) {
                        if (response.retCode != 0) {
                            DMLog.e(TAG, "getDeviceInfoList: response.retCode = [" + response.retCode + "], response.errMsg = [" + response.errMsg + "]");
                            callback.onError(response.retCode);
                            return;
                        }
                        ArrayList<TVSDevice> deviceList = new ArrayList<>();
                        // Each server entry yields one TVSDevice in the same order; an empty list
                        // still succeeds with an empty ArrayList.
                        for (DeviceInfo deviceInfo : response.deviceInfoList) {
                            TVSDevice tvsDevice = new TVSDevice();
                            AIDeviceInfo aiDeviceInfo = deviceInfo.deviceExtra;
                            // When deviceExtra is absent, the descriptive fields keep whatever a
                            // new TVSDevice holds.
                            if (aiDeviceInfo != null) {
                                tvsDevice.qua = aiDeviceInfo.strQua;
                                tvsDevice.imei = aiDeviceInfo.strIMEI;
                                tvsDevice.qimei = aiDeviceInfo.strQIMEI;
                                tvsDevice.mac = aiDeviceInfo.strMAC;
                                tvsDevice.lc = aiDeviceInfo.strLC;
                                tvsDevice.enrollTime = aiDeviceInfo.enrollTime;
                                tvsDevice.bindTime = aiDeviceInfo.bindTime;
                                tvsDevice.deviceID = aiDeviceInfo.strDeviceId;
                                tvsDevice.deviceName = aiDeviceInfo.strDeviceName;
                                tvsDevice.deviceType = aiDeviceInfo.strDeviceType;
                                tvsDevice.deviceSerial = aiDeviceInfo.strDeviceSerial;
                                tvsDevice.deviceRemark = aiDeviceInfo.strDeviceMark;
                                tvsDevice.deviceOEM = aiDeviceInfo.strDeviceOEM;
                                tvsDevice.deviceOEMToken = aiDeviceInfo.strDeviceOEMToken;
                                tvsDevice.deviceOEMURL = aiDeviceInfo.strDeviceOEMUrl;
                                tvsDevice.extra = aiDeviceInfo.strDeviceExtra;
                                tvsDevice.businessExtra = aiDeviceInfo.strDeviceBusinessExtra;
                                tvsDevice.deviceConfig = aiDeviceInfo.strDeviceConfigInfo;
                            }
                            BoundItem boundItem = deviceInfo.bindInfo;
                            // Identity fields (product id, DSN, GUID, push id and its extra, id
                            // type) come only from bindInfo; when it is absent, the device's
                            // accountInfo is not assigned here.
                            if (boundItem != null) {
                                tvsDevice.productID = boundItem.strProductID;
                                tvsDevice.dsn = boundItem.strDSN;
                                tvsDevice.guid = boundItem.strGuid;
                                tvsDevice.pushID = boundItem.strId;
                                tvsDevice.pushIDExtra = boundItem.strIdExtra;
                                tvsDevice.bindType = TVSDeviceBindType.fromInternalEnum(boundItem.eIdType);
                                // A new account object is built for each device from the binding
                                // the server reports, which may differ from the account that made
                                // the query.
                                TVSAccountInfo accountInfo = new TVSAccountInfo();
                                tvsDevice.accountInfo = accountInfo;
                                accountInfo.setAppId(deviceInfo.bindInfo.strAcctAppId);
                                accountInfo.setOpenID(deviceInfo.bindInfo.strAcctId);
                                accountInfo.setPlatform(ELoginPlatform.fromInternalEnum(deviceInfo.bindInfo.eAcctType));
                            }
                            deviceList.add(tvsDevice);
                        }
                        DMLog.i(TAG, "getDeviceInfoList: succeed");
                        callback.onSuccess(deviceList);
                    }

                    @Override
                    public void onError(int code, String message) {
                        DMLog.e(TAG, "getDeviceInfoList: code = [" + code + "], message = [" + message + "]");
                        callback.onError(code);
                    }
                });
    }

    /**
     * Unlike the bind calls, this does not check the platform before building the request; the
     * current account goes in with bind state 0 and the device's push identity.
     */
    @Override
    public void getBoundAccount(TVSDevice device, @NonNull TVSCallback1<TVSAccountInfo> callback) {
        wupManager.sendOneOneRequest("DobbyAcctMap",
                "getBoundAcctByPushInfo",
                "request", buildPushMapInfoReq(device, authDelegate.getAccountInfo(), 0),
                "response", new GetBoundAcctByPushInfoResp(), new WupManager.WupOneOneCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onBoundAccountResponse((GetBoundAcctByPushInfoResp) data);
                    }

                    public void onBoundAccountResponse(GetBoundAcctByPushInfoResp response) {
                        if (response.retCode != 0) {
                            DMLog.e(TAG, "getBoundAccount: response.retCode = [" + response.retCode + "], response.errMsg = [" + response.errMsg + "]");
                            callback.onError(response.retCode);
                            return;
                        }
                        // Builds the result from response.acctInfo, in the reverse of the mapping
                        // buildPushMapInfoReq uses for the request.
                        TVSAccountInfo accountInfo = new TVSAccountInfo();
                        accountInfo.setPlatform(ELoginPlatform.fromInternalEnum(response.acctInfo.eAcctType));
                        accountInfo.setAppId(response.acctInfo.strAcctAppId);
                        accountInfo.setOpenID(response.acctInfo.strAcctId);
                        DMLog.i(TAG, "getBoundAccount: succeed");
                        callback.onSuccess(accountInfo);
                    }

                    @Override
                    public void onError(int code, String message) {
                        DMLog.e(TAG, "getBoundAccount: code = [" + code + "], message = [" + message + "]");
                        callback.onError(code);
                    }
                });
    }

    @Override
    public void updateDeviceInfo(TVSDevice device, ArrayList<KeyValue> businessExtra, int event, @NonNull TVSCallback callback) {
        wupManager.sendOneOneRequest("DobbyAcctMap",
                "updateDeviceInfo",
                "request", buildUpdateDeviceInfoReq(device, businessExtra, event),
                "response", new UpdateDeviceInfoRsp(), new WupManager.WupOneOneCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onUpdateDeviceInfoResponse((UpdateDeviceInfoRsp) data);
                    }

                    public void onUpdateDeviceInfoResponse(UpdateDeviceInfoRsp response) {
                        // Like the bind calls, success carries no data and only retCode decides
                        // the outcome.
                        if (response.retCode != 0) {
                            DMLog.e(TAG, "updateDeviceInfo: response.retCode = [" + response.retCode + "], response.errMsg = [" + response.errMsg + "]");
                            callback.onError(response.retCode);
                            return;
                        }
                        DMLog.i(TAG, "updateDeviceInfo: succeed");
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int code, String message) {
                        DMLog.e(TAG, "updateDeviceInfo: code = [" + code + "], message = [" + message + "]");
                        callback.onError(code);
                    }
                });
    }


    /**
     * Fills one request for set, delete and lookup: the account identity, a platform type that is
     * always 1, the caller's bind state, the device's id type and push ids, and a full
     * AIDeviceInfo copy of the device.
     */
    private AIPushMapInfoReq buildPushMapInfoReq(TVSDevice tvsDevice, TVSAccountInfo accountInfo, int bindState) {
        AIPushMapInfoReq request = new AIPushMapInfoReq();
        request.eAcctType = ELoginPlatform.toInternalEnum(accountInfo.getPlatform());
        request.strAcctId = accountInfo.getOpenID();
        request.strAcctAppId = accountInfo.getAppId();
        request.ePlatformType = 1;
        request.eBindState = bindState;
        request.eIdType = TVSDeviceBindType.toInternalEnum(tvsDevice.bindType);
        // pushID and pushIDExtra travel as strId and strIdExtra, the same fields getDeviceInfoList
        // reads back from BoundItem.
        request.strId = tvsDevice.pushID;
        request.strIdExtra = tvsDevice.pushIDExtra;
        // Mostly the reverse of the deviceExtra mapping in getDeviceInfoList, but productID and
        // DSN also go in here, whereas on reading they come from bindInfo instead.
        AIDeviceInfo deviceInfo = new AIDeviceInfo();
        deviceInfo.strQua = tvsDevice.qua;
        deviceInfo.strIMEI = tvsDevice.imei;
        deviceInfo.strLC = tvsDevice.lc;
        deviceInfo.strMAC = tvsDevice.mac;
        deviceInfo.strQIMEI = tvsDevice.qimei;
        deviceInfo.enrollTime = tvsDevice.enrollTime;
        deviceInfo.bindTime = tvsDevice.bindTime;
        deviceInfo.strDeviceName = tvsDevice.deviceName;
        deviceInfo.strDeviceOEMUrl = tvsDevice.deviceOEMURL;
        deviceInfo.strDeviceOEM = tvsDevice.deviceOEM;
        deviceInfo.strDeviceType = tvsDevice.deviceType;
        deviceInfo.strDeviceSerial = tvsDevice.deviceSerial;
        deviceInfo.strDeviceId = tvsDevice.deviceID;
        deviceInfo.strDeviceMark = tvsDevice.deviceRemark;
        deviceInfo.strProductID = tvsDevice.productID;
        deviceInfo.strDSN = tvsDevice.dsn;
        deviceInfo.strDeviceOEMToken = tvsDevice.deviceOEMToken;
        deviceInfo.strDeviceExtra = tvsDevice.extra;
        deviceInfo.strDeviceBusinessExtra = tvsDevice.businessExtra;
        deviceInfo.strDeviceConfigInfo = tvsDevice.deviceConfig;
        request.devInfo = deviceInfo;
        return request;
    }

    /**
     * Reads the current account itself and sends only the binding key (account, product id and
     * DSN) plus the caller's extras and event; the device's other fields are not sent.
     */
    private UpdateDeiveInfoReq buildUpdateDeviceInfoReq(TVSDevice tvsDevice, ArrayList<KeyValue> businessExtra, int event) {
        TVSAccountInfo accountInfo = authDelegate.getAccountInfo();
        UpdateDeiveInfoReq request = new UpdateDeiveInfoReq();
        DeviceInfo deviceInfo = new DeviceInfo();
        BoundItem boundItem = new BoundItem();
        boundItem.eAcctType = ELoginPlatform.toInternalEnum(accountInfo.getPlatform());
        // Third-party accounts are sent with the visitor app id
        boundItem.strAcctAppId = accountInfo.getPlatform() == ELoginPlatform.ThirdParty ? "TVS_VISITOR" : accountInfo.getAppId();
        boundItem.strAcctId = accountInfo.getOpenID();
        boundItem.strProductID = tvsDevice.productID;
        boundItem.strDSN = tvsDevice.dsn;
        deviceInfo.bindInfo = boundItem;
        request.deviceInfo = deviceInfo;
        // The caller's list is stored as given, not copied, so changes to it before sending would
        // reach the request.
        request.businessExtra = businessExtra;
        request.event = event;
        return request;
    }
}
