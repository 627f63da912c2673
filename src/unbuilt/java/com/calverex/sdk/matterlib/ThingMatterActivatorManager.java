/*
 * Drives Matter device activation through a shared singleton and reports results to one
 * IMatterActivatorListener. For Thread sub-devices it sends network parameters to a gateway (local
 * frame, with an MQTT fallback), then scans the gateway for joined devices and matches them by
 * uuid; when no uuid is given, it first asks the gateway for it. For third-party Matter devices it
 * activates in the cloud, notifies gateways of the new device (writing an ACL on the first pass),
 * and queries the device. Running scans and the status checker are kept in fields so stopActivator
 * can stop them, and ActivatorStatusHolder.currentStatus records progress.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import chip.devicecontroller.ChipDeviceController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.api.IMatterActivatorListener;
import com.calverex.sdk.matter.business.DatasetManagerInstance;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.control.ThingMatterController;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matter.presenter.ThingMatterFabricManager;
import com.calverex.sdk.matter.presenter.ThingMatterMultipleFabricDevice;
import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.home.sdk.api.IThingDeviceActivator;
import com.calverex.smart.home.sdk.builder.ThingGwSubDevActivatorBuilder;
import com.calverex.smart.interior.api.IThingDeviceActivatorPlugin;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingHardwarePlugin;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.interior.enums.FrameTypeEnum;
import com.calverex.smart.interior.hardware.IThingHardwareResultCallback;
import com.calverex.smart.interior.hardware.ThingLocalNormalControlBean;
import com.calverex.smart.interior.hardware.builder.ThingQueryInfoBuilder;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingActivator;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevActivatorListener;
import com.calverex.smart.sdk.api.IThingSmartActivatorListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;
import com.calverex.smart.sdk.bean.ThirdMatterActiveBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RequiresApi(api = 23)
public final class ThingMatterActivatorManager {
    public static final String TAG = "thing_matter ThingMatterActivatorManager";

    /**
     * Single receiver of success and error reports. Every report path checks it for null, and
     * stopActivator clears it, so results that arrive after a stop are dropped.
     */
    public IMatterActivatorListener listener;
    /**
     * Replaced on each checkDeviceActiveStatus call, so stopActivator can only reach the latest
     * checker.
     */
    public DevActiveStatusChecker activeStatusTimer;
    /**
     * 60 * 1000 = 60000 ms, the time limit handed to each status checker.
     */
    public final long timeoutMillis = 60 * 1000;
    /**
     * Most recently started gateway scan. startThreadSubDevActivator overwrites it, and
     * queryThreadSubDeviceUuid and stopActivator stop it through this field.
     */
    public IThingActivator thingActivator;
    /**
     * Set true by AccessControlListCallback after a successful ACL write. While it is true,
     * notifyGatewayBindDevice skips the device connection and sends the notification at once.
     */
    public boolean aclWritten;

    /**
     * Returns the holder's instance, which is created when SingletonHolder is first initialised.
     * JVM class initialisation makes that creation happen once, even across threads.
     */
    public static ThingMatterActivatorManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Polls cloud activation of the device registered with token, posting the checker's creation
     * and start to the main thread. On success the checker is stopped and destroyed before the
     * listener is told; on error it is only stopped, leaving destruction to stopActivator.
     */
    public void checkDeviceActiveStatus(String token) {
        MainThreadPoster.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                L.i("thing_matter_pair ", "start checkDeviceActiveStatus");
                activeStatusTimer = new DevActiveStatusChecker(token, timeoutMillis, new IThingDevActivatorListener() {
                    @Override
                    public void onActiveSuccess(DeviceBean deviceBean) {
                        CertifiedUtil.record(TAG, "cloud active success.");
                        CertifiedUtil.commit();
                        L.i("thing_matter_pair ", "checkDeviceActiveStatus success: " + deviceBean.getDevId());
                        CertifiedUtil.record(TAG, "cloud active success");
                        CertifiedUtil.commit();
                        activeStatusTimer.stop();
                        activeStatusTimer.onDestroy();
                        if (listener != null) {
                            listener.onActivatorSuccess(deviceBean);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        L.i("thing_matter_pair ", "checkDeviceActiveStatus fail:" + errorMsg);
                        activeStatusTimer.stop();
                        if (listener != null) {
                            listener.onError(errorCode, errorMsg);
                        }
                    }
                });
                activeStatusTimer.start();
            }
        });
    }

    public void setActivatorListener(IMatterActivatorListener iMatterActivatorListener) {
        this.listener = iMatterActivatorListener;
    }

    /**
     * Looks up the activator plugin on each call and returns null when that service is not
     * registered; startThreadSubDevActivator reports that case as 3006.
     */
    public final IThingDeviceActivator getActivatorInstance() {
        IThingDeviceActivatorPlugin plugin = PluginManager.service(IThingDeviceActivatorPlugin.class);
        if (plugin == null) {
            return null;
        }
        return plugin.getActivatorInstance();
    }

    /**
     * Sends a thread_network_params_req to gateway gwId and then waits for the Thread device to
     * join. Checks run in order: device manager present (else 3006), gateway bean found (else
     * 3019), then uuid. An empty uuid routes the request through queryThreadSubDeviceUuid to learn
     * it; otherwise the request goes through sendNormalControl, and a scan starts only after that
     * succeeds.
     */
    public void sendThreadNetworkParams(String gwId, long threadNodeId, String uuid, long timeout) {
        long fabricId = MatterFabricIdProvider.getInstance().getFabricId();
        long adminNode = MatterFabricIdProvider.getInstance().getAdminNodeId();
        long compressedFabricId = MatterFabricIdProvider.getInstance().getCompressedFabricId(fabricId);
        // Unpadded hex, with a leading minus for negatives: adminNode 26 gives "1a", and -26 gives
        // "-1a".
        String adminNodeId = Long.toString(adminNode, 16);
        L.i(TAG, "compressedFabricId is :" + compressedFabricId);
        // Unsigned hex without padding: 4660 gives "1234", and -1 gives "ffffffffffffffff".
        String compressedId = Long.toHexString(compressedFabricId);
        // Zero-padded to 16 hex digits: threadNodeId 255 gives "00000000000000ff". A negative
        // value prints in its unsigned two's-complement form.
        String nodeId = String.format("%016x", threadNodeId);
        JSONObject body = new JSONObject();
        body.put("reqType", "thread_network_params_req");
        JSONObject data = new JSONObject();
        data.put("nodeId", nodeId);
        data.put("fabricId", compressedId);
        data.put("adminNode", adminNodeId);
        body.put("data", data);
        L.i("thing_matter_pair ", "[Thread sub device ] thread_network_params_req data: " + data.toJSONString());
        if (ModuleBusiness.INSTANCE.getThingDeviceInstance() == null) {
            if (listener != null) {
                listener.onError("3006", "IThingDeviceListManager is empty");
            }
            return;
        }
        DeviceRespBean gwBean = ModuleBusiness.INSTANCE.getDeviceRespBean(gwId);
        if (gwBean == null) {
            if (listener != null) {
                listener.onError("3019", "Gateway does not exist or LAN is not online");
            }
            return;
        }
        if (TextUtils.isEmpty(uuid)) {
            L.i(TAG, "[Thread sub device ] uuid is empty , activator device.");
            queryThreadSubDeviceUuid(gwId, timeout, body, gwBean);
            return;
        }
        sendNormalControl(gwBean, body, FrameTypeEnum.FRM_LAN_EXT_STREAM.getType(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.i(TAG, "[Thread sub device ] thread_network_params_req error " + error);
                if (listener != null) {
                    listener.onError(code, error);
                }
            }
            @Override
            public void onSuccess() {
                L.i(TAG, "[Thread sub device ] thread_network_params_req success start loop");
                // ACTIVATING is set only after the gateway has accepted the request.
                ActivatorStatusHolder.currentStatus = ActivatorStatusHolder.STATUS_ACTIVATING;
                L.i(TAG, "[PAIR_MATTER_ ] current activator status is: " + ActivatorStatusHolder.currentStatus);
                startThreadSubDevActivator(gwId, timeout, new IThingSmartActivatorListener() {
                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        ActivatorStatusHolder.currentStatus = ActivatorStatusHolder.STATUS_SUCCESS;
                        L.i("thing_matter_pair ", "[PAIR_MATTER_ ] activatorThreadDevice success " + devResp.getDevId() + " uuid：" + uuid + " device uuid：" + devResp.getUuid());
                        // Only a device whose uuid equals the requested uuid is passed on to the
                        // listener.
                        if (TextUtils.equals(uuid, devResp.getUuid()) && listener != null) {
                            listener.onActivatorSuccess(devResp);
                        }
                    }
                    @Override
                    public void onError(String errCode, String errMsg) {
                        L.e("thing_matter_pair ", "[Thread sub device ] activator fail： " + errMsg);
                        if (listener != null) {
                            listener.onError(errCode, errMsg);
                        }
                    }
                    @Override
                    public void onStep(String step, Object data) {
                        L.i("thing_matter_pair ", "[Thread sub device ] activator onStep： " + step);
                    }
                });
            }
        });
    }

    /**
     * Used when the caller has no uuid. It starts a scan that records reported devices in
     * subDevices, then asks the gateway for the joining device's uuid with a local LAN_EXT_STREAM
     * query that carries body. The reply decides the outcome: a recorded device with that uuid is
     * reported at once, otherwise a second scan waits for it. A missing cached HgwBean ends with
     * 3019 before anything is started or sent.
     */
    public final void queryThreadSubDeviceUuid(String gwId, long timeout, JSONObject body, DeviceRespBean gwBean) {
        final List<DeviceBean> subDevices = new ArrayList<>();
        HgwBean hgwBean = ModuleBusiness.INSTANCE.getCacheHgwBeanByDevId(gwId);
        if (hgwBean == null) {
            if (listener != null) {
                L.w("thing_matter_pair ", "Gateway does not exist or LAN is not online");
                listener.onError("3019", "Gateway does not exist or LAN is not online");
            }
            return;
        }
        startThreadSubDevActivator(gwId, timeout, new IThingSmartActivatorListener() {
            @Override
            public void onActiveSuccess(DeviceBean devResp) {
                L.i("thing_matter_pair ", "[PAIR_MATTER_ ] Thread subDevice found success " + devResp.getDevId());
                subDevices.add(devResp);
            }
            @Override
            public void onError(String errCode, String errMsg) {
                if (listener != null) {
                    L.e("thing_matter_pair ", "[Thread sub device ] found device fail： " + errMsg);
                    listener.onError(errCode, errMsg);
                }
            }
            @Override
            public void onStep(String step, Object data) {
                L.i("thing_matter_pair ", "[Thread sub device ] found device onStep： " + step);
            }
        });
        final String version = hgwBean.getVersion();
        // The query is flagged as Matter and uses the gateway's local key and the cached version
        // as lpv. Its errors reach the listener as 3006, whatever errCode says.
        PluginManager.service(IThingHardwarePlugin.class).getHardwareBusinessInstance().getFrameTypeQueryManager().newHardwareQueryInstance(new ThingQueryInfoBuilder().setMatter(true).setDeviceId(gwId).setData(body).setLocalKey(gwBean.getLocalKey()).setLpv(version).setFrameType(FrameTypeEnum.FRM_LAN_EXT_STREAM.getType()).setResultCallback(new IThingHardwareResultCallback() {
            @Override
            public void onError(String errCode, String errMsg) {
                L.i("thing_matter_pair ", "[Thread sub device ] thread_network_params_req error " + errMsg);
                if (listener != null) {
                    listener.onError("3006", errMsg);
                }
            }
            @Override
            public void onSuccess(boolean success, byte[] bytes) {
                L.i("thing_matter_pair ", "getDeviceLocalFirmwareInfo success ");
                // An empty or missing reply returns without any report, so the caller hears only
                // from the scan callbacks.
                if (bytes == null || bytes.length == 0) return;
                String data = new String(bytes);
                L.i(TAG, "registerDevResponseListener data :" + data);
                // The reply is read as JSON. If it has no "uuid", the value is null, and hasUuid
                // then matches a recorded device whose uuid is also null.
                JSONObject uuidBean = JSON.parseObject(data);
                final String uuid = uuidBean.getString("uuid");
                // No joined device matches yet, so a fresh scan waits for the device with this
                // uuid. The earlier scan is stopped first, and the new one replaces thingActivator.
                if (!hasUuid(subDevices, uuid)) {
                    L.i(TAG, "The uuid has arrived and has not listened to the addition of sub-device");
                    if (thingActivator != null) {
                        thingActivator.stop();
                        thingActivator.onDestroy();
                    }
                    startThreadSubDevActivator(gwId, timeout, new IThingSmartActivatorListener() {
                        @Override
                        public void onActiveSuccess(DeviceBean devResp) {
                            L.i("thing_matter_pair ", "[PAIR_MATTER_ ] Thread subDevice found success " + devResp.getDevId() + " device uuid：" + devResp.getUuid());
                            // Unlike the first scan, this one reports only the device with the
                            // matching uuid, and only that match sets SUCCESS.
                            if (TextUtils.equals(uuid, devResp.getUuid())) {
                                ActivatorStatusHolder.currentStatus = ActivatorStatusHolder.STATUS_SUCCESS;
                                if (listener != null) {
                                    listener.onActivatorSuccess(devResp);
                                }
                            }
                        }
                        @Override
                        public void onError(String errCode, String errMsg) {
                            if (listener != null) {
                                L.e("thing_matter_pair ", "[Thread sub device ] found device fail： " + errMsg);
                                listener.onError(errCode, errMsg);
                            }
                        }
                        @Override
                        public void onStep(String step, Object data) {
                            L.i("thing_matter_pair ", "[Thread sub device ] found device onStep： " + step);
                        }
                    });
                } else {
                    L.i("thing_matter_pair ", " listened to the addition of sub-device");
                    // Every recorded device with the matching uuid is reported, so duplicate
                    // entries in subDevices would each call onActivatorSuccess.
                    for (DeviceBean subDevice : subDevices) {
                        L.i("thing_matter_pair ", "[PAIR_MATTER_ ] Thread activator success " + subDevice.getDevId() + " dev uuid: " +subDevice.getUuid() +" uuid: "+ uuid);
                        if (TextUtils.equals(uuid, subDevice.getUuid())) {
                            ActivatorStatusHolder.currentStatus = ActivatorStatusHolder.STATUS_SUCCESS;
                            if (listener != null) {
                                listener.onActivatorSuccess(subDevice);
                            }
                        }
                    }
                }
            }
        })).query();
    }

    /**
     * Linear search with TextUtils.equals, which treats two nulls as equal: a null uuid matches a
     * device whose uuid is null, and an empty list always gives false.
     */
    private static boolean hasUuid(List<DeviceBean> devices, String uuid) {
        for (DeviceBean device : devices) {
            if (TextUtils.equals(uuid, device.getUuid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates a gateway Thread sub-device scan for gwId, stores it in thingActivator and starts
     * it. Each instance stops and destroys itself after forwarding its first onActiveSuccess;
     * errors and steps are forwarded without stopping it. When the plugin is missing, listenerBack
     * gets 3006 and nothing starts.
     */
    public final void startThreadSubDevActivator(String gwId, long timeout, final IThingSmartActivatorListener listenerBack) {
        IThingDeviceActivator threadSubDevActivator = getActivatorInstance();
        if (threadSubDevActivator == null) {
            listenerBack.onError("3006", "IThingDeviceActivator is empty");
            return;
        }
        // The one-element array holds this call's own activator, so its success handler stops that
        // instance rather than whatever thingActivator points to after a later call replaces it.
        final IThingActivator[] own = new IThingActivator[1];
        own[0] = thingActivator = threadSubDevActivator.newGwThreadSubDevActivator(new ThingGwSubDevActivatorBuilder().setDevId(gwId).setTimeOut(timeout).setListener(new IThingSmartActivatorListener() {
            @Override
            public void onActiveSuccess(DeviceBean deviceBean) {
                listenerBack.onActiveSuccess(deviceBean);
                if (own[0] != null) {
                    own[0].stop();
                    own[0].onDestroy();
                }
            }
            @Override
            public void onError(String s, String s1) {
                listenerBack.onError(s, s1);
            }
            @Override
            public void onStep(String s, Object o) {
                listenerBack.onStep(s, o);
            }
        })); thingActivator.start();
    }

    /**
     * Stops and destroys the current scan and status checker, then drops the listener so late
     * callbacks report nothing. aclWritten and the two fields keep their values.
     */
    public void stopActivator() {
        if (thingActivator != null) {
            thingActivator.stop();
            thingActivator.onDestroy();
        }
        if (activeStatusTimer != null) {
            activeStatusTimer.stop();
            activeStatusTimer.onDestroy();
        }
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * Activates a third-party Matter device in the cloud, using the vendor and product ids from
     * aclWriteInfo and the node id stored in matterDeviceBean. On success it records the returned
     * devId on the bean, registers the bean with the fabric manager, notifies gateways, then
     * queries the device and reports it. biz doubles as the notification's protocolType and id as
     * its source. The nodeId parameter is used only to remove the device after a failed
     * activation.
     */
    public void activateThirdMatterDevice(long homeId, int biz, MatterAclWriter.PartsBasicInfo aclWriteInfo,
                                          int id, String tokenType, String token, int timeout,
                                          ThingMatterDeviceBean matterDeviceBean, long nodeId,
                                          String gwId) {
        L.i("thing_matter_pair ", "third matter device active start");
        ProductInfoFetcher productInfoFetcher = new ProductInfoFetcher();
        String thingProductId = matterDeviceBean.getThingProductId();
        long nodeId2 = matterDeviceBean.getNodeId();
        productInfoFetcher.activateThirdDevice(homeId, biz, aclWriteInfo.vendorId, aclWriteInfo.productId, id, thingProductId, token, tokenType, timeout, nodeId2, "", new IThingDataCallback<ThirdMatterActiveBean>() {
            @Override
            public void onSuccess(ThirdMatterActiveBean activeBean) {
                final String devId = activeBean.devId;
                CertifiedUtil.record(TAG, "thirdDevice 激活 success");
                CertifiedUtil.commit();
                L.i(TAG, "third matter device active success " + devId);
                matterDeviceBean.setDevId(devId);
                matterDeviceBean.setControl(true);
                ThingMatterFabricManager.getInstance().addDevice(matterDeviceBean);
                // The gateway notification is not awaited; its outcome is only logged, and the
                // device query below runs regardless.
                notifyGatewayBindDevice(matterDeviceBean, aclWriteInfo.powerSourceFeature, id, gwId, biz);
                IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
                ActivatorStatusHolder.currentStatus = ActivatorStatusHolder.STATUS_ACTIVATING;
                L.i("thing_matter_pair ", "[PAIR_MATTER_ ] current activator status is: " + ActivatorStatusHolder.currentStatus);
                plugin.getThingSmartDeviceInstance().queryDev(homeId, devId, new IThingDataCallback<DeviceBean>() {
                    @Override
                    public void onSuccess(DeviceBean deviceBean) {
                        L.i("thing_matter_pair ", "[PAIR_MATTER_ ] third matter device query device success: " + devId);
                        ActivatorStatusHolder.currentStatus = ActivatorStatusHolder.STATUS_SUCCESS;
                        if (listener != null) {
                            listener.onActivatorSuccess(deviceBean);
                        }
                    }
                    @Override
                    public void onError(String s, String s1) {
                        if (listener != null) {
                            L.i("thing_matter_pair ", "third matter device query device onError: " + devId);
                            // The query's own code and message are replaced by 3016.
                            listener.onError("3016", "Device query failed");
                        }
                    }
                });
            }
            @Override
            public void onError(String errCode, String errMsg) {
                // Removal runs before, and independently of, the listener check.
                MatterAclWriter.removeDevice(nodeId);
                if (listener != null) {
                    L.e(TAG, "third matter device active fail errorCode:" + errCode + ",msg:" + errMsg);
                    // Activation failure has removed the node; 3017 is reported regardless of
                    // errCode.
                    listener.onError("3017", "Device active failed");
                }
            }
        });
    }

    /**
     * Tells gateways about an activated device. The gateway set is gwId alone when given,
     * otherwise every gateway recorded for the device's fabric. It returns without any report when
     * the controller, the gateways or the device's ip and port are missing. With the ACL already
     * written it sends at once; otherwise it connects to the device, and BindNotificationCallback
     * writes the ACL before sending.
     */
    public final void notifyGatewayBindDevice(ThingMatterDeviceBean matterDeviceBean,
                                         Long powerSource,
                                         int source, String gwId, int protocolType) {

        ChipDeviceController mainDeviceController =
                MatterFabricIdProvider.getInstance().getDeviceController();
        if (mainDeviceController == null) {
            L.d(TAG, "notifyGatewayBindDevice mainDeviceController is null");
            return;
        }

        Set<String> gatewayDeviceIds = new HashSet<>();
        if (TextUtils.isEmpty(gwId)) {
            gatewayDeviceIds = DatasetManagerInstance.INSTANCE.getGatewayDeviceIds(matterDeviceBean.getFabricId());
        } else {
            L.i(TAG, "notifyGatewayBindDevice gwId: " + gwId);
            gatewayDeviceIds.add(gwId);
        }

        if (gatewayDeviceIds.isEmpty()) {
            L.i(TAG, "notifyGatewayBindDevice gatewayDeviceIds is empty");
            return;
        }

        L.i(TAG, "notifyGatewayBindDevice devId: " + matterDeviceBean.getDevId() + " gatewayDeviceIds: " + gatewayDeviceIds);

        // Formatted with CompressedFabricIdUtil.formatHexId, the same helper sendBindNotification
        // uses for matterNodeId.
        String compressedFabricId = CompressedFabricIdUtil.formatHexId(mainDeviceController.getCompressedFabricId());
        L.i(TAG, "notifyGatewayBindDevice compressedFabricId: " + compressedFabricId);

        long nodeId = matterDeviceBean.getNodeId();

        // Address looked up by the device's fabric and node id; it is sent to the gateways as "ip"
        // and "port".
        Pair<String, Integer> ipAndPort = ThingMatterController.INSTANCE.getIpAndPort(matterDeviceBean.getFabricId(), nodeId);

        if (ipAndPort == null) {
            L.w(TAG, "notifyGatewayBindDevice ipAndPort is null");
            return;
        }

        // if acl is written, send notification directly
        if (aclWritten) {
            sendBindNotification(ipAndPort, compressedFabricId, powerSource, nodeId, gatewayDeviceIds, source, protocolType);
        } else {
            ThingMatterDeviceConnectManager.INSTANCE.getConnectedDevicePointer(matterDeviceBean.getFabricId(), nodeId, new BindNotificationCallback(this, gatewayDeviceIds, ipAndPort, compressedFabricId, powerSource, nodeId, source, protocolType));
        }
    }

    /**
     * Builds one thing_bind_notification payload and publishes it as a matter_command to each
     * gateway that is Matter-online or locally online; offline gateways are skipped with a log.
     * Publishing may use LAN or MQTT, and results are only logged, so callers learn nothing of
     * delivery.
     */
    public static void sendBindNotification(Pair<String, Integer> ipAndPort, String compressedFabricId, long powerSource, long nodeId, Set<String> gatewayDeviceIds, int source, int protocolType) {
        JSONObject data = new JSONObject();
        data.put("command", "thing_bind_notification");
        data.put("compressedFabricId", compressedFabricId);
        data.put("matterNodeId", CompressedFabricIdUtil.formatHexId(nodeId));
        data.put("powerSourceFeature", powerSource);
        data.put("protocolType", protocolType);
        data.put("ip", ipAndPort.first);
        data.put("port", ipAndPort.second);
        data.put("source", source);

        // only_you is 1 when exactly one gateway was passed in, else 0. The set is counted before
        // offline gateways are skipped, so two gateways with one offline still give 0.
        data.put("only_you", gatewayDeviceIds.size() == 1 ? 1 : 0);

        // The same module list and payload object are shared by every publish in the loop below.
        ArrayList<DeviceRespBean.CommunicationModuleT> communicationModuleTList = new ArrayList<>();

        DeviceRespBean.CommunicationModuleT communicationModuleT = new DeviceRespBean.CommunicationModuleT();
        communicationModuleT.setType(CommunicationEnum.LAN.getType());
        communicationModuleTList.add(communicationModuleT);

        communicationModuleT = new DeviceRespBean.CommunicationModuleT();
        communicationModuleT.setType(CommunicationEnum.MQTT.getType());
        communicationModuleTList.add(communicationModuleT);

        for (String gatewayDeviceId : gatewayDeviceIds) {
            L.d(TAG, "sendBindNotification data: " + data + " gatewayDeviceId: " + gatewayDeviceId);

            if (!(ModuleBusiness.INSTANCE.isMatterOnline(gatewayDeviceId) || ModuleBusiness.INSTANCE.isLocalOnline(gatewayDeviceId))) {
                L.i(TAG, gatewayDeviceId + " is not local online or matter online");
                continue;
            }

            L.i(TAG, gatewayDeviceId + " is online, can send command.");

            ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice = new ThingMatterMultipleFabricDevice(gatewayDeviceId);
            thingMatterMultipleFabricDevice.publishCommand("matter_command", data, communicationModuleTList, new IThingDataCallback<String>() {
                @Override
                public void onError(String code, String error) {
                    L.w(TAG, "sendBindNotification onError code: " + code + " error: " + error);
                }

                @Override
                public void onSuccess(String result) {
                    L.i(TAG, "sendBindNotification onSuccess: " + result);
                }
            });
        }
    }

    /**
     * Called by AccessControlListCallback after a successful ACL write. Because the manager is a
     * singleton, the flag affects every later notifyGatewayBindDevice call.
     */
    public void setAclWritten(boolean aclWritten) {
        this.aclWritten = aclWritten;
    }

    /**
     * Sends data to the gateway as a local frame of frameType and falls back to an MQTT publish
     * when the local send fails. Without a hardware plugin, or when bit 0 of the gateway's
     * proAbility is 0, it returns without sending or calling back. A missing HgwBean reports 3054.
     */
    public static void sendNormalControl(final DeviceRespBean deviceResp, final JSONObject data, int frameType, final IResultCallback resultCallback) {
        IThingHardwarePlugin hardwarePlugin = PluginManager.service(IThingHardwarePlugin.class);
        if (hardwarePlugin == null) {
            return;
        }
        HgwBean hgwBean = hardwarePlugin.getHardwareInstance().getDevId(deviceResp.getDevId());
        if (hgwBean == null) {
            L.e(TAG, "hgwbean == null");
            if (resultCallback != null) {
                resultCallback.onError("3054", "device is not local online");
                return;
            }
            return;
        } else if ((hgwBean.proAbility & 1) == 0) {
            return;
        }
        final ThingLocalNormalControlBean localNormalControlBean = new ThingLocalNormalControlBean();
        localNormalControlBean.setDevId(deviceResp.getDevId()).setData(data).setLpv(hgwBean.getVersion()).setLocalKey(deviceResp.getLocalKey()).setFrameTypeEnum(frameType);
        hardwarePlugin.getHardwareInstance().normalControl(localNormalControlBean, new IResultCallback() {
            @Override
            public void onError(String errCode, String errMsg) {
                // The fallback takes the request's inner "data" object and adds command
                // thread_dataset, with the gateway id as both gwId and seq. It publishes that
                // object over MQTT only, as thread_network_params_req, and reports a failure as
                // 3054 with "#" appended to the message.
                ArrayList<DeviceRespBean.CommunicationModuleT> communicationModuleTList = new ArrayList<>();
                DeviceRespBean.CommunicationModuleT communicationModuleTMQTT = new DeviceRespBean.CommunicationModuleT();
                communicationModuleTMQTT.setType(CommunicationEnum.MQTT.getType());
                communicationModuleTList.add(communicationModuleTMQTT);
                JSONObject reqData = data.getJSONObject("data");
                reqData.put("command", "thread_dataset");
                reqData.put("gwId", deviceResp.getDevId());
                reqData.put("seq", deviceResp.getDevId());
                ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice = new ThingMatterMultipleFabricDevice(deviceResp.getDevId());
                thingMatterMultipleFabricDevice.publishCommand("thread_network_params_req", reqData, communicationModuleTList, new IThingDataCallback<String>() {
                    @Override
                    public void onError(String code, String error) {
                        L.w(TAG, "[MQTT] send notification onError code: " + code + " error: " + error);
                        if (resultCallback != null) {
                            resultCallback.onError("3054", error + "#");
                        }
                    }
                    @Override
                    public void onSuccess(String result) {
                        L.i(TAG, "[MQTT] send notification onSuccess : " + result);
                        if (resultCallback != null) {
                            resultCallback.onSuccess();
                        }
                    }
                });
            }
            @Override
            public void onSuccess() {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    /**
     * Holder class initialised on first access to INSTANCE, so the manager is not created until
     * getInstance is first called.
     */
    public static final class SingletonHolder {
        public static final ThingMatterActivatorManager INSTANCE = new ThingMatterActivatorManager();
    }
}
