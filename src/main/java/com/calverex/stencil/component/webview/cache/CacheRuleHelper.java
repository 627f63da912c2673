/*
 * Decides whether a URL falls under a cache rule and builds those rules from a server JSON
 * response, while also applying that response's global flags to ServerConfig. Regex rules are
 * compiled on first use and stored on the rule object, so later calls reuse the compiled Pattern.
 * Calling updateCacheRule always runs updateGlobalConfig on the same response first, so refreshing
 * the rules also resets the ServerConfig flags.
 */
package com.calverex.stencil.component.webview.cache;

import com.calverex.smart.utils.SmartLog;
import com.calverex.stencil.component.webview.config.ServerConfig;
import com.calverex.stencil.component.webview.connect.api.ApiResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cache Rule Parser
 */
public class CacheRuleHelper {

    /**
     * Whether the URL is in resource caching rules
     * 
     * @param url URL to check
     * @param ruleMap Cache rules keyed by pattern or prefix
     * @return the matching rule, or null if none matches
     */
    public static URLCaCheRuleData isMatched(String url, Map<String, URLCaCheRuleData> ruleMap) {
        if (null == url || null == ruleMap) {
            return null;
        }
        // HashMap iteration order is unspecified, so if several rules match a URL, which one is
        // returned is not fixed.
        for (Map.Entry<String, URLCaCheRuleData> e : ruleMap.entrySet()) {
            URLCaCheRuleData data = e.getValue();
            if (data == null) {
                continue;
            }
            String pattern = e.getKey();
            // Rule types other than 0 (regex) and 1 (prefix) never match.
            if (data.ruleTpye == 0) {
                // Regular match
                if (data.pattern == null) {
                    try {
                        data.pattern = Pattern.compile(pattern);
                    } catch (PatternSyntaxException ex) {
                        // The pattern stays null here, so a bad regex is compiled again, and
                        // logged again, on every later call.
                        SmartLog.e("CacheRuleParser", "PatternSyntaxException, pattern:" + pattern);
                    }
                }
                if (data.pattern != null) {
                    Matcher matcher = data.pattern.matcher(url);
                    // matches() must cover the whole URL, so the pattern "a.*" matches "abc" but
                    // not "xabc".
                    if (matcher.matches()) {
                        return data;
                    }
                }
            } else if (data.ruleTpye == 1) {
                // Prefix match
                if (url.startsWith(pattern)) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Parse cache rules from the server response
     * 
     * @param rule Cache rules 
     */
    public static Map<String, URLCaCheRuleData> updateCacheRule(String rule) {
        Map<String, URLCaCheRuleData> map = new HashMap<String, URLCaCheRuleData>();
        updateGlobalConfig(rule);
        try {
            JSONObject obj = null;
            ApiResponse parseResult = new ApiResponse();
            if (parseResult.parseJsonResult(rule).success) {
                obj = parseResult.data;
            }
            // A failed parse or a missing "urlcache" key yields an empty map rather than null.
            if (obj != null && obj.has("urlcache")) {
                JSONObject rules = obj.getJSONObject("urlcache");
                Iterator<?> it = rules.keys();
                while (it.hasNext()) {
                    String k = (String) it.next();
                    JSONObject jo = (JSONObject) rules.get(k);
                    URLCaCheRuleData d = new URLCaCheRuleData();
                    // "cp" is required; a missing or non-integer value throws JSONException, which
                    // ends the loop, so only the rules read so far are returned.
                    d.ruleTpye = jo.getInt("cp");
                    // optString gives an empty string when "tp" or "v" is absent.
                    d.resourceType = jo.optString("tp");
                    d.resourceVersion = jo.optString("v");
                    d.isForPage = jo.optInt("ispagerule");
                    map.put(k, d);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
    
    /**
     * Update global configuration
     * 
     * @param rule Server response with the configuration
     */
    public static boolean updateGlobalConfig(String rule) {
        boolean ret = false;
        JSONObject obj = null;
        ApiResponse parseResult = new ApiResponse();

        if (parseResult.parseJsonResult(rule).success) {
            obj = parseResult.data;
        }

        if (obj != null) {
            // Caching stays on when "lock" is 0 or absent; any other value turns it off.
            ServerConfig.CACHE = obj.optInt("lock", 0) == 0;
            // Only an exact 1 turns logging or statistics on; an absent key reads as 0 and turns
            // them off.
            ServerConfig.LOG = obj.optInt("log") == 1;
            ServerConfig.STATISTICS = obj.optInt("statistics") == 1;

            // reset domain pattern
            ServerConfig.domainPat = null;
        }
        return ret;
    }
}
