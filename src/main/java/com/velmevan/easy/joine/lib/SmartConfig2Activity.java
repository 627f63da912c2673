/*
 * Abstract base screen that runs a device configuration session; subclasses provide the views and
 * handle the finish and stop callbacks. onStart reads Wi-Fi state, starts a ConfigUdpBroadcast
 * listener and registers a Wi-Fi/connectivity receiver. startConfig clears the seen MACs, arms a
 * 60-second timeout, makes sure SmartConfigTool2's sockets exist and starts the sending thread. A
 * reply from a new MAC while collecting is true goes through resultHandler, which stops sending
 * and calls onConfigFinished on the main thread; the timeout reports errcode -1 instead. onResume
 * and onPause hold a multicast lock, and onStop shuts everything down.
 */
package com.velmevan.easy.joine.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.util.HashSet;

public abstract class SmartConfig2Activity extends Activity {
    /**
     * Alias for this, used from the anonymous inner classes.
     */
    public SmartConfig2Activity self = this;
    public String SSID;
    /**
     * Starts as the limited broadcast address; refreshWifiState replaces it, and startConfig hands
     * it to SmartConfigTool2.broadcastAddress.
     */
    public String GW = "255.255.255.255";
    public String tag = SmartConfig2Activity.class.getSimpleName();

    public WifiManager.MulticastLock multicastLock;
    /**
     * Gates result reporting; it is false by default, and replies are dropped until it is set
     * true.
     */
    public boolean collecting = false;
    public ConfigUdpBroadcast broadcaster;
    public InputMethodManager inputMethodManager;
    public EditText passwordEdit;
    public String savedString;
    public WifiAdmin wifiAdmin;
    /**
     * Holds MAC strings already reported; the listener thread and startConfig both use it, so
     * every access synchronizes on the set itself.
     */
    public HashSet seenMacs = new HashSet();
    public TextView ssidText;
    public CheckBox checkBox;
    public Button button;

