/*
 * Exposes speech recognition to a plugin container, giving each client-chosen managerId its own
 * recognizer from WSChannelService and tracking it in three maps keyed by that id. The expected
 * order is getAsrListenerManager to store the context, connect the websocket and init and create
 * the recognizer, then onDetect to attach a listener, then startDetect and stopDetect, with
 * offDetect to detach. Calls on an id without a recognizer answer with an error telling the client
 * to call getAsrListenerManager first. Recognizer callbacks come back through ThingASRListener,
 * which turns them into Received objects that Detect posts on the event bus, and reports
 * statistics through EventUtils. onContainerDestroy stops and disposes every recognizer.
 */
package com.calverex.smart.plugin.tuniasrmanager;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIEventBus;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.plugin.tuniasrmanager.bean.Active;
import com.calverex.smart.plugin.tuniasrmanager.bean.AsrManagerContext;
import com.calverex.smart.plugin.tuniasrmanager.bean.ManagerContext;
import com.calverex.smart.plugin.tuniasrmanager.bean.Received;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.ws.channel.api.IThingASRManager;
import com.calverex.smart.ws.channel.api.IWSChannel;
import com.calverex.smart.ws.channel.api.WSChannelService;
import com.calverex.smart.ws.channel.api.listener.IThingASRListener;

