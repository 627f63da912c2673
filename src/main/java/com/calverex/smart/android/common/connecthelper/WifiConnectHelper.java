/*
 * Connects the device to a chosen Wi-Fi network through one shared instance and reports the
 * outcome to an INetWorkCallback. startConnectWifi stores the target and callback. It then either
 * connects straight to an open network by SSID, or looks the SSID up in the WifiScanManager scan
 * cache and picks a path by API level. On Android Q and above it sends a WifiNetworkSpecifier
 * request through ConnectivityManager, whose NetworkCallback binds the process to the granted
 * network; below Q it adds a WifiConfiguration through WifiManager while WiFiBroadcastReceiver
 * watches for the join. A 15-second main-thread timeout, onSuccess and onFail each clear the
 * connecting flag, the callback, the receiver and pending handler work, so only the first outcome
 * reaches the caller.
 */
package com.calverex.smart.android.common.connecthelper;

import app.bluetooth.receiver.TextJoiner;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.MacAddress;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.util.DataUtils;

import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.scanhelper.WifiScanManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.common.utils.callback.INetWorkCallback;

import app.text.LogUtils;

import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.List;

public class WifiConnectHelper {
    private static final String TAG = "WifiConnectHelper";

    public static WifiConnectHelper getInstance() {
        return WifiConnectHelper.SingleHolder.instance();
    }

    /**
     * The instance is built when SingleHolder is first initialized, which happens on the first
     * getInstance call. JVM class initialization runs only once, so a single instance exists
     * without explicit locking.
     */
    public static class SingleHolder {
        private static final WifiConnectHelper S_INSTANCE = new WifiConnectHelper();
        private SingleHolder () {

        }
        public static WifiConnectHelper instance() {
            return S_INSTANCE;
        }
    }

    private Context mContext;
    private String ssid;
    private String pwd;
    /**
     * Set at the start of startConnectWifi and cleared by onSuccess, onFail and releaseWifi. A
     * second startConnectWifi call made while it is true gets onUnavailable at once and leaves the
     * running attempt untouched.
     */
    private boolean isConnecting = false;
    private INetWorkCallback callback;
    private WifiManager mWifiManager;
    private ConnectivityManager connectivityManager;
    /**
     * Created lazily by getNetworkCallback and reused until releaseWifi unregisters it and sets it
     * to null. The identity check in onAvailable depends on this field being replaced or cleared.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Runs the timeout runnable and onAvailable's posted work on the main looper, so the two never
     * run at the same time.
     */
    private final Handler handler = new SafeHandler(Looper.getMainLooper());

    /**
     * Full teardown that does not notify the callback, unlike onFail. It drops the network request
     * and binding, cancels pending handler work, unregisters the receiver, and clears the context,
     * target, credentials and cached managers.
     */
    public void cleanWifiConnect() {
        releaseWifi();
        handler.removeCallbacksAndMessages(null);
        // Must run before mContext is cleared below, because unregistering goes through that
        // context.
        if (mWiFiBroadcastReceiver != null) {
            mContext.unregisterReceiver(mWiFiBroadcastReceiver);
            mWiFiBroadcastReceiver = null;
        }
        isConnecting = false;
        callback = null;
        mContext = null;
        ssid = null;
        pwd = null;
        mWifiManager = null;
        connectivityManager = null;
    }

