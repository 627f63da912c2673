package com.calverex.smart.device.net.ui.wifiutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.lifecycle.LiveData;

import com.calverex.smart.sdk.ThingSdk;

/**
 * The phone's connection, told to observers whenever it changes while one is watching:
 * {@link #NONE}, {@link #WIFI} or {@link #MOBILE} (any other transport).
 */
public final class NetworkLiveData extends LiveData<Integer> {
    public static final int NONE = 0;
    public static final int WIFI = 1;
    public static final int MOBILE = 2;

    private static volatile NetworkLiveData instance;
    private final Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            postValue(currentState());
        }
    };

    private NetworkLiveData(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NetworkLiveData getInstance() {
        if (instance == null) {
            synchronized (NetworkLiveData.class) {
                if (instance == null) {
                    instance = new NetworkLiveData(ThingSdk.getApplication());
                }
            }
        }
        return instance;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onActive() {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onInactive() {
        context.unregisterReceiver(receiver);
    }

    private int currentState() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager == null ? null : manager.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : manager.getNetworkCapabilities(network);
        if (caps == null) {
            return NONE;
        }
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? WIFI : MOBILE;
    }
}