import app.text.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TUNIASRManager extends ThingBaseUniPlugin implements ITUNIASRManagerSpec {


    public static String TAG = "THING_AIDB";

    /**
     * Holds only recognizers whose init and create both succeeded, because getAsrListenerManager
     * inserts an instance only after those steps.
     */
    private final Map<Integer, IThingASRManager> asrManagerMap = new HashMap<>();
    private final Map<Integer, ThingASRListener> asrListenerMap = new HashMap<>();
    /**
     * Written before any check in getAsrListenerManager, so it can hold a context even when
     * creating the recognizer failed. startDetect needs an entry both here and in asrManagerMap.
     */
    private final Map<Integer, ManagerContext> managerContextMap = new HashMap<>();

    /**
     * Resolved once at construction and possibly null. startDetect uses it without a check, which
     * relies on asrManagerMap getting entries only after this was found non-null.
     */
    private final WSChannelService channelService = (WSChannelService) MicroContext.findServiceByInterface(WSChannelService.class.getName());

    public TUNIASRManager(TUNIContext uniContext) {
        super(uniContext);
    }

    @Override
    @WorkerThread
    public void Detect(Received received) {
        if (getUniContext() != null) {
            L.d(TAG, "TUNIASRManager.Detect " + JSON.toJSONString(received));
            // The managerId string acts as the event key, so the client can tell which manager a
            // result belongs to.
            TUNIEventBus.sendEvent(getUniContext(), "TUNIASRManager.Detect", String.valueOf(received.managerId), received);
        }
    }

    @Override
    public void getAsrActive(@NonNull AsrManagerContext asrManagerContext, ITUNIChannelCallback<ThingPluginResult<Active>> success, ITUNIChannelCallback<ThingPluginResult> error) {
        L.d(TAG, "getAsrActive managerContext = " + asrManagerContext);
        Active active = new Active();
        if (asrManagerMap.containsKey(asrManagerContext.managerId)) {
            active.isActive = asrManagerMap.get(asrManagerContext.managerId).isActive();
            TUNIResultUtil.success(success, active);
        } else {
            TUNIResultUtil.error(error, TUNIPluginError.BizKIT_AI_ASR_ERROR, "please call getAsrListenerManager first");
        }
    }

    @Override
    @WorkerThread
    public void getAsrListenerManager(@NonNull ManagerContext managerContext, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error) {
        L.d(TAG, "getAsrListenerManager managerContext=" + managerContext);
        // Stored before the service check so that onDetect statistics and startDetect options are
        // available for this id.
        managerContextMap.put(managerContext.managerId, managerContext);
        if (channelService == null) {
            L.d(TAG, "WSChannelService == null");
            TUNIResultUtil.error(error, TUNIPluginError.BizKIT_AI_ASR_ERROR, "WSChannelService == null");
            return;
        }
        IThingASRManager asrInstance = channelService.newAsrManager();
        IWSChannel wsChannel = channelService.getWSChannel();
        if (wsChannel != null) {
            L.d(TAG, "start connect: ws status = " + wsChannel.getStatus());
            // connect is only ever called here, so a socket that drops later is reconnected only
            // by calling this method again.
            wsChannel.connect();
            L.d(TAG, "end connect: ws status = " + wsChannel.getStatus());
            try {
                L.d(TAG, "getAsrListenerManager init start =");
                // homeId and codec are parsed from strings, so a non-numeric value such as homeId
                // "abc" throws NumberFormatException. It is caught below, reported as a params
                // error, and the half-built recognizer is disposed.
                asrInstance.init(wsChannel, Long.parseLong(managerContext.homeId), managerContext.sampleRate, managerContext.channels, Integer.parseInt(managerContext.codec));
                L.d(TAG, "getAsrListenerManager init end =");
            } catch (Exception e) {
                LogUtils.logErrorException("getAsrListenerManager params error = ", e, TAG);
                TUNIResultUtil.error(error, TUNIPluginError.BizKIT_AI_ASR_ERROR, "params error = " + e);
                asrInstance.dispose();
                return;
            }
            L.d(TAG, "getAsrListenerManager  start create");
            boolean isSuccess = asrInstance.create();
            L.d(TAG, "getAsrListenerManager  end create");
            if (!isSuccess) {
                L.e(TAG, "getAsrListenerManager asrInstance.create failed");
                TUNIResultUtil.error(error, TUNIPluginError.BizKIT_AI_ASR_ERROR, "asrInstance create error");
                asrInstance.dispose();
                return;
            }
        } else {
            L.e(TAG, "getAsrListenerManager wsChannel == null");
            TUNIResultUtil.error(error, TUNIPluginError.BizKIT_AI_ASR_ERROR, "wsChannel == null");
            asrInstance.dispose();
            return;
        }
        // The new instance replaces any earlier one for the same id. The old one loses its
        // listener and is stopped and disposed, so after a repeat call the client must call
        // onDetect again to receive results.
        IThingASRManager oldInstance = asrManagerMap.put(managerContext.managerId, asrInstance);
        if (oldInstance != null) {
            ThingASRListener oldListener = asrListenerMap.remove(managerContext.managerId);
            if (oldListener != null) {
                oldInstance.removeListener(oldListener);
            }
            oldInstance.stopDetect();
            oldInstance.dispose();
        }
        TUNIResultUtil.success(success);
    }


    @Override
    @WorkerThread
    public void offDetect(@NonNull AsrManagerContext asrManagerContext, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error) {
        L.d(TAG, "offDetect");
        // Stops detection and detaches the listener but keeps the recognizer, so onDetect can
        // reattach without re-creating it.
        IThingASRManager ASRManager = asrManagerMap.get(asrManagerContext.managerId);
        if (ASRManager != null) {
            ASRManager.stopDetect();
            ThingASRListener asrListener = asrListenerMap.get(asrManagerContext.managerId);
            if (asrListener != null) {
                ASRManager.removeListener(asrListener);
                asrListenerMap.remove(asrManagerContext.managerId);
            }
            TUNIResultUtil.success(success);
        } else {
            L.e(TAG, "error:offDetect asrInstance==null");
            TUNIResultUtil.error(error, TUNIPluginError.BizKIT_AI_ASR_ERROR, "please call getAsrListenerManager first");
        }
    }


    @Override
    public void onContainerDestroy() {
        super.onContainerDestroy();
        L.d(TAG, "onContainerDestroy");
        // Both maps are cleared only after the loop, because removing entries while iterating a
        // HashMap would throw ConcurrentModificationException.
        Set<Map.Entry<Integer, IThingASRManager>> entrySet = asrManagerMap.entrySet();
        for (Map.Entry<Integer, IThingASRManager> entry : entrySet) {
            IThingASRManager asrInstance = entry.getValue();
            if (asrInstance != null) {
                ThingASRListener asrListener = asrListenerMap.get(entry.getKey());
                if (asrListener != null) {
                    asrInstance.removeListener(asrListener);
                }
                asrInstance.stopDetect();
                asrInstance.dispose();
            }
        }
        asrManagerMap.clear();
        asrListenerMap.clear();
    }

    @Override
    @WorkerThread
    public void onDetect(@NonNull AsrManagerContext asrManagerContext, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error) {

        L.d(TAG, "onDetect");
        // The statistics event is sent before the recognizer check, so it is reported even when
        // this call then fails.
        ManagerContext managerContext = managerContextMap.get(asrManagerContext.managerId);
        if(managerContext!=null){
            EventUtils.getInstance().eventAsrOnDetect(managerContext.homeId);
        }
        IThingASRManager asrInstance = asrManagerMap.get(asrManagerContext.managerId);
        if (asrInstance == null) {
            TUNIResultUtil.error(error, TUNIPluginError.BizKIT_AI_ASR_ERROR, "please call getAsrListenerManager first");
            return;
        }
        // Removing the previous listener keeps at most one listener per id; otherwise each
        // repeated onDetect would deliver every result once more.
        ThingASRListener oldListener = asrListenerMap.get(asrManagerContext.managerId);
        if (oldListener != null) {
            asrInstance.removeListener(oldListener);
        }
        // The listener carries the managerId so its callbacks can be routed back to the right
        // client entry.
        ThingASRListener asrListener = new ThingASRListener(asrManagerContext.managerId);
        asrListenerMap.put(asrManagerContext.managerId, asrListener);
        asrInstance.addListener(asrListener);
        TUNIResultUtil.success(success);
    }

    @Override
    public void startDetect(@NonNull AsrManagerContext asrManagerContext, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error) {
        L.d(TAG, "startDetect");
        IThingASRManager asrInstance = asrManagerMap.get(asrManagerContext.managerId);
        ManagerContext managerContext = managerContextMap.get(asrManagerContext.managerId);
        //开始说话
        if (asrInstance != null && managerContext != null) {
            try {
                // A session still in progress is stopped and this call fails, so the client has to
                // retry after the previous recognition ends.
                if (asrInstance.isActive()) {

                    asrInstance.stopDetect();
                    TUNIResultUtil.error(error, TUNIPluginError.BizKIT_AI_ASR_ERROR, "waiting last asr end");
                    return;
                }
                IWSChannel wsChannel = channelService.getWSChannel();
                // 2 = connected
                if (wsChannel.getStatus() != 2) {

                    TUNIResultUtil.error(error, TUNIPluginError.BizKIT_AI_WS_ERROR, "websocket does not be connected, status = " + wsChannel.getStatus());
                    L.e(TAG, "error:onDetect ws status = " + wsChannel.getStatus());
                    return;
                }
                // The stored options string is parsed with fastjson. Malformed JSON, or text that
                // is not a JSON object, throws an exception that is caught below and returned as
                // the error text.
                if (asrInstance.startDetect((Map) JSON.parse(managerContext.options))) {
                    TUNIResultUtil.success(success);
                } else {
                    TUNIResultUtil.error(error, TUNIPluginError.BizKIT_AI_ASR_ERROR, "startDetect fail");
                }
            } catch (Exception e) {
                LogUtils.logErrorException("error:onDetect ", e, TAG);
                TUNIResultUtil.error(error, TUNIPluginError.BizKIT_AI_ASR_ERROR, e.toString());
            }

        } else {

            TUNIResultUtil.error(error, TUNIPluginError.BizKIT_AI_ASR_ERROR, "please call getAsrListenerManager first");
            L.e(TAG, "error:onDetect asrInstance == null or managerContext == null");
        }
    }

    @Override
    public void stopDetect(@NonNull AsrManagerContext asrManagerContext, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error) {
        L.d(TAG, "stopDetect");
        // Unlike offDetect, this leaves the listener attached, so any results the recognizer still
        // reports keep reaching the event bus.
        IThingASRManager asrInstance = asrManagerMap.get(asrManagerContext.managerId);
        if (asrInstance != null) {
            asrInstance.stopDetect();
            TUNIResultUtil.success(success);
        } else {
            TUNIResultUtil.error(error, TUNIPluginError.BizKIT_AI_ASR_ERROR, "please call getAsrListenerManager first");
        }
    }


    /**
     * Declared as an inner class so its callbacks can read managerContextMap and call Detect on
     * the owning plugin.
     */
    public class ThingASRListener implements IThingASRListener {

        /**
         * Fixed at construction, so every Received built by this listener is tagged with the id it
         * was registered under.
         */
        private final Integer managerId;

        public ThingASRListener(Integer managerId) {
            this.managerId = managerId;
        }

        @Override
        public void asrDidDetected(@NonNull String text, boolean finished) {
            L.d(TAG, "asrDidDetected text=" + text + ",finish=" + finished);
            Received received = new Received();
            received.managerId = managerId;
            received.text = text;
            // state encodes the phase: 1 for partial text, 2 for final text (which also emits the
            // finish statistic), and 3 for failure in asrDidFailure.
            if (finished) {
                received.state = 2;
                ManagerContext managerContext = managerContextMap.get(managerId);
                if(managerContext!=null){
                    EventUtils.getInstance().eventAsrFinish(managerContext.homeId);
                }
            } else {

                received.state = 1;
            }
            Detect(received);
        }

        @Override
        public void asrDidFailure(@NonNull String errorCode, @NonNull String reason) {
            L.w(TAG, "asrDidFailure errorCode = " + errorCode + ", errorMessage = " + reason);
            Received received = new Received();
            received.managerId = managerId;
            try {
                // A non-numeric code such as "E01" leaves errorCode unset but still emits state 3.
                // The raw string is still passed to the failure statistic below.
                received.errorCode = Integer.valueOf(errorCode);
            } catch (NumberFormatException e) {
                L.e(TAG, "asrDidFailure error: "+e);
            }
            received.state = 3;
            // The client is notified before the statistic is sent, and the statistic is skipped if
            // no context was stored for this id.
            Detect(received);
            ManagerContext managerContext = managerContextMap.get(managerId);
            if(managerContext!=null){
                EventUtils.getInstance().eventAsrFail(managerContext.homeId,errorCode,reason);
            }


        }
    }


}
