/*
 * Builds a proprietary-cloud Domain from an asset JSON file picked by the current environment,
 * completing each URL with an api.json or log.json suffix and returning null if a required field
 * is empty. The constructor installs that Domain as the single region of the base ApiUrlProvider
 * and switches it to proprietary-cloud mode. getCountryCodesConfigFromAssets reads a second asset
 * and returns it as JSON text for the network layer.
 */
package com.calverex.smart.initializer;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.provider.ApiUrlProvider;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.user.bean.Domain;
import com.calverex.smart.api.SmartInitializer;
import com.calverex.stencil.app.ApiConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class ProprietaryCloudApiUrlProvider extends ApiUrlProvider {

    private static final String TAG = "ThingApiUrlProvider";

    /**
     * A null domain leaves the base provider as its own constructor set it.
     */
    public ProprietaryCloudApiUrlProvider(Context context, Domain domain) {
        super(context);
        if (domain != null) {
            setDomain(domain);
        }
    }

    public static Domain getApiUrlFromAssets(Context context) {
        // The environment comes from AppInitializer.getEnv, so the asset choice follows the debug
        // config service when present and ONLINE otherwise.
        ApiConfig apiConfig =  AppInitializer.getEnv(SmartInitializer.isDebug, (Application) context.getApplicationContext());
        L.d(TAG, " ThingSmartNetWork.envTag :" + apiConfig.getEnv());
        // ONLINE DAILY PREVIEW
        String userRegionFileName;
        // DAILY reads userRegionDaily.json, PREVIEW reads userRegionPrepar.json and every other
        // environment reads userRegion.json.
        if (apiConfig.getEnv() == ApiConfig.EnvConfig.DAILY) {
            userRegionFileName = "userRegionDaily.json";
        } else if (apiConfig.getEnv() == ApiConfig.EnvConfig.PREVIEW) {
            userRegionFileName = "userRegionPrepar.json";
        }else {
            userRegionFileName = "userRegion.json";
        }

        L.d(TAG, " ThingSmartNetWork userRegionFileName:" + userRegionFileName);
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(userRegionFileName)));
            String line;
            // Lines are appended with no separator, so the JSON is parsed as one line.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }

            // An empty asset returns null; a missing asset throws IOException, which is printed
            // below and also ends in null.
            if (TextUtils.isEmpty(stringBuilder.toString())) {
                return null;
            }
            Domain domain = new Domain();
            // fastjson signals malformed text with its runtime JSONException, which the
            // IOException catch below does not handle.
            JSONObject object = JSON.parseObject(stringBuilder.toString());
            if (object != null) {
                L.d(TAG, " domainObject :" + object.toString());
                String mobileApiUrl = object.getString("mobileApiUrl");
                if (TextUtils.isEmpty(mobileApiUrl)){
                    return null;
                }
                String mobileLogUrl;
                // A base value without "api.json" gets both suffixes, e.g. "host/v1" gives api
                // "host/v1/api.json" and log "host/v1/log.json"; a value already holding
                // "api.json" keeps it and the log URL swaps it for "log.json".
                if (!mobileApiUrl.contains("api.json")){
                    mobileLogUrl = mobileApiUrl + "/log.json";
                    mobileApiUrl = mobileApiUrl + "/api.json";
                }else {
                    mobileLogUrl = mobileApiUrl.replace("api.json","log.json");
                }
                domain.setMobileApiUrl(mobileApiUrl);
                domain.setLogUrl(mobileLogUrl);

                // The QUIC and both aispeech URLs are required in every environment and only gain
                // "/api.json" when they lack it; no log URL is derived from them.
                String mobileQuicUrl = object.getString("mobileQuicUrl");
                if (TextUtils.isEmpty(mobileQuicUrl)){
                    return null;
                }

                if (!mobileQuicUrl.contains("api.json")){
                    mobileQuicUrl = mobileQuicUrl + "/api.json";
                }
                domain.setMobileQuicUrl(mobileQuicUrl);

                String aispeechQuicUrl = object.getString("aispeechQuicUrl");
                if (TextUtils.isEmpty(aispeechQuicUrl)){
                    return null;
                }
                if (!aispeechQuicUrl.contains("api.json")){
                    aispeechQuicUrl = aispeechQuicUrl + "/api.json";
                }
                domain.setAispeechQuicUrl(aispeechQuicUrl);

                String aispeechHttpsUrl = object.getString("aispeechHttpsUrl");
                if (TextUtils.isEmpty(aispeechHttpsUrl)){
                    return null;
                }
                if (!aispeechHttpsUrl.contains("api.json")){
                    aispeechHttpsUrl = aispeechHttpsUrl + "/api.json";
                }
                domain.setAispeechHttpsUrl(aispeechHttpsUrl);

                String mobileMqttUrl = object.getString("mobileMqttUrl");
                String gwApiUrl = object.getString("gwApiUrl");
                String gwMqttUrl = object.getString("gwMqttUrl");
                String mobileMediaMqttUrl = object.getString("mobileMediaMqttUrl");
                String mqttQuicUrl = object.getString("mqttQuicUrl");
                String regionCode = object.getString("regionCode");

                // The MQTT, gateway, media and region fields are required only for ONLINE; in
                // DAILY or PREVIEW they are stored as read, empty or null included.
                if (apiConfig.getEnv() == ApiConfig.EnvConfig.ONLINE &&
                        (TextUtils.isEmpty(mobileMqttUrl) ||TextUtils.isEmpty(mqttQuicUrl) ||TextUtils.isEmpty(mobileMediaMqttUrl)
                        || TextUtils.isEmpty(regionCode) || TextUtils.isEmpty(gwApiUrl) || TextUtils.isEmpty(gwMqttUrl))){
                    return null;
                }else {
                    domain.setMobileMqttUrl(mobileMqttUrl);
                    domain.setGwApiUrl(gwApiUrl);
                    domain.setGwMqttUrl(gwMqttUrl);
                    domain.setMqttQuicUrl(mqttQuicUrl);
                    domain.setMobileMediaMqttUrl(mobileMediaMqttUrl);
                    domain.setRegionCode(regionCode);
                    return domain;
                }

            }else {
                return null;
            }


        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Returns the countryCodes.json content re-serialized by fastjson, or null when the asset is
     * missing, empty or not a JSON object.
     */
    public static String getCountryCodesConfigFromAssets(Context context) {
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("countryCodes.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }

            if (TextUtils.isEmpty(stringBuilder.toString())){
                return null;
            }
            JSONObject object = JSON.parseObject(stringBuilder.toString());
            if (object != null) {
                return object.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private void setDomain(Domain domain) {
        // Wraps the domain in a one-entry map keyed by its region code, e.g. region "EU" gives
        // {"EU":{...}}, which becomes the provider's domain JSON.
        Map<String, Domain> mapDomain = new HashMap<>(1);
        mapDomain.put(domain.getRegionCode(), domain);
        String domainJson = JSON.toJSONString(mapDomain);
        L.d(TAG, domainJson);
        // The region is set and proprietary mode switched on before the default domain and domain
        // JSON are stored.
        setRegion(domain.getRegionCode());
        useProprietaryCloud(true);
        setDefaultDomain(domain);
        setDomainJson(domainJson);
    }
}
