/*
 * Logs the device's active network each time connectivity changes. One shared instance, created
 * through the holder class, serves the whole process. init must run once with a Context: it
 * fetches the ConnectivityManager and registers a receiver for the connectivity broadcast. After
 * that, each broadcast logs the current NetworkInfo.
 */
package com.tencent.ai.tvs.base.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.ai.tvs.base.log.DMLog;

public final class NetworkDiagnosis {

    /**
     * The nested holder builds the instance when the holder class is first used, and JVM
     * class-initialisation locking guards that step.
     */
    public static class InstanceHolder {
        private static final NetworkDiagnosis instance = new NetworkDiagnosis();

        public static NetworkDiagnosis get() {
            return instance;
        }
    }

    private ConnectivityManager connectivityManager;
    private boolean initialized = false;

    private NetworkDiagnosis() {
    }

    public static NetworkDiagnosis getInstance() {
        return InstanceHolder.get();
    }

    /**
     * A repeat call returns early, so the receiver is registered only once. The log line above
     * still runs on every call.
     */
    public void init(Context context) {
        DMLog.i("NetworkDiagnosis", "init");
        if (initialized) {
            return;
        }
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(mReceiver, filter);
        initialized = true;
    }

    /**
     * Field initializers run before the constructor body, so this receiver already exists when
     * init registers it.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            DMLog.i("NetworkDiagnosis", "mReceiver: Log network info due to network change");
            DMLog.logNetworkInfo("NetworkDiagnosis", getNetworkInfo());
        }
    };

    /**
     * Reads connectivityManager, which only init assigns, so call this only after init. The result
     * is null when there is no active network.
     */
    public NetworkInfo getNetworkInfo() {
        return connectivityManager.getActiveNetworkInfo();
    }
}
