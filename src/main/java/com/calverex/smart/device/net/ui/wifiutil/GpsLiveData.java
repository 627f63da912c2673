package com.calverex.smart.device.net.ui.wifiutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;
import androidx.lifecycle.LiveData;

import com.calverex.smart.sdk.ThingSdk;

/** Whether the phone's location is switched on, told to observers whenever it is switched. */
public final class GpsLiveData extends LiveData<Boolean> {
    private static volatile GpsLiveData instance;
    private final Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            postValue(isOpen());
        }
    };

    private GpsLiveData(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GpsLiveData getInstance() {
        if (instance == null) {
            synchronized (GpsLiveData.class) {
                if (instance == null) {
                    instance = new GpsLiveData(ThingSdk.getApplication());
                }
            }
        }
        return instance;
    }

    @Override
    protected void onActive() {
        context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    @Override
    protected void onInactive() {
        context.unregisterReceiver(receiver);
    }

    private boolean isOpen() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }
}
