/*
 * Bridges phone network queries and connectivity events to the plugin channel. getNetworkType runs
 * on the UI thread, waits for the first signal-strength reading and reports it together with the
 * current network type through the success callback. onNetworkStatusChange creates the shared
 * mMonitor on first use and registers a listener. That listener turns each connect or disconnect
 * into a StatusChangeCB and broadcasts it on the event bus through networkStatusChange.
 * offNetworkStatusChange and onContainerDestroy unregister through the same mMonitor, and destroy
 * also removes the phone state listener through NetworkStatusUtils.
 */
package com.calverex.smart.plugin.tuniphonenetworkmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIEvent;
import com.calverex.android.universal.base.TUNIEventBus;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tuniphonenetworkmanager.bean.NetworkTypeCB;
import com.calverex.smart.plugin.tuniphonenetworkmanager.bean.StatusChangeCB;

public class TUNIPhoneNetworkManager extends ThingBaseUniPlugin implements ITUNIPhoneNetworkManagerSpec {

    public TUNIPhoneNetworkManager(TUNIContext mUniContext) {
        super(mUniContext);
    }

    /**
     * Created on the first onNetworkStatusChange call and kept afterwards; it stays null until
     * then, so off and destroy skip listener removal if listening never started.
     */
    private NetworkStatusMonitor mMonitor;

    /**
     * 获取网络类型
     * @param callback
     * @param errorCallback
     */
    @Override
    public void getNetworkType(ITUNIChannelCallback<ThingPluginResult<NetworkTypeCB>> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        // 防止回调多次
        final int[] count = {0};
        if (getActivity() == null) {
            TUNIResultUtil.error(errorCallback, TUNIPluginError.ACTIVITY_IS_INVALID);
            return;
        }
        // The signal reading is started on the UI thread, and the result arrives later through the
        // callback, not as a return value.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NetworkStatusUtils.getMobileNetworkSignal(getContext(), new NetworkStatusUtils.ISignalStrengthCallback() {
                    @Override
                    public void onSignalStrength(double signalStrength) {
                        // count is a one-element array so the anonymous callback can change it;
                        // the first reading sees 0 and reports, every later reading sees 1 or more
                        // and is dropped, so success fires at most once.
                        if (count[0]++ == 0) {
                            // The network type is read when the first signal reading arrives, not
                            // when the request was made.
                            String networkType = NetworkStatusUtils.getNetworkType(getContext()).getNetworkTypeValue();
                            NetworkTypeCB networkTypeCB = new NetworkTypeCB();
                            networkTypeCB.networkType = networkType;
                            networkTypeCB.signalStrength = signalStrength;
                            TUNIResultUtil.success(callback, networkTypeCB);
                        }
                    }
                });
            }
        });
    }

    /**
     * 网络类型变化事件
     * @param bean
     */
    @Override
    public void networkStatusChange(StatusChangeCB bean) {
        TUNIEvent event = new TUNIEvent();
        event.eventName = "TUNIPhoneNetworkManager.networkStatusChange";
        event.data = bean;
        // Without a context the event is dropped without notice, since this method has no
        // callbacks to report an error through.
        if (getContext() != null) {
            TUNIEventBus.sendEvent(getUniContext(), event);
        }
    }


    /**
     * 取消监听网络类型变化
     * @param callback
     * @param errorCallback
     */
    @Override
    public void offNetworkStatusChange(ITUNIChannelCallback callback, ITUNIChannelCallback errorCallback) {
        // A missing context fails before mMonitor is touched; with a context but no monitor yet,
        // success is still reported.
        if (getContext() == null) {
            TUNIResultUtil.error(errorCallback, TUNIPluginError.CONTEXT_IS_INVALID);
            return;
        }
        if (mMonitor != null) {
            mMonitor.removeListener(getContext());
        }
        TUNIResultUtil.success(callback);

    }

    @Override
    public void onContainerDestroy() {
        super.onContainerDestroy();
        if (mMonitor != null) {
            mMonitor.removeListener(getContext());
        }
        // The phone state listener is removed through NetworkStatusUtils separately from mMonitor,
        // whether or not onNetworkStatusChange was ever called.
        NetworkStatusUtils.removePhoneStateListener(getContext());
    }

    /**
     * 监听网络类型变化
     * @param callback
     * @param errorCallback
     */
    @Override
    public void onNetworkStatusChange(ITUNIChannelCallback callback, ITUNIChannelCallback errorCallback) {
        if (getContext() == null) {
            TUNIResultUtil.error(errorCallback, TUNIPluginError.CONTEXT_IS_INVALID);
            return;
        }
        if (mMonitor == null) {
            mMonitor = new NetworkStatusMonitor();
        }
        // Each call registers a new listener and reports success at once; later changes reach the
        // page only through networkStatusChange events.
        mMonitor.addListener(getContext(), new NetworkStatusMonitor.OnStatusEventListener() {
            @Override
            public void onSendStatus(boolean isConnect) {
                StatusChangeCB bean = new StatusChangeCB();
                bean.isConnected = isConnect;
                // On disconnect the type is fixed rather than queried, e.g. isConnect false gives
                // isConnected false and networkType "none".
                if (isConnect) {
                    String networkType = NetworkStatusUtils.getNetworkType(getContext()).getNetworkTypeValue();
                    bean.networkType = networkType;
                } else {
                    bean.networkType = "none";
                }
                networkStatusChange(bean);
            }
        });
        TUNIResultUtil.success(callback);
    }

}
