/*
 * Waits for a device activated with a token to come online and reports the result to an
 * IThingDevActivatorListener. start asks the activator plugin for a token checker, starts its
 * search and posts a delayed timeout message on the main looper. If the device comes online first,
 * the timeout is cancelled, the search stops and the device details are queried, with one retry,
 * before success or error "3013" is reported. Error lists from the checker are reported as "3006"
 * without stopping anything. onDestroy removes any pending timeout and releases the checker, and
 * the other activator calls are forwarded to ActivatorStubs.
 */
package com.calverex.sdk.matterlib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.liteav.beauty.g_2;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.config.bean.ConfigErrorRespBean;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.home.sdk.bean.ApHandlerBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.api.IThingDeviceActivatorPlugin;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.config.ICheckDevAcitveStatusByToken;
import com.calverex.smart.interior.config.ICheckDevActiveStatusByTokenListener;
import com.calverex.smart.interior.device.bean.GwDevResp;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingActivator;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevActivatorListener;
import com.calverex.smart.sdk.bean.DeviceBean;

import app.text.LogUtils;

import java.util.List;

import activator.sdk.ActivatorStubs;

/**
 * Serves both as the activator handed to callers and as the listener that the token checker calls
 * back.
 */
public class DevActiveStatusChecker extends BasePresenter implements IThingActivator, ICheckDevActiveStatusByTokenListener {

    public static final String TAG = "CheckDevActiveStatusImpl";

    /**
     * Stays null until startSearch finds the activator plugin, so stop and onDestroy test it
     * first.
     */
    public ICheckDevAcitveStatusByToken activeChecker;
    public String token;
    /**
     * Delay before MSG_TIMEOUT fires, for example 60000 for one minute.
     */
    public long timeoutMillis;
    public IThingDevActivatorListener activatorListener;
    public static final int MSG_TIMEOUT = 1;
    /**
     * onDevOnline looks the plugin up again into a local variable of the same name rather than
     * reading this field.
     */
    public IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);

    public DevActiveStatusChecker(String token, long timeoutMillis, IThingDevActivatorListener activatorListener) {
        this.token = token;
        this.timeoutMillis = timeoutMillis;
        this.activatorListener = activatorListener;
    }

    // Stops the search and reports a timeout once the configured delay has passed
    public Handler timeoutHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only MSG_TIMEOUT is acted on; returning false lets the Handler fall through to its
            // own handleMessage.
            switch (msg.what) {
                case MSG_TIMEOUT:
                    // The search is stopped before the listener gets "3006" with "time out".
                    stop();
                    if (activatorListener != null)
                        activatorListener.onError("3006", "time out");
                    break;
            }
            return false;
        }
    });

    public final void startSearch() {
        g_2.x(LogUtils.builder("begin search token is: "), token, TAG);
        // With a null or empty token, or no activator plugin, nothing starts, no timeout is posted
        // and the listener is never called.
        if (!TextUtils.isEmpty(token)) {
            IThingDeviceActivatorPlugin activatorPlugin = PluginManager.service(IThingDeviceActivatorPlugin.class);
            if (activatorPlugin != null) {
                activeChecker = activatorPlugin.newCheckDevAcitveStatusByToken(ThingBaseSdk.getApplication(), token, this);
                activeChecker.activeMatterDev(true);
                activeChecker.startSearch();
                // The timeout is armed only after the search has started; with timeoutMillis 60000
                // the main looper calls handleMessage one minute later unless onDevOnline or
                // onDestroy removes the message first.
                timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, timeoutMillis);
            }

        }
    }

    @Override
    public void start() {
        startSearch();
    }

    @Override
    public void stop() {
        // Does nothing when no checker was created; it does not remove a pending timeout message.
        if (activeChecker != null) {
            activeChecker.stopSearch();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the pending timeout so it cannot fire after the presenter is destroyed.
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(MSG_TIMEOUT);
        }
        if (activeChecker != null) {
            activeChecker.onDestroy();
        }
    }

    @Override
    public void onFind(List<GwDevResp> list) {

    }

    @Override
    public void onDevOnline(final GwDevResp devResp) {
        L.d(TAG, "onDevOnline, id: " + devResp.getGwId());
        final IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (devicePlugin != null) {
            // The query is asynchronous. On failure the same id is queried once more, and only a
            // second failure reports "3013" with the error code appended.
            devicePlugin.getThingSmartDeviceInstance().queryDev(devResp.getGwId(), new IThingDataCallback<DeviceBean>() {
                @Override
                public void onSuccess(DeviceBean result) {
                    if (activatorListener != null) {
                        activatorListener.onActiveSuccess(result);
                    }
                }

                @Override
                public void onError(String errorCode, String error) {
                    L.w(TAG, String.format("Matter device query fail_1,errorCode: %s error: %s", errorCode, error));
                    devicePlugin.getThingSmartDeviceInstance().queryDev(devResp.getGwId(), new IThingDataCallback<DeviceBean>() {
                        @Override
                        public void onSuccess(DeviceBean result) {
                            if (activatorListener != null) {
                                activatorListener.onActiveSuccess(result);
                            }
                        }

                        @Override
                        public void onError(String errorCode, String error) {
                            L.w(TAG, String.format("Matter device query fail_2,errorCode: %s error: %s", errorCode, error));
                            if (activatorListener != null)
                                activatorListener.onError("3013", "query device detail fail, msg: " + errorCode);
                        }
                    });
                }
            });
        }
        // These run right after the query is issued, before its callbacks arrive, so a slow query
        // cannot be overtaken by the timeout error; if the plugin is missing they still run and
        // the listener hears nothing.
        timeoutHandler.removeMessages(MSG_TIMEOUT);
        stop();
    }

    @Override
    public void onFindErrorList(List<ConfigErrorRespBean> list) {
        L.w(TAG, "onFindErrorList");
        // Only a non-empty list is reported, serialized with fastjson; the search and the timeout
        // are left running.
        if (activatorListener != null && list != null && list.size() > 0)
            activatorListener.onError("3006", JSON.toJSONString(list));
    }

    @Override
    public final void fetchDeviceLog(ApHandlerBean bean, IThingResultCallback callback) {
        // Forwarded to ActivatorStubs with this instance; the other three overrides below follow
        // the same pattern.
        ActivatorStubs.fetchDeviceLog(this, bean, callback);
    }

    @Override
    public final void queryWifiList(ApHandlerBean bean, IThingResultCallback callback) {
        ActivatorStubs.queryWifiList(this, bean, callback);
    }

    @Override
    public final void reconnectTcp(IResultCallback callback) {
        ActivatorStubs.reconnectTcp(this, callback);
    }

    @Override
    public final int resumeAPConfigWifi(ApHandlerBean bean) {
        return ActivatorStubs.resumeAPConfigWifi(this, bean);
    }
}
