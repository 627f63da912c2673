/*
 * Tracks the current Wi‑Fi connection and acts as the listener for a WifiReceiver, passing its
 * events on to registered WifiCallback listeners. init stores the application and routes the
 * receiver's events to this object. The receiver is registered on the application when the first
 * callback is added and unregistered when the callback list becomes empty. The object also reads
 * the current SSID and the connected network's capabilities from scan results, and derives from
 * them whether a password is needed and its minimum length.
 */
package com.calverex.smart.activator.ui.kit.utils.wifiutil

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.provider.Settings
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.device.net.ui.wifiutil.WifiReceiver
import com.calverex.smart.sdk.ThingSdk
import java.util.concurrent.CopyOnWriteArrayList

@SuppressLint("StaticFieldLeak")
object Wifi : WifiReceiver.DefaultOnReceiveBroadcastListener() {
    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface WifiCallback {

        fun onWifiChanged(ssid: String) {

        }

        fun onWifiConnectFail(ssid: String) {

        }

        fun onWifiConnectSuccess(ssid: String) {

        }
    }

    private const val UNKNOWN_SSID = "<unknown ssid>"

    const val EMPTY_SSID = ""

    private val mReceiver = WifiReceiver()

    private var mApplication: Application? = null

    private var hasRegisterRecevier = false

    /**
     * Compared with the current SSID in dispatchWifiConnectSuccess; it starts as null, which never
     * equals the String from currentSSID(), so no success is reported while it is null, and after
     * each report it is reset to EMPTY_SSID so that report fires once.
     */
    private var mLastConnectWifi: String? = null

    /**
     * Dispatch iterates a snapshot, so a callback may add or remove callbacks during dispatch
     * without a ConcurrentModificationException.
     */
    private val mWifiCallbacks = CopyOnWriteArrayList<WifiCallback>()

    private val application: Application
        get() = mApplication ?: ThingSdk.getApplication()!!

    /**
     * The mApplication check turns repeated calls into no-ops, so whichever init overload runs
     * first wins.
     */
    fun init() {
        if (mApplication == null) {
            mApplication = ThingSdk.getApplication()
            mReceiver.setOnReceiveBroadcastListener(this)
        }
    }

    /** As init(), with the application the caller has at hand. */
    fun init(application: Application) {
        if (mApplication == null) {
            mApplication = application
            mReceiver.setOnReceiveBroadcastListener(this)
        }
    }

    override fun onWifiDisConnected() {
        dispatchWifiChanged()
    }

    /**
     * Listeners first get onWifiChanged, then onWifiConnectSuccess, and the second only if the
     * SSID matches mLastConnectWifi.
     */
    override fun onWifiConnected() {
        dispatchWifiChanged()
        dispatchWifiConnectSuccess()
    }

    override fun onWifiScanResult() {
    }

