/*
 * Builds the analytics parameters for a marketing push. The constructor parses an optional JSON
 * string into tracking and also sets fixed container and UTM entries. getMarketingTrackInfo merges
 * the three maps into a Bundle of strings. The Bundle is empty whenever the JSON gave no non-null
 * values.
 */
package com.calverex.smart.api.bean;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calverex.smart.android.common.utils.L;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMarketingTrackBean {

    private static final String TAG = "Push-PushMarketingTrackBean";
    /**
     * Holds only the keys from the JSON string whose values are not JSON null. It stays empty for
     * a null, empty or malformed string.
     */
    private Map<String, Object> tracking = new HashMap<>();
    private Map<String, String> containerInfo = new HashMap<>();
    /**
     * These fixed source and medium values are added to every Bundle built from a non-empty
     * tracking map.
     */
    private Map<String, String> utmInfo = new HashMap<>();

    public PushMarketingTrackBean(@Nullable String trackingStr) {
        AfterMarketUtils.logInfo("trackInfo: ", trackingStr, "Push-PushMarketingTrackBean");
        containerInfo.put("container_type", "native");
        containerInfo.put("container_version", "");
        utmInfo.put("utm_source", "app");
        utmInfo.put("utm_medium", "push");
        // The container and UTM defaults are already set before this return, so they exist even
        // when there is no JSON.
        if (TextUtils.isEmpty(trackingStr)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(trackingStr);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Keys whose value is JSON null are skipped, so they never reach tracking or the
                // Bundle.
                if (!jsonObject.isNull(key)) {
                    tracking.put(key, jsonObject.get(key));
                }
            }
        } catch (JSONException e) {
            // A parse failure is only logged. The JSONObject constructor throws before the loop
            // starts, so tracking stays empty and the Bundle will be empty.
            L.w(TAG, e.getMessage());
        }
    }

    public Bundle getMarketingTrackInfo() {
        // 将三个数据集合合并
        Map<String, Object> mapTotal = new HashMap<>();
        mapTotal.putAll(tracking);
        // Later putAll calls overwrite earlier ones. If the JSON holds "utm_source":"sms", the
        // Bundle still gets "app", because the UTM entries are put last.
        mapTotal.putAll(containerInfo);
        mapTotal.putAll(utmInfo);
        Bundle bundle = new Bundle();
        // With no tracking data, the Bundle is returned empty even though the container and UTM
        // maps are always filled.
        if (isTrackInfoEmpty()) {
            return bundle;
        }
        Set<String> keySets = mapTotal.keySet();
        for (String key : keySets) {
            if (mapTotal.get(key) != null) {
                // Every value becomes a string through toString; a nested JSON object, for
                // example, is stored as its JSON text.
                bundle.putString(key, mapTotal.get(key).toString());
            }
        }
        return bundle;
    }

    /**
     * Logs the full bean through toString each time it is called, including from
     * getMarketingTrackInfo.
     */
    public boolean isTrackInfoEmpty() {
        L.i(TAG, "isTranckInfoEmpty: " + tracking.isEmpty() + " getTrackInfo: " + this);
        return tracking.isEmpty();
    }

    @Override
    public String toString() {
        return "PushMarketingTrackBean{" +
                "tracking=" + tracking +
                ", containerInfo=" + containerInfo +
                ", utmInfo=" + utmInfo +
                '}';
    }
}
