package com.calverex.smart.android.network;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.api.MicroContext;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * Network settings of the smart-home side: where the cloud answers (the "thing_cloud_url" setting,
 * overridable by the system property thing.cloud.url or setApiUrl), the shared HTTP client, the
 * region and the signed-in session.
 */
public class ThingSmartNetWork {
    public static final String PROPERTY_CLOUD_URL = "thing.cloud.url";
    private static volatile String sApiUrl;
    private static volatile String sSessionId;
    private static volatile String sRegion = "AY";
    private static volatile OkHttpClient sOkHttpClient;
    private static final ThingSmartNetWorkConfig sConfig = new ThingSmartNetWorkConfig();
    /** True when the network layer runs as the bare SDK (not inside the app). */
    public static boolean mSdk;
    /** True while the user allowed packet capture (a debugging proxy); pinning is then skipped. */
    public static volatile boolean mPacketCaptureEnabled;
    /** The app key the app was started with, sent with web pages' app parameters. */
    public static String mAppId;

    public static ThingSmartNetWorkConfig getThingSmartNetWorkConfig() {
        return sConfig;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return sOkHttpClient;
    }

    /** A new client on the shared one's settings that speaks HTTP/1.1 only (storage uploads). */
    public static OkHttpClient newH1OkHttpClient() {
        return getOkHttpClient().newBuilder().protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();
    }

    /** Base URL of the cloud's API, without a trailing slash. */
    public static String getApiUrl() {
        String url = sApiUrl;
        if (TextUtils.isEmpty(url)) url = System.getProperty(PROPERTY_CLOUD_URL);
        if (TextUtils.isEmpty(url)) {
            Context context = MicroContext.getApplication();
            if (context != null) {
                int id = context.getResources().getIdentifier("thing_cloud_url", "string", context.getPackageName());
                if (id != 0) url = context.getString(id);
            }
        }
        if (url != null && url.endsWith("/")) url = url.substring(0, url.length() - 1);
        return url;
    }

    public static void setApiUrl(String apiUrl) {
        sApiUrl = apiUrl;
    }

    public static String getServiceHostUrl() {
        return getApiUrl();
    }

    /**
     * Hosts of the cloud's MQTT brokers: the "thing.mqtt.url" system property (comma-separated)
     * when set, else the cloud API's host, which serves MQTT too; empty when neither is known.
     */
    public static String[] getMqttUrl() {
        String hosts = System.getProperty("thing.mqtt.url");
        if (!TextUtils.isEmpty(hosts)) return hosts.split(",");
        String api = getApiUrl();
        if (TextUtils.isEmpty(api)) return new String[0];
        String host = android.net.Uri.parse(api).getHost();
        return TextUtils.isEmpty(host) ? new String[0] : new String[]{host};
    }

    public static String getRegion() {
        return sRegion;
    }

    public static void setRegion(String region) {
        sRegion = region;
    }

    public static String getSessionId() {
        return sSessionId;
    }

    public static void setSessionId(String sessionId) {
        sSessionId = sessionId;
    }

    /**
     * Whether the network layer offers plug-and-play pairing (a found device joins the Wi-Fi the
     * phone shares without asking the user); this build's does not.
     */
    public static boolean isSupportPlugPlay() {
        return false;
    }

    /*
     * The AP hotspot page's switches, which the network layer takes from the cloud's app config.
     * No such config is fetched in this build, so each answers off and no hotspots are added.
     */

    /** Whether the hotspot page reports the hotspots around the phone when the user skips. */
    public static boolean getHotspotConnPageBuriedSwitch() {
        return false;
    }

    /** Whether the phone may not stay on the home Wi-Fi it gave the device. */
    public static boolean isHostSameLimit() {
        return false;
    }

    /** Whether the phone may not be on the home Wi-Fi's twin (its name with a band suffix). */
    public static boolean isHostSuffixLimit() {
        return false;
    }

    /** Whether the phone's Wi-Fi must be one of the known device hotspots. */
    public static boolean isAppHostPoolLimit() {
        return false;
    }

    /** Whether a Wi-Fi outside the hotspot pool blocks the page rather than letting the user skip. */
    public static boolean isAppHostPoolAbnormalLimit() {
        return false;
    }

    /** Device hotspot names added by the cloud, as a JSON array; none here. */
    public static String getDynamicAddHotspots() {
        return "[]";
    }

    /** Whether several found multi-mode devices pair in one batch; the cloud's app config turns it on, none is fetched here. */
    public static boolean isUseBatchPair() {
        return false;
    }
}
