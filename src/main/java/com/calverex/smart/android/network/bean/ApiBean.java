package com.calverex.smart.android.network.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.calverex.smart.android.network.ThingApiParams;

import java.util.Map;

/**
 * One call of a batch request (thing.m.api.batch.invoke): the API's name, version and post data,
 * as the batch sends them (a, v, postData).
 */
public class ApiBean {
    @JSONField(name = "a")
    private String api;

    @JSONField(name = "v")
    private String version;

    @JSONField(name = "postData")
    private Map<String, Object> postData;

    public ApiBean() {
    }

    public ApiBean(ThingApiParams params) {
        this.api = params.getApiName();
        this.version = params.getApiVersion();
        this.postData = params.getPostData();
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Map<String, Object> getPostData() {
        return postData;
    }

    public void setPostData(Map<String, Object> postData) {
        this.postData = postData;
    }
}