    /**
     * The four actions are WifiManager's Wi‑Fi state, network state, supplicant state and
     * scan-results broadcasts.
     */
    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        intentFilter.addAction("android.net.wifi.STATE_CHANGE")
        intentFilter.addAction("android.net.wifi.supplicant.STATE_CHANGE")
        intentFilter.addAction("android.net.wifi.SCAN_RESULTS")
        application.registerReceiver(this.mReceiver, intentFilter)
        hasRegisterRecevier = true
    }

    private fun unRegisterReceiver() {
        application.unregisterReceiver(mReceiver)
        hasRegisterRecevier = false
    }

    private fun dispatchWifiChanged() {
        mWifiCallbacks.forEach { it.onWifiChanged(currentSSID()) }
    }

    private fun dispatchWifiConnectSuccess() {
        if (currentSSID() == mLastConnectWifi && mLastConnectWifi != EMPTY_SSID) {
            mWifiCallbacks.forEach{ it.onWifiConnectSuccess(mLastConnectWifi!!)}
            mLastConnectWifi = EMPTY_SSID
        }
    }

    fun addWifiCallback(wifiCallback: WifiCallback) {
        // The receiver is registered lazily on the first add; adding the same callback twice
        // stores it twice, and it is then notified twice.
        if (!hasRegisterRecevier) {
            registerReceiver()
        }
        mWifiCallbacks.add(wifiCallback)
    }

    fun removeWifiCallback(wifiCallback: WifiCallback) {
        // Removes one occurrence, then unregisters only when the list is now empty and the
        // receiver is registered, so a later add registers it again.
        mWifiCallbacks.apply { remove(wifiCallback) }.takeIf { it.isEmpty() && hasRegisterRecevier }?.also { unRegisterReceiver() }
    }

    /**
     * 获取当前连接的wifi名称
     * @return
     */
    fun currentSSID(): String {
        val manager = ThingSdk.getApplication().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val info = manager?.connectionInfo
        var ssId = EMPTY_SSID
        // Only a completed supplicant state counts, so while associating this returns EMPTY_SSID;
        // quotes are stripped only when present at both ends, turning "\"Home\"" into Home, and
        // UNKNOWN_SSID also maps to EMPTY_SSID.
        if (info != null && !TextUtils.isEmpty(info.ssid) && info.supplicantState == SupplicantState.COMPLETED) {
            var ssid = info.ssid
            //去除原生ssid的引号
            if (ssid.startsWith("\"")) {
                if (ssid.endsWith("\"")) {
                    ssid = ssid.replace("^\"|\"$".toRegex(), EMPTY_SSID)
                }
            }
            if (UNKNOWN_SSID == ssid) {
                ssId = EMPTY_SSID
            } else {
                ssId = ssid
            }
        }
        return ssId
    }

    /**
     * 获取当前连接的wifi名称
     * @return
     */
    fun getCurrentSsid(): String {
        // Same steps and result as currentSSID(); NetworkUtils.is5G calls this one.
        val manager = ThingSdk.getApplication().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val info = manager?.connectionInfo
        var ssId = EMPTY_SSID
        if (info != null && !TextUtils.isEmpty(info.ssid) && info.supplicantState == SupplicantState.COMPLETED) {
            var ssid = info.ssid
            //去除原生ssid的引号
            if (ssid.startsWith("\"")) {
                if (ssid.endsWith("\"")) {
                    ssid = ssid.replace("^\"|\"$".toRegex(), EMPTY_SSID)
                }
            }
            if (UNKNOWN_SSID == ssid) {
                ssId = EMPTY_SSID
            } else {
                ssId = ssid
            }
        }
        return ssId
    }

    fun isEnabled(): Boolean {
        val manager = ThingSdk.getApplication().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        return manager?.isWifiEnabled!!
    }

    /**
     * Without an argument, the default looks up the connected network's scan result on each call;
     * "[WPA2-PSK-CCMP][ESS]" contains WPA, so true, while "[ESS]" gives false.
     */
    fun needPassword(cability: String = getWifiSercurityType()): Boolean =
         cability.contains("WEP") || cability.contains("WPA") || cability.contains("PSK") || cability.contains("EAP") || cability.contains("SAE") || cability.contains("WAPI")

    /**
     * 8 for WPA3-PSK, WPA2-PSK or WPA-PSK networks, else 0; each check calls getWifiSercurityType
     * again, so one call may do up to three scan-result lookups.
     */
    fun getPasswordMinLength() =
        if (getWifiSercurityType().contains("WPA3-PSK") || getWifiSercurityType().contains("WPA2-PSK") || getWifiSercurityType().contains("WPA-PSK")) {
            8
        } else {
            0
        }

    /**
     * 开启系统wifi设置页面
     */
    fun openWifiSetting() {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        // NEW_TASK is required because the activity is started from the application context; the
        // resolveActivity check skips the start when no settings screen exists.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(application.packageManager) != null) {
           application.startActivity(intent)
        }
    }

    /**
     * 获取当前wifi的安全类型(扫描结果中的capabilities), 没有定位权限或找不到时返回空字符串
     * @return
     */
    fun getWifiSercurityType(): String {
        var cability: String? = null
        try {
            val wifiManager = ThingSdk.getApplication().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            // 去除首尾空白及原生ssid的引号, 扫描结果中的SSID不带引号
            val ssid = wifiInfo.ssid.trim { it <= ' ' }.removeSurrounding("\"")
            val results = wifiManager.scanResults
            var result: ScanResult? = null
            for (scanResult in results) {
                // The first scan entry whose SSID matches, as is or trimmed, wins, so with several
                // access points sharing an SSID only the first one's capabilities are used.
                if (scanResult.SSID == ssid || scanResult.SSID.trim { it <= ' ' } == ssid) {
                    result = scanResult
                    break
                }
            }
            if (result != null) {
                cability = result.capabilities
            }
        } catch (e: SecurityException) {
            loge("------ getWifiSercurityType: no location permission ")
            return EMPTY_SSID
        }
        return cability ?: EMPTY_SSID
    }
}
