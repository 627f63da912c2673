/*
 * Broadcast receiver that relays Wi-Fi network transitions to an ICameraAPView. A connected state
 * reports the current SSID as the finish result, a connecting state shows loading for that SSID,
 * and Wi-Fi enable events are only logged. The view comes from the constructor and may be null, in
 * which case events are logged but not relayed.
 */
package com.calverex.smart.ipc.ap.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.smart.android.common.utils.WiFiUtil;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.ap.view.ICameraAPView;

public class WifiBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "WifiBroadcastReceiver";
    private ICameraAPView mView;
    public WifiBroadcastReceiver(ICameraAPView view) {
        mView = view;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Lets the analytics SDK record the broadcast before it is handled.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState){
                case WifiManager.WIFI_STATE_ENABLED:
                    L.i(TAG, "wifi is open");
                    break;
                default:
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            // networkInfo is dereferenced right away, so this branch expects the broadcast to
            // carry EXTRA_NETWORK_INFO.
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            L.i(TAG, new StringBuilder("--NetworkInfo--").append(networkInfo.toString()).toString());
            // The SSID is queried from the system when the broadcast arrives, not taken from the
            // intent, so it reflects the connection at that moment.
            String ssid = WiFiUtil.getCurrentSSID(AppUtils.getContext());
            switch (networkInfo.getState()){
                case CONNECTED:
                    if(mView!=null){
                        mView.setFinishResult(ssid);
                    }
                    break;
                case CONNECTING:
                    if(mView!=null){
                        mView.showWifiLoading(ssid);
                    }
                    break;
                default:
            }
        }
    }
}
