/*
 * Parses a services JSON document into per-domain IP lists plus a last-updated timestamp, reads a
 * whole input stream into one string, and compares a resolved IP and port with a list entry. None
 * of these static helpers keep state between calls.
 */
package com.tencent.tvs.common.iplist.util;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.tencent.tvs.common.iplist.data.DomainIpList;
import com.tencent.tvs.common.iplist.data.IpListEntry;
import com.tencent.tvs.common.iplist.data.ResolvedIpPort;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResolverUtil {
    private static final String TAG = "ResolverUtil";

    @Nullable
    public static Pair<Map<String, DomainIpList>, Long> parseServices(String json, String[] domains) {
        IpListLogger.debug(TAG, "parseJsonServices: json = " + json);
        Map<String, DomainIpList> ipListMap = new HashMap<>();
        try {
            JSONObject obj = new JSONObject(json);
            JSONObject services = obj.getJSONObject("services");
            boolean hasDomain = true;
            for (String domain : domains) {
                List<IpListEntry> ipList = new ArrayList<>();
                JSONObject serviceObj = services.optJSONObject(domain);
                if (serviceObj != null) {
                    JSONArray ipListArray = serviceObj.getJSONArray("ipList");
                    for (int i = 0; i < ipListArray.length(); i++) {
                        JSONObject entryObj = ipListArray.getJSONObject(i);
                        // A missing or mistyped host, port or isp throws JSONException. That
                        // discards the whole result and returns null rather than skipping the one
                        // entry.
                        ipList.add(new IpListEntry(entryObj.getString("host"), entryObj.getInt("port"), entryObj.getString("isp")));
                    }
                } else {
                    hasDomain = false;
                }
                ipListMap.put(domain, new DomainIpList(null, -1, ipList));
            }
            long lastUpdated = 0;
            // With an empty domains array hasDomain stays true, so lastUpdated is then required.
            if (hasDomain) {
                try {
                    lastUpdated = obj.getLong("lastUpdated");
                } catch (JSONException | NullPointerException e2) {
                    // When all domains are present but lastUpdated is missing or not a number, the
                    // result is null.
                    return null;
                }
            }
            return Pair.create(ipListMap, lastUpdated);
        } catch (JSONException | NullPointerException e3) {
            return null;
        }
    }

    @Nullable
    public static String readStream(InputStream inputStream) {
        BufferedReader br = null;
        String result;
        try {
            br = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            result = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            if (br != null) {
                try {
                    br.close();
                    return null;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    return null;
                }
            } else {
                return null;
            }
        } catch (Throwable th) {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            throw th;
        }
        try {
            br.close();
        } catch (IOException e4) {
            e4.printStackTrace();
        }
        return result;
    }

    /**
     * Only the IP string and the port are compared, and either argument being null gives false.
     */
    public static boolean matches(@Nullable ResolvedIpPort entry, @Nullable IpListEntry e) {
        if (entry == null || e == null || !TextUtils.equals(e.ip, entry.getIp()) || e.port != entry.getPort()) {
            return false;
        }
        return true;
    }
}