    /**
     * Undoes the Q+ request path. Unregistering the NetworkCallback ends the specifier request,
     * and on Q and above binding to null sends process traffic back to the default network.
     * ConnectivityManager is fetched again from the application when cleanWifiConnect has cleared
     * it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void releaseWifi() {
        isConnecting = false;
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) ThingSmartSdk.getApplication().
                    getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (connectivityManager != null) {
            L.i(TAG, "release wifi connect");
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
                // Clearing the field lets getNetworkCallback build a fresh callback for the next
                // attempt. It also makes any onAvailable work still queued for the old callback
                // return early.
                networkCallback = null;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                L.i(TAG, "release to bind null");
                connectivityManager.bindProcessToNetwork(null);
            }
        }
    }

    private WiFiBroadcastReceiver mWiFiBroadcastReceiver;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void startConnectWifi(Context mContext, String ssid, String pwd, INetWorkCallback callback) {
        startConnectWifi(mContext, ssid, pwd, true, callback);
    }

    /**
     * When needScan is false, the scan cache and BSSID are skipped and an open-network connect by
     * SSID is made, so pwd is not used on that path.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void startConnectWifi(Context mContext, String ssid, String pwd, boolean needScan, INetWorkCallback callback) {
        if (isConnecting) {
            L.e(TAG, "[startConnectWifi] isConnecting = true");
            if (callback != null) {
                callback.onUnavailable();
            }
            return;
        }
        isConnecting = true;
        this.mContext = mContext;
        this.ssid = ssid;
        this.pwd = pwd;
        this.callback = callback;
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) this.mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                L.e(TAG, "[startConnectWifi] connectivityManager cannot init");
                onFail();
            }
        }

        if (mWifiManager == null) {
            mWifiManager = (WifiManager) this.mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (mWifiManager == null) {
                L.e(TAG, "[startConnectWifi] mWifiManager cannot init");
                onFail();
            }
        }

        if (!needScan) {
            connectWIFIWithoutPassword(ssid);
        } else {
            // The lookup needs an exact, case-sensitive match on ScanResult.SSID. If the target is
            // missing from the cache, the attempt fails at once and no timeout is posted.
            ScanResult scanResult = getScanResultByCache(ssid);
            if (scanResult == null) {
                L.e(TAG, "[startConnectBySpecial] scanResult is NULL after check");
                onFail();
            } else {
                //根据wifi使用的安全选项连接wifi
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startConnectBySpecial(scanResult);
                } else {
                    startConnectByConnector(scanResult);
                }
            }
        }
        // Skipped when a branch above has already failed, because onFail cleared the flag. Below Q
        // the timeout does not fail outright: it checks whether the device joined the target
        // anyway, so a join the receiver did not match can still succeed.
        if (isConnecting) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    L.e(TAG, "[run] connect wifi timeout");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        onFail();
                    } else {
                        checkAlreadyConnected();
                    }
                }
            }, 15000);
        }
    }

    /**
     * Returns the first cached result whose SSID equals ssid, or null. When several access points
     * share the name, the first one in cache order wins, and the Q+ WPA and open paths then pin
     * its BSSID.
     */
    private ScanResult getScanResultByCache(String ssid) {
        List<ScanResult> scanResults = WifiScanManager.getInstance().getScanCache();
        ScanResult scanResult = null;
        for (ScanResult result : scanResults) {
            if (ssid.equals(result.SSID)) {
                scanResult = result;
                break;
            }
        }
        if (scanResult == null) {
            return null;
        }
        return scanResult;
    }