    public Handler resultHandler;
    /**
     * Posted on resultHandler, so it runs on the main thread; it reports a result with errcode -1
     * and no MAC.
     */
    public Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {
            SmartConfigTool2.stop();
            ConfigUdpBroadcast.ConfigRetObj ev = new ConfigUdpBroadcast.ConfigRetObj();
            ev.errcode = -1;
            onConfigFinished(ev);
        }
    };

    public BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                final int intExtra = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                switch (intExtra) {

                    // Disabled, disabling and enabling states clear the shown SSID; the enabled
                    // state waits for a connectivity broadcast to refresh it.
                    case WifiManager.WIFI_STATE_DISABLED:
                        if (ssidText != null) {
                            ssidText.setText("");
                        }
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        if (ssidText != null) {
                            ssidText.setText("");
                        }
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:

                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        if (ssidText != null) {
                            ssidText.setText("");
                        }
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:

                        break;
                    default:
                        break;
                }

            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

                ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                // Refreshes only once Wi-Fi reports connected; a disconnect changes nothing here.
                if (!wifi.isConnected()) {
                } else {
                    refreshWifiState();
                }
            }
        }
    };


    public final void refreshWifiState() {


        // A new WifiAdmin is made on every call, so the SSID and DHCP data read below are current.
        wifiAdmin = new WifiAdmin(self);

        int bcAddr;
        DhcpInfo dinfo = wifiAdmin.wifiManager.getDhcpInfo();
        bcAddr = dinfo.gateway;
        // broadcast address of the gateway's /24 network
        GW = String.format("%d.%d.%d.%d", (bcAddr & 0xff), (bcAddr >> 8 & 0xff), (bcAddr >> 16 & 0xff), 0xff).toString();

        WifiInfo wiinfo = wifiAdmin.wifiInfo;
        SSID = wiinfo.getSSID();
        // When Wi-Fi is off or has no usable SSID or BSSID, subclasses are told to stop and an
        // empty SSID is shown.
        if (!wifiAdmin.wifiManager.isWifiEnabled() || "0x".equals(SSID)
                || "<none>".equals(wiinfo.getBSSID())) {
            self.onConfigStopped();
            SSID = "";
        }


        if (ssidText != null) {
            ssidText.setText(SSID);
        }

    }

    public abstract void onConfigFinished(ConfigUdpBroadcast.ConfigRetObj o);

    public abstract void initViews();

    public abstract void onConfigStopped();

    @SuppressLint("HandlerLeak")
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        // Created in onCreate on the main thread, so handleMessage runs there; it ignores msg.what
        // and reports msg.obj after stopping the sender. It must exist before startConfig or
        // onStart use it.
        resultHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                SmartConfigTool2.stop();
                onConfigFinished((ConfigUdpBroadcast.ConfigRetObj) msg.obj);
            }
        };

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    }


    @Override
    public final void onPause() {
        super.onPause();
        // Releases the lock taken in onResume; nulling it keeps a second pause from releasing
        // again.
        if (multicastLock != null) {
            multicastLock.release();
            multicastLock = null;
        }
    }

    /**
     * The SSID parameter shadows the field of the same name.
     */
    public final void startConfig(String passwd, String SSID) {

        synchronized (seenMacs) {
            // Clearing under the lock means MACs from an earlier run do not hide replies in this
            // one.
            seenMacs.clear();
        }


        // report a timeout if no device answers within 60 seconds
        resultHandler.removeCallbacks(timeoutTask);
        // Removing first keeps only one pending timeout, so a repeated call restarts the 60-second
        // count.
        resultHandler.postDelayed(timeoutTask, 60000);
        SmartConfigTool2.broadcastAddress = GW;


        // Both sockets are static and created lazily; a creation failure is only logged and leaves
        // the field null.
        if (null == SmartConfigTool2.datagramSocket) {
            try {
                SmartConfigTool2.datagramSocket = new MulticastSocket();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (null == SmartConfigTool2.broadcastSocket) {
            try {
                SmartConfigTool2.broadcastSocket = new DatagramSocket();
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        // Set true before the sending thread is started.
        SmartConfigTool2.running = true;
        // Runs SmartConfigTool2$1 with the SSID and password on a new thread, so sending stays off
        // the main thread.
        new Thread(new SmartConfigTool2$1(SSID, passwd)).start();


        if (passwordEdit != null) {
            inputMethodManager.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
        }

    }


    @Override
    public final void onResume() {
        super.onResume();
        WifiManager monitor = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        multicastLock = monitor.createMulticastLock("multicastLock");
        // Reference counted, so each acquire here needs the matching release in onPause.
        multicastLock.setReferenceCounted(true);
        multicastLock.acquire();

    }


    @Override
    public void onStart() {
        super.onStart();


        // Runs first so GW holds the current broadcast address before the listener is built.
        refreshWifiState();

        broadcaster = new ConfigUdpBroadcast(GW, new ConfigUdpBroadcast.DataListener() {

            @Override
            public void onResult(ConfigUdpBroadcast.ConfigRetObj ev) {

                // Runs on the receive thread; any valid frame stops sending, even a duplicate or
                // one arriving while collecting is false.
                if (ev.errcode == 0) {
                    SmartConfigTool2.stop();
                }
                String mac = ev.mac;


                synchronized (seenMacs) {
                // Only the first reply from each MAC is forwarded, and it also cancels the pending
                // timeout.
                if (collecting && !seenMacs.contains(mac)) {
                    Message m = self.resultHandler.obtainMessage();
                    m.what = 0x1001;
                    m.obj = ev;
                    self.resultHandler.sendMessage(m);
                    self.resultHandler.removeCallbacks(self.timeoutTask);
                    seenMacs.add(mac);
                }
                }
            }
        });
        broadcaster.start();


        IntentFilter filter = new IntentFilter();
        // These strings equal WifiManager.WIFI_STATE_CHANGED_ACTION and
        // ConnectivityManager.CONNECTIVITY_ACTION, which onReceive matches.
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        SmartConfig2Activity.this.registerReceiver(wifiReceiver, filter);
    }


    @Override
    public final void onStop() {
        super.onStop();
        SmartConfigTool2.stop();
        // Cancelled so the timeout cannot report after the screen has stopped; onStart creates and
        // registers fresh objects each time, so stopping and unregistering here keeps the pairs
        // balanced.
        resultHandler.removeCallbacks(timeoutTask);
        broadcaster.stop();
        SmartConfig2Activity.this.unregisterReceiver(wifiReceiver);
    }

    @Override
    @SensorsDataInstrumented
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
