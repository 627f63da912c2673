/*
 * Routes command responses arriving over MQTT or the LAN to listeners registered under a sequence
 * key. Each matching listener is called once with the response JSON and then unregistered. The
 * enum constructor subscribes itself to the MQTT retain channel and to LAN extended-stream
 * hardware frames, and skips either source whose manager is unavailable. Listeners for one key sit
 * in a copy-on-write list inside a concurrent map, so removal during the dispatch loop does not
 * disturb iteration. Keys whose lists become empty stay in the map.
 */
package com.calverex.sdk.matter.presenter.pipeline;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.liteav.beauty.g_2;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matterlib.IMatterCommandMonitor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.device.IDeviceHardwareResponseListener;
import com.calverex.smart.interior.enums.FrameTypeEnum;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDeviceListManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public enum ThingMatterCommandMonitor implements IMatterCommandMonitor, IThingMqttRetainChannelListener,
        IDeviceHardwareResponseListener {

    INSTANCE;
    private static final String TAG = "ThingMatterCommandMonitor";

    /**
     * Maps a seq value, or a devId for thread dataset responses, to the listeners waiting on it.
     */
    private final Map<String, List<IThingDataCallback<String>>> mObserverMap = new ConcurrentHashMap<>();

    ThingMatterCommandMonitor() {

        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        if (plugin != null) {
            plugin.getMqttChannelInstance().registerMqttRetainChannelListener(this);
        }

        IThingDeviceListManager iThingDeviceListManager = ModuleBusiness.INSTANCE.getThingDeviceInstance();
        if (iThingDeviceListManager != null) {
            iThingDeviceListManager.registerDeviceHardwareResponseListener(FrameTypeEnum.FRM_LAN_EXT_STREAM.getType(), this);
        }
    }

    @Override
    public void onMessageReceived(MqttMessageBean mqttMessage) {
        if (mqttMessage.getProtocol() == 0x41) {
            L.d(TAG, "onMessageReceived: " + mqttMessage.getData());
            // The seq used for lookup sits two levels deep, at data.data.seq, but listeners
            // receive the outer data object rather than the whole message.
            JSONObject data = mqttMessage.getData().getJSONObject("data");
            if (data != null) {
                JSONObject dataDetail = data.getJSONObject("data");
                g_2.v("reqType: ", data.getString("reqType"), TAG);
                if (dataDetail != null) {
                    String seq = dataDetail.getString("seq");
                    if (TextUtils.isEmpty(seq)) {
                        return;
                    }
                    List<IThingDataCallback<String>> callbackList = mObserverMap.get(seq);
                    if (callbackList != null && callbackList.size() > 0) {
                        // Each listener is removed right after it is called, so a response reaches
                        // each registration at most once; the list iterator is a snapshot, so the
                        // removal skips no entries.
                        for (IThingDataCallback<String> callback : callbackList) {
                            callback.onSuccess(data.toJSONString());
                            unRegisterCommandListener(seq, callback);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResponse(String devId, int dataProtocol, boolean isBroadcast, byte[] data) {
        try {
            if (data.length == 0) {
                L.w(TAG, "LAN response data is empty, devId=" + devId);
                return;
            }
            String responseData = new String(data);
            L.d(TAG, "LAN response: " + responseData);
            JSONObject responseJson;
            try {
                responseJson = JSON.parseObject(responseData);
            } catch (Exception e) {
                L.d(TAG, "LAN response not a json: " + e.getMessage());
                return;
            }
            JSONObject dataBody = responseJson.getJSONObject("data");
            if (dataBody == null) {
                L.w(TAG, "LAN response data is empty, devId=" + devId);
                return;
            }

            // With no listener registered there is nothing to deliver, so the seq lookup is
            // skipped.
            if (mObserverMap == null || mObserverMap.size() <= 0) {
                return;
            }
            String seq = dataBody.getString("seq");
            // A response without seq is kept only if its reqType is thread_network_params_rsp. It
            // then gets command=thread_dataset and success=true added to its data object and goes
            // to listeners registered under the devId. Example: such a response from device X
            // reaches listeners registered with seq X.
            if (TextUtils.isEmpty(seq)) {
                L.w(TAG, "LAN response seq is empty, devId=" + devId);
                String responseType = responseJson.getString("reqType");
                if (TextUtils.isEmpty(responseType) || !TextUtils.equals(responseType, "thread_network_params_rsp")) {
                    L.w(TAG, "LAN response thread_network_params_rsp is empty, devId=" + devId);
                    return;
                }
                dataBody.put("command", "thread_dataset");
                dataBody.put("success", true);
                // thread dataset responses carry no seq; listeners are keyed by devId
                seq = devId;
            }
            List<IThingDataCallback<String>> callbackList = mObserverMap.get(seq);
            if (callbackList != null && callbackList.size() > 0) {
                for (IThingDataCallback<String> callback : callbackList) {
                    callback.onSuccess(responseJson.toJSONString());
                    unRegisterCommandListener(seq, callback);
                }
            }
        } catch (Exception e) {
            L.e(TAG, " hardware response error", e);
        }

    }

    @Override
    public void registerCommandListener(String seq, IThingDataCallback<String> listener) {
        if (TextUtils.isEmpty(seq) || listener == null) {
            L.e(TAG, "registerCommandListener devId and IThingDataCallback can not be null");
            return;
        }
        L.i(TAG, "registerCommandListener() called:seq=" + seq + ", listener=" + listener);
        List<IThingDataCallback<String>> callbackList = mObserverMap.get(seq);
        if (callbackList != null) {
            if (!callbackList.contains(listener)) {
                callbackList.add(listener);
            }
        } else {
            List<IThingDataCallback<String>> list = new CopyOnWriteArrayList<>();
            list.add(listener);
            // putIfAbsent settles a race with another thread registering the same new seq: if that
            // thread's list won, the listener is added to it so it is not lost.
            List<IThingDataCallback<String>> existing = mObserverMap.putIfAbsent(seq, list);
            if (existing != null && !existing.contains(listener)) {
                existing.add(listener);
            }
        }
    }

    @Override
    public void unRegisterCommandListener(String seq, IThingDataCallback<String> listener) {
        if (TextUtils.isEmpty(seq) || listener == null) {
            L.e(TAG, "unRegisterCommandListener devId and IThingDataCallback can not be null");
            return;
        }
        L.i(TAG, "unRegisterCommandListener() called:devId=" + seq + ", listener=" + listener);
        List<IThingDataCallback<String>> callbackList = mObserverMap.get(seq);
        if (callbackList != null) {
            callbackList.remove(listener);
        }

    }
}