    /**
     * Pre-Q timeout check. It succeeds only when there is an active network and the current
     * connection's SSID, with quotes removed, equals the target. For example, getSSID() returning
     * "\"Cam_01\"" becomes "Cam_01" and matches ssid "Cam_01"; anything else, or a missing
     * WifiInfo or network, goes to onFail.
     */
    private void checkAlreadyConnected() {
        WifiManager mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        final ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = null;
        if (connManager != null) {
            network = connManager.getActiveNetwork();
        } else {
            L.e(TAG, "[checkAlreadyConnected] connManager is null!");
        }

        if (wifiInfo != null && network != null) {
            String wifiSsid = wifiInfo.getSSID();
            g_2.x(TextJoiner.joinToBuilder("checkAlreadyConnected: wifi connected: ", wifiSsid, ", targetSSID: "),
                    ssid, TAG);
            wifiSsid = removeQuotationMarks(wifiSsid);
            if (TextUtils.equals(wifiSsid, ssid)) {
                onSuccess(network);
            } else {
                g_2.o(TextJoiner.joinToBuilder("checkAlreadyConnected: wifi connected: ", wifiSsid,
                        " not match targetSSID: "), ssid, TAG);
                onFail();
            }
        } else {
            onFail();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void startConnectBySpecial(ScanResult scanResult) {
        if (scanResult == null) {
            L.e(TAG, "[startConnectBySpecial] scanResult is NULL");
            onFail();
            return;
        }
        // Protected networks are routed by their lowercased capabilities text: "wpa" selects the
        // specifier passphrase path and "wep" selects a WifiConfiguration. A string that is
        // protected only through markers such as SAE or WAPI matches neither test, so the attempt
        // fails.
        if (isWifiPasswordRequired(scanResult.capabilities)) {
            if (scanResult.capabilities.toLowerCase().contains("wpa")) {
                L.i(TAG, "[startConnectBySpecial] connectWIFIWithWPAPassword");
                connectWIFIWithWPAPassword(scanResult);
            } else if (scanResult.capabilities.toLowerCase().contains("wep")) {
                L.i(TAG, "[startConnectBySpecial] connectWIFIWithWEPPassword");
                connectWIFIWithWEPPassword(scanResult);
            } else {
                g_2.o(LogUtils.newBuilderFromString("[startConnectBySpecial] no support Wi-Fi type: "),
                        scanResult.capabilities, TAG);
                onFail();
            }
        } else {
            AfterMarketUtils.logAppended(LogUtils.newBuilderFromString("[startConnectBySpecial] type:"),
                    scanResult.capabilities, ", connectWIFIWithoutPassword", TAG);
            connectWIFIWithoutPassword(scanResult);
        }
    }

    /**
     * Pre-Q path. The receiver is registered before enableNetwork so that the connected broadcast
     * can be seen. Every protected network is configured as WPA/WPA2-PSK with the stored password.
     * The configuration uses the stored ssid, while the receiver's target is scanResult.SSID.
     */
    private void startConnectByConnector(ScanResult scanResult) {
        registerWifiBroadcastReceiver(scanResult.SSID);
        if (isWifiPasswordRequired(scanResult.capabilities)) { //有密码
            L.i(TAG, "[startConnectByConnector] start connect WifiConfiguration");
            WifiConfiguration conf = new WifiConfiguration();
            // WifiConfiguration takes ASCII SSIDs and passphrases inside double quotes, e.g.
            // Cam_01 becomes "\"Cam_01\"".
            conf.SSID = TextJoiner.join(LogUtils.newBuilderFromString("\""), ssid, "\"");
            conf.preSharedKey = TextJoiner.join(LogUtils.newBuilderFromString("\""), pwd, "\"");
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            // enableNetwork(netId, true) is called with whatever addNetwork returned. The outcome
            // is then left to the broadcast receiver or to the timeout.
            int netId = mWifiManager.addNetwork(conf);
            mWifiManager.enableNetwork(netId, true);
        } else { //无密码
            L.i(TAG, "[startConnectByConnector] connectWIFIWithoutPassword");
            connectWIFIWithoutPassword(scanResult);
        }
    }

    /**
     * Case-sensitive substring test on the scan capabilities. For example, "[WPA2-PSK-CCMP][ESS]"
     * counts as protected, while "[ESS]" alone counts as open. Null capabilities would throw
     * NullPointerException.
     */
    private boolean isWifiPasswordRequired(String capabilities) {
        return capabilities.contains("WEP") || capabilities.contains("WPA") || capabilities.contains("PSK")
                || capabilities.contains("EAP") || capabilities.contains("SAE") || capabilities.contains("WAPI");
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void connectWIFIWithWPAPassword(ScanResult scanResult) {
        // Setting both SSID and BSSID limits the system request to that one access point.
        // MacAddress.fromString throws IllegalArgumentException for a malformed BSSID.
        WifiNetworkSpecifier.Builder networkSpecifierBuilder = new WifiNetworkSpecifier.Builder().setSsid(parseSSID(ssid)).setBssid(MacAddress.fromString(scanResult.BSSID));
        if (scanResult.capabilities.toLowerCase().contains("wpa3")) {
            networkSpecifierBuilder.setWpa3Passphrase(pwd);
        } else {
            networkSpecifierBuilder.setWpa2Passphrase(pwd);
        }

        WifiNetworkSpecifier mWifiNetworkSpecifier = networkSpecifierBuilder.build();

        NetworkRequest mNetworkRequest = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).setNetworkSpecifier(mWifiNetworkSpecifier).build();
        if (mNetworkRequest != null) {
            //step3.调用requestNetwork发起请求 弹窗提示连接wifi
            connectivityManager.requestNetwork(mNetworkRequest, getNetworkCallback());
        }
    }

    /**
     * The WEP key goes into slot 0, quoted as an ASCII key. Key management is NONE, and both open
     * and shared authentication are allowed.
     */
    private void connectWIFIWithWEPPassword(ScanResult scanResult) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = TextJoiner.join(LogUtils.newBuilderFromString("\""), scanResult.SSID, "\"");
        config.wepKeys[0] = TextJoiner.join(LogUtils.newBuilderFromString("\""), pwd, "\"");
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);

        int networkId = mWifiManager.addNetwork(config);
        mWifiManager.enableNetwork(networkId, true);
    }

