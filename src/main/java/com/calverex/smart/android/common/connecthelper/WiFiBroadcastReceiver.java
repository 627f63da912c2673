/*
 * Listens for Wi-Fi network-state broadcasts and reports to a callback once the device has joined
 * one given SSID. On each connected NETWORK_STATE_CHANGED_ACTION it first asks ConnectivityManager
 * for the active Network. It then compares the broadcast's extra info, with its quotes removed,
 * against the target. If that does not match, it compares the SSID from WifiManager's current
 * connection info instead. A match hands the active Network, which may be null, to the callback.
 * Other actions, disconnected states and other SSIDs only produce log lines.
 */
package com.calverex.smart.android.common.connecthelper;

import app.bluetooth.receiver.TextJoiner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.util.DataUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.common.utils.L;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

public class WiFiBroadcastReceiver extends BroadcastReceiver {

    public interface INetConnectResultCallback {
        void onConnectSuccess(Network network);
    }

    private final INetConnectResultCallback callback;
    /**
     * Compared case-sensitively through TextUtils.equals against SSIDs with their quotes removed,
     * so a target that is still wrapped in quotes never matches.
     */
    private final String targetSSID;

    public WiFiBroadcastReceiver(String targetSSID, INetConnectResultCallback callback) {
        super();
        this.targetSSID = targetSSID;
        this.callback = callback;
    }

    private static final String TAG = "WiFiBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        if (TextUtils.equals(action, WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null && networkInfo.isConnected()) {
                // Stays null when the connectivity service is unavailable, and the callback then
                // receives null.
                Network network = null;
                //获取连接管理器
                ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connManager != null) {
                    network = connManager.getActiveNetwork();
                } else {
                    L.e(TAG, "[onReceive] connManager is null!");
                }

                String ssid = networkInfo.getExtraInfo();
                AfterMarketUtils.logJoined("onReceive: wifi connected:", ssid, TAG);
                if (TextUtils.equals(removeQuotationMarks(ssid), targetSSID)) {
                    if (callback != null) {
                        callback.onConnectSuccess(network);
                    }
                } else {
                    // Fallback for when the broadcast's extra info is missing or differs: the SSID
                    // of the current connection is read from WifiManager and compared instead.
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        String wifiSsid = wifiInfo.getSSID();
                        g_2.x(TextJoiner.joinToBuilder("onReceive: wifi connected: ", wifiSsid, ", targetSSID: "),
                                targetSSID, TAG);
                        wifiSsid = removeQuotationMarks(wifiSsid);
                        if (TextUtils.equals(wifiSsid, targetSSID)) {
                            if (callback != null) {
                                callback.onConnectSuccess(network);
                            }
                        } else {
                            g_2.o(TextJoiner.joinToBuilder("onReceive: wifi connected: ", wifiSsid,
                                    " not match targetSSID: "), targetSSID, TAG);
                        }
                    }
                }
            }
        }
    }

    /**
     * Strips one pair of surrounding double quotes through DataUtils.substringTrimmed, e.g.
     * "\"Cam_01\"" gives "Cam_01". The length test leaves a lone quote or "\"\"" unchanged, and
     * null or empty input returns "".
     */
    private String removeQuotationMarks(String wifiSsid) {
        if (TextUtils.isEmpty(wifiSsid)) {
            return "";
        }
        if (wifiSsid.startsWith("\"") && wifiSsid.endsWith("\"") && wifiSsid.length() > 2) {
            wifiSsid = DataUtils.substringTrimmed(wifiSsid, 1, 1);
        }
        return wifiSsid;
    }
}
