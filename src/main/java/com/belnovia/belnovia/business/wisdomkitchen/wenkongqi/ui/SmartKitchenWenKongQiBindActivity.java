/*
 * Screen that pairs a device over Wi-Fi, reached through the ARouter route with the Wi-Fi
 * password, receiver address and valve addresses injected. onStart checks the password and Wi-Fi
 * state, then calls startConfig from SmartConfig2Activity. When configuration succeeds,
 * onConfigFinished schedules $2 so the valve frame is broadcast repeatedly. $3 reports success
 * when a valid reply arrives, while a timeout reports failure. The static hex helpers are shared
 * by $2 and $3.
 */
package com.belnovia.belnovia.business.wisdomkitchen.wenkongqi.ui;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velmevan.easy.joine.lib.ConfigUdpBroadcast;
import com.velmevan.easy.joine.lib.SmartConfig2Activity;
import com.velmevan.easy.joine.lib.WifiAdmin;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.nativeflutterchannel.NativeFlutterTemperatureChannel;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/view/wisdomTemperature")
public class SmartKitchenWenKongQiBindActivity extends SmartConfig2Activity {
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Delay between broadcasts, in milliseconds.
     */
    public long intervalMillis = 2500;
    /**
     * Set to true on configuration success and back to false by $3 on a valid reply. $2 does
     * nothing while it is false.
     */
    public boolean configSucceeded;
    /**
     * Written by $2 and read by $4.
     */
    public byte[] frameBytes;
    public UDPClient udpClient;
    @Autowired(name = "_wifi_password_key")
    public String wifiPassword;
    @Autowired(name = "_receiver_address_key")
    public String receiverAddress;
    @Autowired(name = "_valve_address_key")
    public ArrayList<String> valveAddresses;
    public String deviceId;
    /**
     * $3 clears this on the first 28-character message, so later messages are ignored.
     */
    public boolean awaitingReply = true;

    @Override
    public final void onConfigStopped() {
        Toast.makeText(this, savedString, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onConfigFinished(ConfigUdpBroadcast.ConfigRetObj configRetObj) {
        // Error codes other than 0 and -1 are ignored.
        if (configRetObj.errcode == 0) {
            configSucceeded = true;
            // A cancelled Timer cannot be reused, so the old one is stopped and replaced. A second
            // success therefore does not leave two timers running.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // 定时广播阀门配置指令,直到收到设备回复
            timerTask = new SmartKitchenWenKongQiBindActivity$2(this);
            if (timer != null) {
                // A delay of 0 makes the first tick run at once.
                timer.schedule(timerTask, 0, intervalMillis);
            }
        } else if (configRetObj.errcode == -1) {
            NativeFlutterTemperatureChannel.notifyConnectResult(0, "wifi密码配置超时");
            finish();
        }
    }

    /**
     * Pads to an even number of digits: 10 gives "0A", and 256 gives "0100".
     */
    public static String intToHexString(int value) {
        String hex = Integer.toHexString(value);
        if (hex.length() % 2 == 1) {
            hex = "0" + hex;
        }
        hex = hex.toUpperCase();
        return hex;
    }

    /**
     * Produces two uppercase digits per byte: {0x05, 0xAB} gives "05AB".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hexString.append("0").append(hex);
            } else {
                hexString.append(hex);
            }
        }
        return hexString.toString().toUpperCase();
    }

    /**
     * Reverses byte order: "A1B2C3" gives "C3B2A1". With an odd length, the leftover first
     * character is dropped ("ABC" gives "BC").
     */
    public static String reverseHexBytes(String hexData) {
        String output = "";
        int byteCount = hexData.length() / 2;
        String[] data = new String[byteCount];
        for (int i = 0; i < byteCount; i++) {
            output += hexData.substring(hexData.length() - 2, hexData.length());
            hexData = hexData.substring(0, hexData.length() - 2);
        }
        return output;
    }

    public static String prefixToNetmask(int prefixLength) {
        int networkMask = 0xFFFFFFFF;
        networkMask <<= (32 - prefixLength); // Fill in the rest of the netmask with zeros.

        int[] netmaskByteArray = new int[4];

        for (int i = 0; i < 4; i++) {
            int currentByte = (networkMask >> (i * 8)) & 0xFF;
            netmaskByteArray[3 - i] = currentByte;
        }

        String netmaskAddress = new StringBuilder().append(netmaskByteArray[0]).toString();
        for (int i = 1; i < 4; i++) {
            netmaskAddress += "." + netmaskByteArray[i];
        }
        return netmaskAddress;
    }

    @Override
    public final void initViews() {
        setContentView(R.layout.app_activity_temperature_one_key_configure);
        button = findViewById(R.id.btn_next_step);
        button.setOnClickListener(new SmartKitchenWenKongQiBindActivity$1(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injecting first means the route extras are already set when the base class's onCreate
        // runs.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops further broadcast ticks once the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        String password = wifiPassword;
        // An empty password, or one of 8 to 63 characters, is accepted.
        if (TextUtils.isEmpty(password) || ((password.length() > 7) && (password.length() < 64))) {
            String ssid1 = SSID;
            ssid1 = ssid1.replace("\"", "");
            WifiAdmin wifiAdmin = new WifiAdmin(this);
            WifiInfo wi = wifiAdmin.wifiInfo;
            WifiManager wm = wifiAdmin.wifiManager;
            if ((!wm.isWifiEnabled()) || (ssid1.length() == 0) || "0x".equals(ssid1) || "<none>".equals(wi.getBSSID())) {
                Toast.makeText(this, savedString, Toast.LENGTH_LONG).show();
            } else {
                startConfig(ssid1, password);
                collecting = true;
            }
        } else {
            Toast.makeText(this, "请输入正确的wifi密码", Toast.LENGTH_LONG).show();
        }
    }
}