    /**
     * Open-network connect by SSID alone, used when needScan is false. On Q+ the specifier carries
     * no BSSID, so any access point with that name can be offered. Below Q the receiver is
     * registered first, then an open WifiConfiguration is added and enabled. parseSSID removes
     * outer quotes before the value is used or quoted again.
     */
    private void connectWIFIWithoutPassword(String ssid) {
        /*Step1 ： 创建networkSpecifier, 指定待连接WIFI网络的信息*/
        //Build the network specifier for open network
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //WIFI连接请求配置，匹配SSID：ssid 连接
            WifiNetworkSpecifier.Builder networkSpecifierbuilder = new WifiNetworkSpecifier.Builder().setSsid(parseSSID(ssid));
            //step2.将networkSpecifier对象传递给NetworkRequest. 设置传输层为WIFI
            NetworkRequest mNetworkRequest = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).setNetworkSpecifier(networkSpecifierbuilder.build()).build();
            if (mNetworkRequest != null) {
                //step3.调用requestNetwork发起请求 弹窗提示连接wifi
                connectivityManager.requestNetwork(mNetworkRequest, getNetworkCallback());
            }
        } else {
            registerWifiBroadcastReceiver(ssid);
            //WIFI连接请求配置，匹配SSID：ssid 连接
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = TextJoiner.join(LogUtils.newBuilderFromString("\""), parseSSID(ssid), "\"");
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            int netId = mWifiManager.addNetwork(config);
            mWifiManager.enableNetwork(netId, true);
        }
    }

    /**
     * Works like the SSID overload, except that on Q+ it also pins the scanned BSSID. Its pre-Q
     * branch registers no receiver itself; its only pre-Q caller, startConnectByConnector, has
     * already registered one.
     */
    private void connectWIFIWithoutPassword(ScanResult mScanResult) {
        /*Step1 ： 创建networkSpecifier, 指定待连接WIFI网络的信息*/
        //Build the network specifier for open network
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder networkSpecifierbuilder = new WifiNetworkSpecifier.Builder().
                    setSsid(parseSSID(ssid)).setBssid(MacAddress.fromString(mScanResult.BSSID));
            //step2.将networkSpecifier对象传递给NetworkRequest. 设置传输层为WIFI
            NetworkRequest mNetworkRequest = new NetworkRequest.Builder().
                    addTransportType(NetworkCapabilities.TRANSPORT_WIFI).
                    setNetworkSpecifier(networkSpecifierbuilder.build()).build();
            if (mNetworkRequest != null) {
                //step3.调用requestNetwork发起请求 弹窗提示连接wifi
                connectivityManager.requestNetwork(mNetworkRequest, getNetworkCallback());
            }
        }
        else {
            //WIFI连接请求配置，匹配SSID：ssid 连接
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = TextJoiner.join(LogUtils.newBuilderFromString("\""), mScanResult.SSID, "\"");
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            int netId = mWifiManager.addNetwork(config);
            mWifiManager.enableNetwork(netId, true);
        }
    }

    /**
     * Every requestNetwork call and the later unregister in releaseWifi use the same cached
     * object.
     */
    private ConnectivityManager.NetworkCallback getNetworkCallback() {
        if (networkCallback == null) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                //当请求的网络可用时回调
                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    // Handled on the main thread, like the timeout, so only one of them reports.
                    handler.post(() -> {
                        // A stale result is dropped here: if releaseWifi or a later attempt
                        // replaced or cleared the field after this work was posted, the network no
                        // longer belongs to the current attempt.
                        if (networkCallback != this) {
                            return;
                        }
                        isConnecting = false;
                        if (connectivityManager != null) {
                            // Binding routes this process's sockets over the requested network
                            // instead of the default one. The call is skipped when the process is
                            // already bound to that Network.
                            if (connectivityManager.getBoundNetworkForProcess() != network) {
                                connectivityManager.bindProcessToNetwork(network);
                            }
                            onSuccess(network);
                            L.d(TAG, "is connect success");
                        }
                    });
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    L.e(TAG, "[onLost] wifi Specifier connect Lost");
                    releaseWifi();
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    L.e(TAG, "[onUnavailable] ");
                    onFail();
                }
            };
        }
        return networkCallback;
    }

    /**
     * At most one receiver is registered at a time; a call made while one exists keeps the first
     * target. onSuccess is the receiver's callback, so a matching broadcast completes the attempt
     * the same way the NetworkCallback does, but without binding the process.
     */
    private void registerWifiBroadcastReceiver(String targetSSID) {
        if (mWiFiBroadcastReceiver == null) {
            mWiFiBroadcastReceiver = new WiFiBroadcastReceiver(targetSSID,
                    this::onSuccess);
            IntentFilter filter = TextJoiner.createIntentFilter(
                    WifiManager.NETWORK_STATE_CHANGED_ACTION);
            mContext.registerReceiver(mWiFiBroadcastReceiver, filter);
        }

    }

    /**
     * Unlike removeQuotationMarks, this has no empty or length test: null throws
     * NullPointerException, and a single quote character also passes the check.
     */
    private String parseSSID(String ssid) {
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return DataUtils.substringTrimmed(ssid, 1, 1);
        }
        return ssid;
    }

    /**
     * Also serves as the WiFiBroadcastReceiver callback. It reports the network, then clears the
     * callback so a late broadcast or check reports nothing. Unlike onFail, it leaves the
     * NetworkCallback registered, so the request and process binding remain until releaseWifi or
     * cleanWifiConnect.
     */
    public void onSuccess(Network network) {
        L.d(TAG, "[onSuccess] ");
        isConnecting = false;
        if (callback != null) {
            callback.onAvailable(network);
            callback = null;
        }
        if (mWiFiBroadcastReceiver != null) {
            mContext.unregisterReceiver(mWiFiBroadcastReceiver);
            mWiFiBroadcastReceiver = null;
        }
        // The handler carries only the timeout and availability handling, so clearing it cancels
        // that check.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Failure exit, reached from failed setup, onUnavailable, the Q+ timeout and a mismatch in
     * checkAlreadyConnected. It notifies onUnavailable only if a callback is still set, then drops
     * the request and binding, unregisters the receiver and cancels pending handler work.
     */
    private void onFail() {
        L.d(TAG, "[onFail] ");
        isConnecting = false;
        if (callback != null) {
            callback.onUnavailable();
            callback = null;
        }
        releaseWifi();
        if (mWiFiBroadcastReceiver != null) {
            mContext.unregisterReceiver(mWiFiBroadcastReceiver);
            mWiFiBroadcastReceiver = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Applies the same rule as the receiver's helper: null or empty input returns "", and one pair
     * of outer quotes is stripped only when the value is longer than two characters.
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
