package com.calverex.smart.android.network;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call to the smart-home cloud: API name, version and the post data that goes with it.
 * Business sends it; the session flag says the call needs the signed-in user's session.
 */
public class ThingApiParams {
    protected final String apiName;
    protected final String apiVersion;
    protected final Map<String, Object> postData = new LinkedHashMap<>();
    protected boolean sessionRequire;
    protected long gid = -1;
    protected int priority;

    public ThingApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public ThingApiParams(String apiName, String apiVersion, boolean sessionRequire) {
        this(apiName, apiVersion);
        this.sessionRequire = sessionRequire;
    }

    public String getApiName() {
        return apiName;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public ThingApiParams putPostData(String key, Object value) {
        postData.put(key, value);
        return this;
    }

    public Map<String, Object> getPostData() {
        return postData;
    }

    /** The post data as JSON text, as it goes over the wire. */
    public String getPostDataString() {
        return JSON.toJSONString(postData);
    }

    public boolean isSessionRequire() {
        return sessionRequire;
    }

    public boolean getSessionRequire() {
        return sessionRequire;
    }

    public void setSessionRequire(boolean sessionRequire) {
        this.sessionRequire = sessionRequire;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** Marks a request whose failure the caller handles from its own cached copy (category lists). */
    private boolean throwCache;

    public boolean isThrowCache() {
        return throwCache;
    }

    public void setThrowCache(boolean throwCache) {
        this.throwCache = throwCache;
    }
}
