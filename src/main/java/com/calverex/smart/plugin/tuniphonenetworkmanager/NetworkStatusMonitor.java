/*
 * Reports network availability to one OnStatusEventListener through a ConnectivityManager network
 * callback. addListener stores the listener, creates the callback once and registers it with a
 * request built from the builder's defaults. onAvailable sends true and onLost sends false; the
 * callback's other events are ignored. removeListener unregisters the callback and drops the
 * listener, after which sendStatus does nothing. A broadcast receiver type is also defined that
 * reports status by polling the state of every known network.
 */
package com.calverex.smart.plugin.tuniphonenetworkmanager;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

class NetworkStatusMonitor {

    private NetworkStatusReceiver networkStatusReceiver;
    private UniPluginNetworkCallback networkCallback;
    private OnStatusEventListener mEventListener;

    public NetworkStatusMonitor() {
    }

    /**
     * 判断当前网络是否已经连接
     *
     * @return true if is connected
     */
    private boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
        for (NetworkInfo info : networkInfo) {
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Events that arrive before any listener is set, or after removeListener, are dropped here.
     */
    private void sendStatus(boolean status) {
        if(mEventListener != null){
            mEventListener.onSendStatus(status);
        }
    }

    /**
     * 添加网络状态监听器，Android NetWork框架
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public void addListener(@NonNull Context context, OnStatusEventListener listener) {
        mEventListener = listener;
        // The callback is reused by later calls, which replace the listener and register the same
        // callback instance again.
        if (networkCallback == null) {
            networkCallback = new UniPluginNetworkCallback(context);
        }
        NetworkRequest request = new NetworkRequest.Builder().build();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            manager.registerNetworkCallback(request, networkCallback);
        }
    }

    /**
     * 移除网络状态监听器
     */
    public void removeListener(@NonNull Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null && networkCallback != null) {
            manager.unregisterNetworkCallback(networkCallback);
        }
        mEventListener = null;
    }




    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public class UniPluginNetworkCallback extends ConnectivityManager.NetworkCallback {
        public Context context;

        public UniPluginNetworkCallback(Context context) {
            this.context = context;
        }

        /**
         * Called for each network that matches the request, so with several matching networks each
         * one reports separately.
         */
        @Override
        public void onAvailable(@NonNull Network network) {
            sendStatus(true);
        }

        @Override
        public void onLosing(@NonNull Network network, int maxMsToLive) {

        }

        @Override
        public void onLost(@NonNull Network network) {
          sendStatus(false);
        }

        @Override
        public void onUnavailable() {

        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {

        }

        @Override
        public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {

        }
    }

    public class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            sendStatus(isNetworkConnected(context));
        }
    }

    public interface OnStatusEventListener{
        void onSendStatus(boolean status);
    }
}
