/*
 * Drives one Matter device from discovered connection data to a cloud-activated device, reporting
 * a single outcome to the caller's MatterActivatorCallback. startCommission validates the
 * parameters, builds the ThingMatterDeviceBean, starts the timeout countdown, and, when needed,
 * refreshes gateway nodes before activateByType picks a pairing route: mDNS, Wi-Fi or Thread. When
 * MatterPairingSession reports that commissioning is complete, checkVidCompat runs and then
 * cloudActivate picks one of several activation routes; the result comes back through
 * onActivatorSuccess or onError. Progress lives in the shared singletons
 * ActivatorStatusHolder.currentStatus, CountdownUtil and RecordPairLog, which release resets.
 * Construct the object, then call startCommission once.
 */
package com.calverex.sdk.matterlib;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ChipStructs;
import chip.devicecontroller.GetConnectedDeviceCallbackJni;
import chip.devicecontroller.model.AttributeState;
import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ClusterState;
import chip.devicecontroller.model.EndpointState;
import chip.devicecontroller.model.NodeState;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.sdk.matter.api.ICompletionListener;
import com.calverex.sdk.matter.api.IMatterActivatorListener;
import com.calverex.sdk.matter.bean.FabricInfo;
import com.calverex.sdk.matter.business.DatasetManagerInstance;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.control.ThingMatterController;
import com.calverex.sdk.matter.discover.BluetoothHelper;
import com.calverex.sdk.matter.discover.ble.BleServiceConnectManager;
import com.calverex.sdk.matter.presenter.MatterDevicePresenter;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matter.presenter.pipeline.MatterCommandUtils;
import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.sdk.matter.util.CountdownUtil;
import com.calverex.sdk.matter.util.RecordPairLog;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.MatterActivatorCallback;
import com.calverex.smart.sdk.api.MatterActivatorExtCallback;
import com.calverex.smart.sdk.api.MatterOnlineListener;
import com.calverex.smart.sdk.bean.CommissioningParameters;
import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.DeviceNodeBean;
import com.calverex.smart.sdk.bean.MatterProductInfoBean;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;
import com.calverex.smart.sdk.bean.ThreadNetworkInfoBean;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Represents a Matter device that is being commissioned.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class MatterCommissionDevice implements IMatterActivatorListener {
    /**
     * Most log calls use this tag; several calls log under the separate tag "thing_matter_pair "
     * instead.
     */
    public static final String LOG_TAG = "thing_matter ThingCommissionMatterDevice";
    // 配网参数
    public CommissioningParameters commissioningParams;
    // 回调
    public MatterActivatorCallback activatorCallback;
    // 设备对象
    public ThingMatterDeviceBean matterDeviceBean;
    // 设备vendorId
    public int vendorId;
    // 设备productId
    public int productId;

    /**
     * With null parameters, no field is kept. If a callback was given, it is told 3029 at once;
     * failActivation then clears that callback and runs release, so the object ends with both
     * fields null.
     */
    public MatterCommissionDevice(CommissioningParameters commissioningParams, MatterActivatorCallback matterActivatorCallback) {
        if (commissioningParams == null) {
            L.e(LOG_TAG, "CommissioningParameters is empty!");
            // activatorCallback可能为null
            if (matterActivatorCallback != null) {
                // The callback is stored before failActivation is called, because that method
                // reports only through the field and not through a parameter.
                activatorCallback = matterActivatorCallback;
                failActivation("3029", "CommissioningParameters is empty");
            }
            return;
        }
        this.commissioningParams = commissioningParams;
        activatorCallback = matterActivatorCallback;
    }

    /**
     * Each early check (connect result, setup payload, node id) ends the attempt with code 3029.
     * On the valid path, the work is handed to the asynchronous chain, and this method returns
     * before pairing finishes.
     */
    public void startCommission() {
        ConnectResult connectResult = commissioningParams.getConnectResult();
        if (connectResult == null) {
            L.w("thing_matter_pair ", "The discoveryResult is empty");
            failActivation("3029", "discoveryResult is empty");
            return;
        }
        SetupPayload setupPayload = commissioningParams.getSetupPayload();
        if (setupPayload == null) {
            L.w(LOG_TAG, "The SetupPayload is empty");
            failActivation("3029", "SetupPayload is empty");
            return;
        }
        String uuid = connectResult.uuid;
        long gatewayNodeId = connectResult.nodeId;
        L.i("thing_matter_pair ", "[commissionDevice] matter device node id is: " + gatewayNodeId);
        // A node id of 0 is treated as invalid and goes to the else branch. Any other value,
        // including a negative one, continues.
        if (gatewayNodeId != 0) {
            ThingMatterDeviceBean matterDeviceBean = new ThingMatterDeviceBean();
            matterDeviceBean.setMatterDevUuid(uuid);
            matterDeviceBean.setNodeId(gatewayNodeId);
            matterDeviceBean.setThingProductId(connectResult.thingProductId);
            // Access type is 0 when the connect result marks a Thing Matter device and 1
            // otherwise. cloudActivate and activateDevice treat 1 as the third-party route.
            matterDeviceBean.setAccessType(connectResult.isThingMatter ? 0 : 1);
            // When the provider has no fabric info, the fabric id stays at the bean's default.
            // That default is later passed to the connect manager in activateThirdDevice.
            FabricInfo fabricInfo = MatterFabricIdProvider.getInstance().getFabricInfo();
            if (fabricInfo != null) {
                matterDeviceBean.setFabricId(fabricInfo.fabricId);
            }
            matterDeviceBean.setDeviceTypeEnum(connectResult.typeEnum);
            // Stored on the instance before any asynchronous work starts, because every later
            // callback reads node id, access type and device type from this field.
            this.matterDeviceBean = matterDeviceBean;
            MatterFabricIdProvider.getInstance().cacheNodeId(gatewayNodeId);
            // 记录配网日志
            RecordPairLog recordPairLog = RecordPairLog.INSTANCE;
            // RecordPairLog is a process-wide singleton. The token and stat type are set before
            // configStatStart so the start record carries them.
            recordPairLog.token = commissioningParams.getToken();
            recordPairLog.updateStatType(connectResult.isThingMatter);
            recordPairLog.configStatStart();
            // 配网超时计时
            CountdownUtil.INSTANCE.startCountdown(commissioningParams.getTimeOut());
            CountdownUtil.INSTANCE.setCountdownListener(new CountdownUtil.CountdownListener() {
                @Override
                public void onCountdownFinish() {
                    failActivation("3008", "Activator out of time");
                }
            });
            // 设置网关id
            if (TextUtils.isEmpty(connectResult.gwId) && !TextUtils.isEmpty(commissioningParams.getGwId())) {
                connectResult.gwId = commissioningParams.getGwId();
            }
            // 刷新缓存中缺失的网关设备后开始配网
            refreshDeviceListThenActivate(connectResult, setupPayload);
        } else {
            L.e(LOG_TAG, "invalid nodeId");
            failActivation("3029", "invalid nodeId");
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // The callback is cleared first, so any report made after release reaches nobody.
        if (activatorCallback != null) {
            activatorCallback = null;
        }
        if (commissioningParams != null) {
            commissioningParams = null;
        }
        // The countdown is stopped on every call, even when the status check below skips the rest
        // of the cleanup.
        CountdownUtil.INSTANCE.stopCountdown();
        L.i("thing_matter_pair ", "[release ] current status is: " + ActivatorStatusHolder.currentStatus);
        // Controller and BLE cleanup runs only while an activation status other than idle is set.
        // The status is reset to idle before the cleanup, so a second release call only stops the
        // countdown again.
        if (!TextUtils.isEmpty(ActivatorStatusHolder.currentStatus) && !TextUtils.equals(ActivatorStatusHolder.currentStatus, ActivatorStatusHolder.STATUS_IDLE)) {
            String statues = ActivatorStatusHolder.currentStatus;
            ActivatorStatusHolder.currentStatus = ActivatorStatusHolder.STATUS_IDLE;
            ChipDeviceController chipDeviceController = MatterFabricIdProvider.getInstance().getChipController();
            // Returning here also skips the BLE release and stopActivator below.
            if (chipDeviceController == null) {
                L.e(LOG_TAG, "ChipDeviceController is empty");
                return;
            }
            chipDeviceController.close();
            BleServiceConnectManager.INSTANCE.releaseConnectResource();
            // The status captured before the reset decides this. stopActivator runs only when
            // release happens during the cloud activation phase, not during pairing or third-party
            // activation.
            if (TextUtils.equals(statues, ActivatorStatusHolder.STATUS_CLOUD_ACTIVATE)) {
                ThingMatterActivatorManager.getInstance().stopActivator();
            }
        }
    }

    /**
     * Called back by ThingMatterActivatorManager, which activateByType registers this object with.
     * Steps: ignore the result if the countdown already ran out, stop the countdown, store the
     * cloud device id, save the device, report once, log success, then release.
     */
    @Override
    public void onActivatorSuccess(DeviceBean deviceBean) {
        L.i("thing_matter_pair ", "---activator success--- " + deviceBean.getDevId());
        if (CountdownUtil.INSTANCE.isTimeout()) {
            return;
        }
        CountdownUtil.INSTANCE.stopCountdown();
        matterDeviceBean.setDevId(deviceBean.getDevId());
        // saveActiveDevice reads the node id from matterDeviceBean, so the device id must be set
        // on the bean before this call.
        saveActiveDevice(deviceBean, matterDeviceBean);
        if (activatorCallback != null) {
            L.i("thing_matter_pair ", "---commission finish--- " + deviceBean.getDevId());
            activatorCallback.onActivatorSuccess(deviceBean);
        }
        // Cleared here so that nothing run by release or by a late callback can send the caller a
        // second outcome.
        activatorCallback = null;
        RecordPairLog recordPairLog = RecordPairLog.INSTANCE;
        recordPairLog.deviceUuid = deviceBean.getUuid();
        recordPairSuccess();
        release();
    }

    /**
     * This is the listener path for activation errors. After a timeout, the countdown listener has
     * already reported 3008, so later errors are ignored here.
     */
    @Override
    public void onError(String errorCode, String errorMsg) {
        L.i("thing_matter_pair ", "activator fail " + errorMsg);
        if (CountdownUtil.INSTANCE.isTimeout()) {
            return;
        }
        CountdownUtil.INSTANCE.stopCountdown();
        failActivation(errorCode, errorMsg);
        recordPairFail(errorCode, errorMsg);
    }

    /**
     * Marks the status as pairing, reports commissioning status 2 to extended callbacks, registers
     * this object for activation results, installs the pairing completion listener, and then
     * starts exactly one pairing call, or none for device types without a route.
     */
    public final void activateByType(ConnectResult connectResult, SetupPayload setupPayload) {
        ActivatorStatusHolder.currentStatus = ActivatorStatusHolder.STATUS_PAIRING;
        if (activatorCallback instanceof MatterActivatorExtCallback) {
            ((MatterActivatorExtCallback) activatorCallback).onCommissioningStatusUpdate(2);
        }
        L.i("thing_matter_pair ", "[PAIR_MATTER_ ] current status is: " + ActivatorStatusHolder.STATUS_PAIRING);
        MatterPairingSession pairingSession = MatterPairingSession.getInstance();
        ThingMatterActivatorManager.getInstance().setActivatorListener(this);
        // The listener is installed on the shared MatterPairingSession before any pair call below,
        // so that completion, NOC and error events from that pairing reach this object.
        pairingSession.setCompletionListener(new ICompletionListener() {
            @Override
            public void onCommissioningComplete(long nodeId, int errorCode) {
                L.i("thing_matter_pair ", "The commissioning complete " + nodeId);
                CertifiedUtil.printLog(LOG_TAG, "onCommissioningComplete");
                BluetoothHelper.INSTANCE.onNotifyChipConnectionClosed(0);
                checkVidCompat(nodeId, connectResult, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        L.d(LOG_TAG, "checkVidCompat failed");
                        failActivation(code, error);
                    }

                    @Override
                    public void onSuccess() {
                        cloudActivate(nodeId, setupPayload, connectResult);
                    }
                });
            }


            @Override
            public void onSendNOC(long devicePtr) {
                ChipDeviceController chipDeviceController = MatterFabricIdProvider.getInstance().getChipController();
                if (chipDeviceController == null) {
                    failActivation("3005", "DeviceController is illegal");
                    return;
                }
                if (activatorCallback instanceof MatterActivatorExtCallback) {
                    ((MatterActivatorExtCallback) activatorCallback).onCommissioningStatusUpdate(3);
                }
                long devId = chipDeviceController.getDeviceBeingCommissionedPointer(devicePtr);
                String gwId = connectResult.gwId;
                if (commissioningParams.getConnectResult().isThingMatter) {
                    grantAcl(devId, gwId);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                recordPairFail(errorCode, errorMessage);
                failActivation(errorCode, errorMessage);
            }

            @Override
            public void onDeviceAttestationFailed(long nodeId, long errorCode, int state) {
                if (activatorCallback != null) {
                    activatorCallback.onDeviceAttestationFailed(nodeId, errorCode, state);
                }
            }

            @Override
            public void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId) {
                L.i(LOG_TAG, "onReadCommissioningInfo() called with: vendorId = [" + vendorId + "], productId = [" + productId + "], wifiEndpointId = [" + wifiEndpointId + "], threadEndpointId = [" + threadEndpointId + "]");
                MatterCommissionDevice.this.vendorId = vendorId;
                MatterCommissionDevice.this.productId = productId;
                String vendorIdString = Integer.toString(vendorId);
                String productIdString = Integer.toString(MatterCommissionDevice.this.productId);
                RecordPairLog recordPairLog = RecordPairLog.INSTANCE;
                recordPairLog.vendorId = vendorIdString;
                recordPairLog.productId = productIdString;
                // The discriminator is recorded only when the payload carries one; otherwise the
                // log keeps its earlier value.
                if (setupPayload != null) {
                    SetupPayload.Discriminator discriminator = setupPayload.discriminator;
                    if (discriminator != null) {
                        recordPairLog.discriminator = discriminator.value;
                    }
                }
            }
        });
        // This node id is the one validated as non-zero in startCommission and is used for every
        // pairing route below.
        long nodeId = matterDeviceBean.getNodeId();
        ConnectResult.DiscoveryType discoveryType = connectResult.discoveryType;
        // An mDNS-discovered device is paired by address and port, whatever its type. Only Thread
        // devices first try to pick a local gateway.
        if (discoveryType == ConnectResult.DiscoveryType.MDNS) {
            // Thread设备：查找本地在线且属于当前fabric的网关
            if (connectResult.typeEnum == MatterDeviceTypeEnum.THREAD) {
                List<DeviceRespBean> devRespBeans = ModuleBusiness.INSTANCE.getDeviceRespBeanList();
                if (devRespBeans != null && devRespBeans.size() > 0) {
                    for (DeviceRespBean deviceRespBean : devRespBeans) {
                        if (deviceRespBean.isMatter()) {
                            String gwId = deviceRespBean.getDevId();
                            if (TextUtils.isEmpty(gwId)) {
                                continue;
                            }
                            ModuleBusiness moduleBusiness = ModuleBusiness.INSTANCE;
                            HgwBean hgwBean = moduleBusiness.getCacheHgwBeanByDevId(gwId);
                            if (hgwBean != null) {
                                if ((hgwBean.proAbility & 1) > 0) {
                                    boolean isLocalOnline = moduleBusiness.isLocalOnline(gwId);
                                    L.i("thing_matter_pair ", "[-share ] gateway is local online: " + isLocalOnline);
                                    ThingMatterDeviceBean deviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(gwId);
                                    if (deviceBean == null) {
                                        L.e("thing_matter_pair ", "gateway matterDevBean is null  ");
                                        continue;
                                    }
                                    long nodeIdInCache = deviceBean.getFabricId();
                                    long fabricID = MatterFabricIdProvider.getInstance().getFabricId();
                                    if (nodeIdInCache == fabricID && isLocalOnline) {
                                        connectResult.gwId = gwId;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // 通过mdns开始配网
            pairingSession.pairMdns(nodeId, connectResult.ipAddress, connectResult.port, setupPayload.discriminator.value, setupPayload.setupPinCode);
        } else {
            // Non-mDNS devices are routed by type. Types other than WIFI and THREAD start no
            // pairing, so such an attempt ends only through the countdown or a release.
            switch (connectResult.typeEnum) {
                case WIFI:
                    // A third-party Wi-Fi device gets its network credentials directly. Any other
                    // Wi-Fi device must first accept an active token, and pairing only proceeds
                    // when that write succeeds.
                    if (matterDeviceBean.getAccessType() == 1 && !connectResult.isThingMatter) {
                        pairingSession.pairWifi(commissioningParams.getSsid(), commissioningParams.getPassword(), nodeId);
                    } else {
                        L.i("thing_matter_pair ", "start write wifi token to device");
                        String token = commissioningParams.getToken();

                        // The pointer is looked up on the shared controller by node id. The token
                        // write below targets the device that is currently being commissioned.
                        long devicePointer = MatterFabricIdProvider.getInstance().getChipController().getDeviceBeingCommissionedPointer(nodeId);

                        // Builds {"t":"<token>","n":"<node id in lowercase hex>"}. For example,
                        // token "abc" and node id 4660 give {"t":"abc","n":"1234"}.
                        StringBuilder activeTokenBuilder = new StringBuilder();
                        activeTokenBuilder.append("{\"t\":\"");
                        activeTokenBuilder.append(token);
                        activeTokenBuilder.append("\",\"n\":\"");
                        activeTokenBuilder.append(Long.toHexString(nodeId));
                        activeTokenBuilder.append("\"}");

                        String writeActiveTokenText = activeTokenBuilder.toString();
                        L.i("thing_matter_pair ", "write active token attribute, node id: " + Long.toHexString(nodeId));
                        // 写入token
                        ThingMatterController matterController = ThingMatterController.INSTANCE;
                        int result = matterController.writeActiveToken(devicePointer, writeActiveTokenText);
                        // A result of 0 means the write succeeded. Any other value fails the
                        // attempt with 10001, and the Wi-Fi credentials are never sent.
                        if (result == 0) {
                            L.i("thing_matter_pair ", "writeActiveToken onSuccess ");
                            pairingSession.pairWifi(commissioningParams.getSsid(), commissioningParams.getPassword(), nodeId);
                        } else {
                            L.w("thing_matter_pair ", "writeActiveToken error: " + result);
                            failActivation("10001", "write token error");
                        }
                    }
                    break;
                case THREAD:
                    // A Thread device needs the Thread dataset of its gateway, so the gateway id
                    // chosen in startCommission decides which network it joins.
                    sendThreadDataset(connectResult.gwId, pairingSession, nodeId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only for Thread devices found over mDNS does this collect the ids of Matter gateways that
     * have no cached ThingMatterDeviceBean and query their nodes first. The gateway scan in
     * activateByType reads that cache. The query's success and its error both continue into
     * activateByType, so a failed refresh never stops pairing.
     */
    public final void refreshDeviceListThenActivate(final ConnectResult connectResult, final SetupPayload setupPayload) {
        // The set drops duplicate gateway ids, so each one is queried only once.
        final HashSet<String> needRefreshDevIds = new HashSet<>();
        if (connectResult.discoveryType == ConnectResult.DiscoveryType.MDNS) {
            if (connectResult.typeEnum == MatterDeviceTypeEnum.THREAD) {
                List<DeviceRespBean> devRespBeans = ModuleBusiness.INSTANCE.getDeviceRespBeanList();
                if (devRespBeans != null) {
                    for (DeviceRespBean deviceRespBean : devRespBeans) {
                        String hgwId = deviceRespBean.getDevId();
                        if (deviceRespBean.isMatter() && !TextUtils.isEmpty(hgwId)) {
                            if (MatterDeviceCache.getInstance().getMatterDeviceBean(hgwId) == null) {
                                needRefreshDevIds.add(hgwId);
                            }
                        }
                    }
                }
            }
        }
        L.i("thing_matter_pair ", "[compatWithCacheSync] refresh devList : " + needRefreshDevIds);
        // With nothing to refresh, pairing starts at once on the calling thread instead of inside
        // a query callback.
        if (!needRefreshDevIds.isEmpty()) {
            final MatterDevicePresenter presenter = MatterDevicePresenter.getInstance();
            presenter.queryDeviceNodes(needRefreshDevIds, new IThingDataCallback<ArrayList<DeviceNodeBean>>() {
                @Override
                public void onSuccess(ArrayList<DeviceNodeBean> deviceNodeBeans) {
                    activateByType(connectResult, setupPayload);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    activateByType(connectResult, setupPayload);
                }
            });
        } else {
            activateByType(connectResult, setupPayload);
        }
    }

    /**
     * Fetches the gateway's dataset, reads the "data" object of the JSON response as a
     * ThreadNetworkInfoBean, and pairs with its dataset string. A missing gateway id, missing
     * data, a null bean, an empty dataset or a query error all fail the attempt with 3054.
     */
    public final void sendThreadDataset(String gwId, MatterPairingSession pairingSession, long nodeId) {
        if (TextUtils.isEmpty(gwId)) {
            failActivation("3054", "gwId is empty");
            return;
        }
        DatasetManagerInstance.INSTANCE.queryDataset(gwId, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSON.parseObject(result);
                JSONObject data = object.getJSONObject("data");
                if (data == null) {
                    L.w(LOG_TAG, "【queryDataset】" + " data is empty");
                    failActivation("3054", "The dataSet does not exist");
                    return;
                }
                ThreadNetworkInfoBean bean = JSON.parseObject(data.toJSONString(), ThreadNetworkInfoBean.class);
                if (bean == null) {
                    L.w(LOG_TAG, "【queryDataset】" + " dataSet is empty");
                    failActivation("3054", "The dataSet does not exist");
                    return;
                }
                L.d(LOG_TAG, " threadNetworkInfo received, devId is： " + gwId);
                String dataSet = bean.getDataSet();
                if (TextUtils.isEmpty(dataSet)) {
                    L.w(LOG_TAG, " dataSet is empty");
                    failActivation("3054", "The dataSet does not exist");
                    return;
                }
                // Pairing uses the dataset exactly as the query returned it, together with the
                // node id from activateByType.
                pairingSession.pairThread(dataSet, nodeId);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.w("thing_matter_pair ", "gateway dataSet does not exist:" + gwId);
                failActivation("3054", "The dataSet does not exist");
            }
        });
    }

    /**
     * 检查VID是否兼容：读取fabric信息中的VID，统计4701的个数
     *
     * @param nodeId        设备NodeID
     * @param connectResult 连接结果
     * @param callback      结果回调
     */
    public final void checkVidCompat(long nodeId, ConnectResult connectResult, IResultCallback callback) {
        // The fabric check applies only to Thing Matter, non-Thread devices found over mDNS whose
        // connect result has no TCAS flag. Every other case succeeds at once without contacting
        // the device; for example, a BLE-discovered Wi-Fi device passes straight to cloudActivate.
        if (connectResult.discoveryType != ConnectResult.DiscoveryType.MDNS || connectResult.typeEnum == MatterDeviceTypeEnum.THREAD || !connectResult.isThingMatter || connectResult.containTCAS) {
            callback.onSuccess();
            return;
        }
        // Without a controller there is no connection to read from, so the check fails and the
        // listener above turns this into failActivation.
        if (MatterFabricIdProvider.getInstance().getChipController() == null) {
            callback.onError("error", "getMainDeviceController is null");
            return;
        }
        L.i(LOG_TAG, "checkVidForOldDeviceCompat: readFabricsAttribute");
        // Connects to the node and builds one attribute path from the endpoint, cluster and
        // attribute ids that readFabricInfoAttr provides. If building the path throws, the read
        // still runs with an empty path list.
        MatterFabricIdProvider.getInstance().getChipController().getConnectedDevicePointer(nodeId, new GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback() {
            @Override
            public void onDeviceConnected(long devicePointer) {
                // 读取vendorID 是否是 4701
                List<ChipAttributePath> attributePathList = new ArrayList<>();
                try {
                    Map<String, Object> fabricInfo = MatterCommandUtils.INSTANCE.readFabricInfoAttr();
                    attributePathList.add(ChipAttributePath.newInstance(Long.parseLong(String.valueOf(fabricInfo.get("endpointId"))), Long.parseLong(String.valueOf(fabricInfo.get("clusterId"))), Long.parseLong(String.valueOf(fabricInfo.get("attributeId")))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MatterAclWriter.readAttributes(devicePointer, attributePathList, false, new IThingDataCallback<NodeState>() {
                    @Override
                    public void onSuccess(NodeState result) {
                        L.d(LOG_TAG, "readFabricsAttribute onSuccess: result :" + result);
                        List<Integer> vendorIds = null;
                        try {
                            if (result != null && result.getEndpointStates() != null) {
                                Map<Integer, EndpointState> endpoints = result.getEndpointStates();
                                for (Integer endpoint : endpoints.keySet()) {
                                    Map<Long, ClusterState> clusters = endpoints.get(endpoint).getClusterStates();
                                    for (Long cluster : clusters.keySet()) {
                                        Map<Long, AttributeState> attributes = clusters.get(cluster).getAttributeStates();
                                        for (Long attribute : attributes.keySet()) {
                                            Object value = attributes.get(attribute).getValue();
                                            // The list is replaced for each attribute visited, so
                                            // only the value of the last attribute in the nested
                                            // maps is counted.
                                            vendorIds = extractVendorIds(value);
                                        }
                                    }
                                }
                            }
                        } catch (Exception exception) {
                            L.e(LOG_TAG, "readFabricsAttribute exception: " + exception.getMessage());
                        }
                        // A null list, caused by no endpoints or by an exception during the walk,
                        // becomes empty, so the count is 0 and thingActive stays unchanged.
                        vendorIds = vendorIds == null ? new ArrayList<>() : vendorIds;
                        int vendorId4701Count = 0;
                        for (Integer vendorId : vendorIds) {
                            // 0x125D is 4701 in decimal, the vendor id that the method's own
                            // description says to count.
                            if (vendorId == 0x125D) {
                                vendorId4701Count++;
                            }
                        }
                        L.i(LOG_TAG, "readFabricsAttribute vendorId count: " + vendorId4701Count);
                        // Two or more fabrics with that vendor id set thingActive, which sends
                        // cloudActivate to activateThirdDevice. For example, vendor ids [4701,
                        // 4701, 65521] give a count of 2 and set the flag, while [4701] leaves it
                        // as it was.
                        if (vendorId4701Count >= 2) {
                            connectResult.thingActive = true;
                        }
                        // The check succeeds whether or not the flag was set; only a read error or
                        // a connection error fails it.
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        L.e(LOG_TAG, "onError() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMessage + "]");
                        callback.onError("error", "readFabricsAttribute onConnectionFailure() called with: errorCode = [" + errorCode + "], error = [" + errorMessage + "]");
                    }
                });
            }

            @Override
            public void onConnectionFailure(long nodeId, Exception error) {
                L.w(LOG_TAG, "checkVidForOldDeviceCompat onConnectionFailure() called with: nodeId = [" + nodeId + "], error = [" + error + "]");
                callback.onError("error", "readFabricsAttribute onConnectionFailure() called with: nodeId = [" + nodeId + "], error = [" + error + "]");
            }
        });
    }

    /**
     * Returns the vendorID of each FabricDescriptorStruct item in an ArrayList value. Any other
     * value type gives an empty list, and items of other types are skipped.
     */
    public final List<Integer> extractVendorIds(Object attributeValue) {
        List<Integer> vendorIds = new ArrayList<>();

        if (attributeValue instanceof ArrayList<?>) {
            ArrayList<?> valueList = (ArrayList<?>) attributeValue;
            for (Object item : valueList) {
                if (item instanceof ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct) {
                    ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct fabricDesc =
                            (ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct) item;
                    vendorIds.add(fabricDesc.vendorID);
                }
            }
        }

        return vendorIds;
    }

    /**
     * Setting the cloud-activate status makes a later release call stopActivator. The method
     * reports status 4, then takes the first matching route: access type 1, then mDNS with
     * thingActive, then Thread, then non-mDNS Wi-Fi, and finally a token write for everything
     * else.
     */
    public final void cloudActivate(long nodeId, SetupPayload setupPayload, ConnectResult connectResult) {
        ActivatorStatusHolder.currentStatus = ActivatorStatusHolder.STATUS_CLOUD_ACTIVATE;
        if (activatorCallback instanceof MatterActivatorExtCallback) {
            ((MatterActivatorExtCallback) activatorCallback).onCommissioningStatusUpdate(4);
        }
        L.i("thing_matter_pair ", "[PAIR_MATTER_ ] current status is: " + ActivatorStatusHolder.STATUS_CLOUD_ACTIVATE);
        // The pairing mode is 2 only for mDNS discovery of a type other than ON_NETWORK. For
        // example, mDNS with THREAD gives 2, mDNS with ON_NETWORK gives 1, and any non-mDNS
        // discovery gives 1.
        int pairingMode = (connectResult.discoveryType == ConnectResult.DiscoveryType.MDNS
                && connectResult.typeEnum != MatterDeviceTypeEnum.ON_NETWORK) ? 2 : 1;
        String hgwId = connectResult.gwId;
        L.i(LOG_TAG, new StringBuilder("cloudActiveDevice ").append("discoveryType:")
                .append(connectResult.discoveryType).append(" , ").append("thingActive: ").append(connectResult.thingActive).append(",")
                .append("vid:").append(vendorId).append(",").append("tcas: ").append(connectResult.containTCAS)
                .append(",").append("access:").append(matterDeviceBean.getAccessType()).append(",").append("type:")
                .append(matterDeviceBean.getDeviceTypeEnum()).append(",").append("thirdPid:").append(matterDeviceBean.getThingProductId())
                .append(", gwId :").append(hgwId).toString());

        // The access type is checked first, so a third-party device never reaches the Thread,
        // Wi-Fi or token routes below.
        if (matterDeviceBean.getAccessType() == 1) {
            activateThirdDevice(setupPayload, connectResult.typeEnum, pairingMode, hgwId);
        } else if (connectResult.discoveryType == ConnectResult.DiscoveryType.MDNS && connectResult.thingActive) {
            activateThirdDevice(setupPayload, connectResult.typeEnum, pairingMode, hgwId);
        } else if (matterDeviceBean.getDeviceTypeEnum() == MatterDeviceTypeEnum.THREAD) {
            L.i("thing_matter_pair ", "Thread device onCommissioningComplete");
            final String gwId = connectResult.gwId;
            // A Thread device without a gateway id falls back to third-party activation instead of
            // the gateway route.
            if (TextUtils.isEmpty(gwId)) {
                activateThirdDevice(setupPayload, connectResult.typeEnum, pairingMode, hgwId);
                return;
            }
            activateThreadDevice(gwId, nodeId, connectResult.uuid);
        } else if (matterDeviceBean.getDeviceTypeEnum() == MatterDeviceTypeEnum.WIFI && connectResult.discoveryType != ConnectResult.DiscoveryType.MDNS) {
            // For a Wi-Fi device that already received the active token before pairing, only the
            // cloud activation status is checked, using the same token.
            String token = commissioningParams.getToken();
            ThingMatterActivatorManager.getInstance().checkDeviceActiveStatus(token);
        } else {
            L.i("thing_matter_pair ", "start write token to device");
            String token = commissioningParams.getToken();
            // The remaining cases write the token to the node after commissioning.
            // TokenWriteCallback receives both the token and this object.
            MatterAclWriter.writeToken(token, nodeId, new TokenWriteCallback(token, this));
        }
    }

    /**
     * Does nothing when matterDeviceBean was never built, which is the case for failures reported
     * before startCommission passes its checks.
     */
    public final void recordPairFail(String errorCode, String errorMessage) {
        if (matterDeviceBean == null) {
            return;
        }
        RecordPairLog recordPairLog = RecordPairLog.INSTANCE;
        recordPairLog.deviceKind = matterDeviceBean.getDeviceTypeEnum().name();
        recordPairLog.isThingDevice = matterDeviceBean.isThingMatter();
        recordPairLog.recordPairFailLog(errorCode, errorMessage);
    }

    public final void recordPairSuccess() {
        if (matterDeviceBean == null) {
            return;
        }
        RecordPairLog recordPairLog = RecordPairLog.INSTANCE;
        recordPairLog.deviceKind = matterDeviceBean.getDeviceTypeEnum().name();
        recordPairLog.isThingDevice = matterDeviceBean.isThingMatter();
        recordPairLog.recordPairSuccessLog();
    }

    /**
     * The manager's ACL flag is cleared before the write and set to true only when the write
     * succeeds. The node list holds the gateway's node id when the gateway is cached and is
     * otherwise empty. A write error records and fails the attempt with 3010.
     */
    public final void grantAcl(long devId, String gwId) {
        ThingMatterActivatorManager.getInstance().setAclWritten(false);
        ThingMatterDeviceBean gatewayDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(gwId);
        List<Long> nodeIds = new ArrayList<>();
        if (gatewayDeviceBean != null) {
            nodeIds.add(gatewayDeviceBean.getNodeId());
        }
        MatterAclWriter.writeAcl(devId, nodeIds, new ChipClusters.DefaultClusterCallback() {
            @Override
            public void onError(Exception error) {
                L.i("thing_matter_pair ", "Access control ACL error：" + error.getMessage());
                recordPairFail("3010", error.getMessage());
                failActivation("3010", error.getMessage());
            }

            @Override
            public void onSuccess() {
                ThingMatterActivatorManager.getInstance().setAclWritten(true);
                L.i("thing_matter_pair ", "Access control ACL success");
            }
        });
    }

    /**
     * A cached gateway leads straight to sending the Thread network parameters. Otherwise the
     * gateway's nodes are queried first: an empty result fails with 3018, and a query error fails
     * with the code it returns.
     */
    public final void activateThreadDevice(String gwId, long nodeId, String uuid) {
        L.i("thing_matter_pair ", "start thread matter device active. gwId is: " + gwId);
        ThingMatterDeviceBean gatewayDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(gwId);
        if (gatewayDeviceBean != null) {
            L.i("thing_matter_pair ", "get device parent id success node id is: " + gatewayDeviceBean.getNodeId());
            ThingMatterActivatorManager.getInstance().sendThreadNetworkParams(gwId, nodeId, uuid, commissioningParams.getTimeOut());
        } else {
            HashSet<String> ids = new HashSet<>();
            ids.add(gwId);
            MatterDevicePresenter presenter = MatterDevicePresenter.getInstance();
            presenter.queryDeviceNodes(ids, new IThingDataCallback<ArrayList<DeviceNodeBean>>() {
                @Override
                public void onSuccess(ArrayList<DeviceNodeBean> deviceNodeBeans) {
                    if (deviceNodeBeans.size() == 0) {
                        L.i("thing_matter_pair ", "get gateway device node id fail ");
                        failActivation("3018", "fetch gateway nodeId failed");
                    } else {
                        // The query can finish after release has cleared the parameters; in that
                        // case the attempt is already over and nothing is sent.
                        if (commissioningParams == null) {
                            return;
                        }
                        ThingMatterActivatorManager.getInstance().sendThreadNetworkParams(gwId, nodeId, uuid, commissioningParams.getTimeOut());
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    L.i("thing_matter_pair ", "get device parent id fail " + errorMsg);
                    recordPairFail(errorCode, errorMsg);
                    failActivation(errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * The third-activate status means a later release does not call stopActivator. The vendor id,
     * product id, space id and discriminator are captured before the asynchronous connect. A
     * vendor id that was never read is sent as "0".
     */
    public final void activateThirdDevice(SetupPayload setupPayload, MatterDeviceTypeEnum deviceTypeEnum, int pairType, String hgwId) {
        CertifiedUtil.printLog(LOG_TAG, "thirdDevice activation start");
        ActivatorStatusHolder.currentStatus = ActivatorStatusHolder.STATUS_THIRD_ACTIVATE;
        L.i(LOG_TAG, "[PAIR_MATTER_ ] current status is: " + ActivatorStatusHolder.STATUS_THIRD_ACTIVATE);
        String vendorIdText = Integer.toString(vendorId);
        String productIdText = Integer.toString(productId);
        long spaceId = commissioningParams.getSpaceId();
        int discriminator = setupPayload.discriminator.value;
        ThingMatterDeviceConnectManager connectManager = ThingMatterDeviceConnectManager.INSTANCE;
        // The connection uses the fabric and node ids stored on the bean in startCommission. A
        // connection failure ends the attempt with 3005.
        connectManager.getConnectedDevicePointer(matterDeviceBean.getFabricId(), matterDeviceBean.getNodeId(), new ConnectedDeviceCallback() {
            @Override
            public void onDeviceConnected(long devicePointer) {
                MatterAclWriter.readPartsBasicInfo(devicePointer, new IThingResultCallback<MatterAclWriter.PartsBasicInfo>() {
                    @Override
                    public void onSuccess(MatterAclWriter.PartsBasicInfo partsBasicInfo) {
                        L.d("thing_matter_pair ", "readPartsBasicInfo success: " + partsBasicInfo);
                        activateDevice(partsBasicInfo, deviceTypeEnum, devicePointer, vendorIdText, productIdText, spaceId, pairType, discriminator, hgwId, matterDeviceBean.getFabricId(), matterDeviceBean.getNodeId());
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        L.e("thing_matter_pair ", "readPartsBasicInfo error: " + errorMessage);
                        // A failed parts read does not stop activation. Activation continues with
                        // an empty name, an empty type and ability 0.
                        MatterAclWriter.PartsBasicInfo partsBasicInfo = new MatterAclWriter.PartsBasicInfo();
                        partsBasicInfo.partName = "";
                        partsBasicInfo.partType = "";
                        partsBasicInfo.ability = 0L;
                        activateDevice(partsBasicInfo, deviceTypeEnum, devicePointer, vendorIdText, productIdText, spaceId, pairType, discriminator, hgwId, matterDeviceBean.getFabricId(), matterDeviceBean.getNodeId());
                    }
                });
            }

            @Override
            public void onConnectionFailure(long nodeId, String error) {
                L.e("thing_matter_pair ", "getConnectedDevicePointer error: " + error);
                failActivation("3005", error);
            }
        });
    }

    /**
     * Third-party devices (access type 1) get an ACL written and their endpoint info read, and
     * their product is looked up from vendor id, product id and endpoint JSON. Other devices reuse
     * the product id already set or fetch it by Matter uuid. Every failure here revokes the ACL
     * through the device pointer before failing the attempt.
     */
    public final void activateDevice(
            MatterAclWriter.PartsBasicInfo partsBasicInfo,
            MatterDeviceTypeEnum deviceTypeEnum,
            long wifiDevPtr,
            String vendorIdText,
            String productIdText,
            long spaceId,
            int pairType,
            int discriminator,
            String hgwId,
            long fabricId,
            long nodeId) {
        int deviceType = MatterAclWriter.getDeviceTypeCode(deviceTypeEnum);
        if (matterDeviceBean.getAccessType() == 1) {
            // 读取endPoint
            MatterAclWriter.writeAclForDevice(fabricId, nodeId, wifiDevPtr, deviceType, new IThingResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject endPointInfo) {
                    // The ability from the parts read is added to the endpoint JSON, so the
                    // product lookup receives it alongside the endpoints.
                    endPointInfo.put("ability", partsBasicInfo.ability);
                    L.i("thing_matter_pair ", "readEndpoint success: " + endPointInfo);
                    ProductInfoFetcher fetcher = new ProductInfoFetcher();
                    fetcher.fetchProductInfo(vendorIdText, productIdText, endPointInfo.toJSONString(), "", new IThingResultCallback<MatterProductInfoBean>() {
                        @Override
                        public void onSuccess(MatterProductInfoBean matterProductInfo) {
                            // An empty product id counts as a failure with 3062 even though the
                            // lookup itself succeeded.
                            if (TextUtils.isEmpty(matterProductInfo.getProductId())) {
                                L.w("thing_matter_pair ", "The productId is empty third device activation error.");
                                MatterAclWriter.revokeAcl(wifiDevPtr);
                                failActivation("3062", "The productId is empty third device activation error.");
                                return;
                            }
                            // 记录productId
                            matterDeviceBean.setThingProductId(matterProductInfo.getProductId());
                            // 激活设备
                            ThingMatterActivatorManager activatorManager = ThingMatterActivatorManager.getInstance();
                            activatorManager.activateThirdMatterDevice(spaceId, deviceType, partsBasicInfo, pairType, productIdText, vendorIdText, discriminator, matterDeviceBean, wifiDevPtr, hgwId);
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            L.w("thing_matter_pair ", new StringBuilder("getThirdProductInfo error: ").append(endPointInfo)
                                    .toString());
                            MatterAclWriter.revokeAcl(wifiDevPtr);
                            failActivation(errorCode, errorMessage);
                        }
                    });
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    L.w("thing_matter_pair ", "readEndpoint error: " + errorCode + " " + errorMessage);
                    MatterAclWriter.revokeAcl(wifiDevPtr);
                    failActivation(errorCode, errorMessage);
                }
            });
        } else {
            // The Thing product id comes from the connect result in startCommission. Only when
            // that is empty is it fetched by the device's Matter uuid.
            if (TextUtils.isEmpty(matterDeviceBean.getThingProductId())) {
                ProductInfoFetcher fetcher = new ProductInfoFetcher();
                fetcher.fetchThirdProductInfo(matterDeviceBean.getMatterDevUuid(), new IThingDataCallback<String>() {
                    @Override
                    public void onSuccess(String product) {
                        L.i("thing_matter_pair ", "getThingThirdProductInfo thirdPid: " + product);
                        if (TextUtils.isEmpty(product)) {
                            MatterAclWriter.revokeAcl(wifiDevPtr);
                            failActivation("3062", "getThingThirdProductInfo thirdPid is null ");
                            return;
                        }
                        matterDeviceBean.setThingProductId(product);
                        ThingMatterActivatorManager.getInstance().activateThirdMatterDevice(spaceId, deviceType, partsBasicInfo, pairType, productIdText, vendorIdText, discriminator, matterDeviceBean, wifiDevPtr, hgwId);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        L.w("thing_matter_pair ", "getThingThirdProductInfo error: " + errorCode + " " + errorMessage);
                        MatterAclWriter.revokeAcl(wifiDevPtr);
                        // Any fetch error is reported under the fixed code 3062, and the callee's
                        // error code is passed along as the message.
                        failActivation("3062", errorCode);
                    }
                });
            } else {
                ThingMatterActivatorManager.getInstance().activateThirdMatterDevice(spaceId, deviceType, partsBasicInfo, pairType, productIdText, vendorIdText, discriminator, matterDeviceBean, wifiDevPtr, hgwId);
            }
        }
    }

    /**
     * 保存激活设备信息
     *
     * @param deviceBean      活动设备
     * @param matterDevBean   设备元数据
     */
    public final void saveActiveDevice(DeviceBean deviceBean, ThingMatterDeviceBean matterDevBean) {
        // A low-power product is disconnected and handed to the presenter without being saved and
        // without fabric name or ACL writes. Any other product is saved and gets those writes. The
        // gateway dataset sync runs in both cases.
        long nodeId = matterDevBean.getNodeId();
        String pid = deviceBean.getProductId();
        String devId = deviceBean.getDevId();
        if (ModuleBusiness.INSTANCE.isLowPower(pid)) {
            // 低功耗设备不保存激活信息，断开连接
            L.i("thing_matter_pair ", "low power device, do not save active device info");
            ThingMatterDeviceConnectManager.INSTANCE.disconnect(devId);
            MatterDevicePresenter.getInstance().onLowPowerDeviceActivated(devId);
        } else {
            // 保存激活信息，并写入fabric名称和acl
            L.i("thing_matter_pair ", "save active device info, and write fabric name and acl");
            MatterDevicePresenter.getInstance().saveActiveDevice(deviceBean, matterDevBean);
            writeFabricNameAndAcl(deviceBean, nodeId);
        }
        // 如果添加的是网关设备 需要同步设备下的 dataSet 信息
        if (ModuleBusiness.INSTANCE.isThingGateway(deviceBean)) {
            DatasetManagerInstance.INSTANCE.saveDataset(devId);
        }
    }

    /**
     * 发送写设备命名属性和acl 属性
     * 1. 判断设备是否在线
     * 2. 如果在线则发送属性
     * 3. 否则注册在线监听，设备上线后发送属性并取消监听器
     *
     * @param deviceBean    设备对象
     * @param nodeId 设备nodeId
     */
    public static void writeFabricNameAndAcl(DeviceBean deviceBean, long nodeId) {
        // Writes at once when the device is online. Otherwise it registers a listener that acts on
        // the first online event for this device id and then unregisters itself, so the writes
        // happen only once. The ACL is written only for tripartite devices.
        L.d(LOG_TAG, "writeFabricNameAndACL");
        ThingMatterDeviceConnectManager connectManager = ThingMatterDeviceConnectManager.INSTANCE;
        if (connectManager.isOnline(deviceBean.devId)) {
            MatterPairingSession.getInstance().writeFabricName(nodeId);
            if (deviceBean.isTripartiteMatter()) {
                MatterDevicePresenter.getInstance().writeAccessControlList(deviceBean.devId, null);
            }
        } else {
            connectManager.registerMatterOnlineListener(new MatterOnlineListener() {
                @Override
                public void onChange(String devId, boolean online) {
                    if (online && TextUtils.equals(devId, deviceBean.devId)) {
                        MatterPairingSession.getInstance().writeFabricName(nodeId);
                        if (deviceBean.isTripartiteMatter()) {
                            MatterDevicePresenter.getInstance().writeAccessControlList(deviceBean.devId, null);
                        }
                        connectManager.unregisterMatterOnlineListener(this);
                    }
                }
            });
        }
    }

    /**
     * Reports to the caller at most once, because the callback is cleared after the first report.
     * release still runs on every call, and once the status is idle a repeat call only stops the
     * countdown again.
     */
    public final void failActivation(String errorCode, String errorMsg) {
        if (activatorCallback != null) {
            activatorCallback.onError(errorCode, errorMsg);
            activatorCallback = null;
        }
        release();
    }
}
