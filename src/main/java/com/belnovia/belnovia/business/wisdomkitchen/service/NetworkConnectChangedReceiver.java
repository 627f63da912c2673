/*
 * Turns Wi-Fi, connectivity and geofence broadcasts into SSID values posted on the LiveEventBus
 * key "event_key_leave_home_ssid". Connectivity broadcasts update wifiConnected and post the
 * current Wi-Fi SSID, or "" when mobile data connects. Fence broadcasts record the fence status,
 * then post the stored cooker SSID for the inside codes, or "" for the outside codes when Wi-Fi is
 * not connected. Every post goes through postSsidEvent, which waits three seconds on its own
 * thread and checks status when the wait ends.
 */
package com.belnovia.belnovia.business.wisdomkitchen.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.geofence.GeoFence;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.App;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    /**
     * Changed only by connectivity broadcasts and read by the fence-outside case, so it reflects
     * the last Wi-Fi connect or disconnect this instance has seen.
     */
    public Boolean wifiConnected = false;
    /**
     * Last fence status code, starting at 0; postSsidEvent reads it after its delay, not at the
     * moment it is called.
     */
    public int status = 0;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
        }

        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo extraNetworkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (extraNetworkInfo != null) {
                extraNetworkInfo.getState();
            }
        }

        //监听网络连接，只有Wifi已连接才需要发送ssid
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info != null) {
                // Only a network that is both connected and available counts as up; any other
                // state goes to the disconnect branch.
                if (NetworkInfo.State.CONNECTED == info.getState()
                        && info.isAvailable()) {
                    if (info.getType() == 
                            ConnectivityManager.TYPE_WIFI) {
                        wifiConnected = true;
                        LogFileUtils.writeLog("TAG", getNetworkTypeName(info.getType()) + "连上");
                        WifiManager wifiManager =
                                (WifiManager) App.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        String ssid = wifiInfo.getSSID();
                        // getSSID wraps a UTF-8 name in double quotes, so "\"Home\"" becomes Home;
                        // without location permission Android reports "<unknown ssid>", the same
                        // text the fence branch uses as its fallback.
                        ssid = ssid.replace("\"", "");
                        postSsidEvent(ssid);

                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        wifiConnected = false;
                        LogFileUtils.writeLog("TAG", getNetworkTypeName(info.getType()) + "连上");
                        // An empty SSID tells subscribers that the phone is online without Wi-Fi.
                        postSsidEvent("");
                    }


                } else {
                    // Losing a non-Wi-Fi network leaves wifiConnected unchanged and is only
                    // logged.
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        wifiConnected = false;
                    }
                    LogFileUtils.writeLog("TAG", getNetworkTypeName(info.getType()) + "断开");
                }
            }
        }

        //监听每次定位事件
        if (intent.getAction().equals("com.location.apis.geofencedemo.broadcast")) {
            Bundle bundle = intent.getExtras();
            //获取当前围栏状态
            int fenceStatus = bundle.getInt("3");
            //获取自定义tag信息
            String customId = bundle.getString("2");
            //获取围栏id
            String fenceId = bundle.getString("1");
            //获取围栏信息
            GeoFence fence =
                    bundle.getParcelable("5");

            // Without a selected city the fence event is logged and dropped, and status keeps its
            // previous value.
            String cityName = com.syverio.commonutilslib.SharedPreferencesHelper.getInstance(context).getString("mingqijia_city_SELECT");
            if (TextUtils.isEmpty(cityName)) {
                LogFileUtils.writeLog("定位失效，cityName为空", "status：" + fenceStatus);
                return;
            }
            // status is set before any post starts, so a delayed post launched now sees this code
            // or a later one.
            status = fenceStatus;

            switch (status) {
                // Codes 15 and 24 take the inside path and codes 16 and 25 the outside path; any
                // other code is only logged.
                case 15://在围栏内
                case 24:
                    LogFileUtils.writeLog("TAG", "status：" + status + "   回到定位围栏内");
                    String strSSID =
                            SharedPreferencesHelper.getInstance(context).getStringWithDefault("mingqijia_gas_cooker_ssid",
                                    "<unknown ssid>");
                    // A stored empty SSID is replaced with the placeholder, so the inside path
                    // never posts "" and always passes the check in postSsidEvent.
                    if (strSSID.isEmpty()) {
                        strSSID = "<unknown ssid>";
                    }

                    postSsidEvent(strSSID);
                    break;
                case 16:

                case 25:
                    LogFileUtils.writeLog("TAG", "status：" + status + "   处于定位围栏外");
                    // Leaving the fence posts "" only when Wi-Fi is not connected, as the last
                    // connectivity broadcasts tell.
                    if (!wifiConnected) {
                        postSsidEvent("");
                    }
                    break;

                default:
                    LogFileUtils.writeLog("TAG", "status：" + status + "定位围栏状态");

                    break;
            }
        }

    }



    //将ssid放入eventBus中
    public final void postSsidEvent(final String ssid){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    LogFileUtils.writeLog("TAG", "EventBus发送的ssid：" + ssid);
                    //回传SSID给UI层
                    if(!ssid.equals("") || NetworkConnectChangedReceiver.this.status != 1) {
                        LiveEventBus.get("event_key_leave_home_ssid").post(ssid);
                    }
                } catch (InterruptedException e) {
                    // An interrupted wait skips both the log line and the post.
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Any type other than mobile or Wi-Fi yields "", so its log line shows only the connect or
     * disconnect suffix.
     */
    public final String getNetworkTypeName(int type) {
        String typeName = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            typeName = "移动网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            typeName = "WIFI网络";
        }
        return typeName;
    }
}
