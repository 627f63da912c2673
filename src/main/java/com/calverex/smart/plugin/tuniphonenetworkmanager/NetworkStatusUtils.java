/*
 * Static network and telephony queries. getNetworkType classifies the connection as ethernet,
 * Wi-Fi, a mobile generation, unknown or none. getMobileNetworkSignal delivers one GSM signal
 * reading in dBm asynchronously through a callback. hasSimCard and isNetworkConnected answer
 * yes/no questions. The signal path shares the static phoneStateListener: getMobileNetworkSignal
 * installs it, the listener unregisters itself after its first reading, and
 * removePhoneStateListener can unregister it earlier.
 */
package com.calverex.smart.plugin.tuniphonenetworkmanager;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresPermission;

public class NetworkStatusUtils {

    /**
     * Shared by all callers and replaced on every getMobileNetworkSignal call, so
     * removePhoneStateListener only reaches the most recently installed listener.
     */
    public static PhoneStateListener phoneStateListener;

    /**
     * 获取当前网络的状态，{@link NetworkType} 之一
     *
     * @return network type or NO
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static NetworkType getNetworkType(Context context) {
        // Ethernet is checked first and wins even while it is only connecting, before the active
        // network is looked at.
        if (isEthernet(context)) {
            return NetworkType.NETWORK_ETHERNET;
        }
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // No active network, or an active network that is not available, gives NETWORK_NO.
        if (networkInfo != null && networkInfo.isAvailable()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.NETWORK_WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile networks are graded by radio subtype, e.g. NETWORK_TYPE_LTE gives
                // NETWORK_4G, whose string value is "4g".
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return NetworkType.NETWORK_5G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case 18: // TelephonyManager.NETWORK_TYPE_IWLAN:
                        return NetworkType.NETWORK_4G;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return NetworkType.NETWORK_3G;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        return NetworkType.NETWORK_2G;
                    default:
                        // Unlisted subtypes fall back to the subtype name, so a device reporting
                        // "WCDMA" still counts as 3G and any other name counts as unknown.
                        String subtypeName = networkInfo.getSubtypeName();
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                || subtypeName.equalsIgnoreCase("WCDMA")
                                || subtypeName.equalsIgnoreCase("CDMA2000")) {
                            return NetworkType.NETWORK_3G;
                        } else {
                            return NetworkType.NETWORK_UNKNOWN;
                        }
                }
            }
            // Reached by available networks that are neither Wi-Fi nor mobile, such as Bluetooth
            // or VPN.
            return NetworkType.NETWORK_UNKNOWN;
        }
        return NetworkType.NETWORK_NO;
    }

    /**
     * Reports 0 right away when there is no SIM card, no application context or no telephony
     * service. Otherwise the value arrives later, once, from the signal-strength listener.
     * callback may be null.
     */
    public static void getMobileNetworkSignal(Context context, ISignalStrengthCallback callback) {
        if (!hasSimCard(context)) {
            if (callback != null) {
                callback.onSignalStrength(0);
            }
            return;
        }
        if (context.getApplicationContext() == null) {
            if (callback != null) {
                callback.onSignalStrength(0);
            }
            return;
        }
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyManager == null) {
            if (callback != null) {
                callback.onSignalStrength(0);
            }
            return;
        }
        // The framework's PhoneStateListener has a field named callback, which would hide the
        // parameter inside the listener.
        final ISignalStrengthCallback signalCallback = callback;
        // 注册信号强度监听
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
                try {
                    int gsmSignalStrength = signalStrength.getGsmSignalStrength();
                    int signalValue;
                    // Converts ASU to dBm: ASU 0 to 31 maps to -113 to -51 dBm, so ASU 20 gives
                    // -73.
                    // ASU 99 means unknown and gives 0, as when no reading is available.
                    signalValue = gsmSignalStrength == 99 ? 0 : gsmSignalStrength * 2 - 113;
                    // The int dBm value is widened to the double that the callback takes.
                    if (signalCallback != null) {
                        signalCallback.onSignalStrength(signalValue);
                    }
                    // 注销监听，只要获取一次就够了
                    if (phoneStateListener != null) {
                        // Unregisters this instance rather than the shared field, which a later
                        // call may already have replaced.
                        mTelephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
                    }
                } catch (Exception e) {
                    // Failures while reading or reporting are only printed, so in that case the
                    // callback may never fire.
                    e.printStackTrace();
                }

            }
        };
        // Until the first update arrives, the listener stays registered and can be reached through
        // phoneStateListener by removePhoneStateListener.
        mTelephonyManager.listen(phoneStateListener,
                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    public static void removePhoneStateListener(Context context) {
        try {
            // Does nothing when no listener was ever installed or no context is given; the field
            // is not cleared, and exceptions are printed rather than thrown.
            if (phoneStateListener != null && context != null && context.getApplicationContext() != null) {
                TelephonyManager mTelephonyManager = ((TelephonyManager) context.getApplicationContext()
                        .getSystemService(Context.TELEPHONY_SERVICE));
                mTelephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 当前手机是否插有sim卡
     *
     * @param context 上下文
     * @return 是否插有sim卡
     */
    public static boolean hasSimCard(Context context) {
        if (context != null && context.getApplicationContext() != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            int simState = telephonyManager.getSimState();
            // Every state other than absent or unknown counts as a card present, e.g. a locked
            // card that needs a PIN returns true.
            if (simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN) {
                return true;
            }
        }
        return false;
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private static boolean isEthernet(Context context) {
        if (context == null || context.getApplicationContext() == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (info == null) {
            return false;
        }
        NetworkInfo.State state = info.getState();
        if (state == null) {
            return false;
        }
        // Connecting counts as ethernet, so a link that is still being set up already outranks
        // Wi-Fi and mobile in getNetworkType.
        return state == NetworkInfo.State.CONNECTED
                || state == NetworkInfo.State.CONNECTING;
    }

    /**
     * 判断手机是否已经连接到网络
     *
     * @return true if is connected, false otherwise
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
        for (NetworkInfo info : networkInfo) {
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null || context.getApplicationContext() == null) {
            return null;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return null;
        }
        // Returns null when there is no default network, which getNetworkType treats as
        // NETWORK_NO.
        return connectivityManager.getActiveNetworkInfo();
    }


    public interface ISignalStrengthCallback {
        /**
         * Receives a dBm value from -113 to -51 for a valid reading, or 0 when no reading could be
         * made or no SIM card is present.
         */
        void onSignalStrength(double signal);
    }

    public enum NetworkType {
        /**
         * Shares the string "unknown" with NETWORK_UNKNOWN, so callers using the string value
         * cannot tell ethernet from an unclassified network.
         */
        NETWORK_ETHERNET("unknown"),
        NETWORK_WIFI("wifi"),
        NETWORK_5G("5g"),
        NETWORK_4G("4g"),
        NETWORK_3G("3g"),
        NETWORK_2G("2g"),
        NETWORK_UNKNOWN("unknown"),
        NETWORK_NO("none");

        private String networkTypeValue;

        NetworkType(String value) {
            this.networkTypeValue = value;
        }

        public String getNetworkTypeValue() {
            return networkTypeValue;
        }
    }
}
