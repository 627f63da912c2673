package com.calverex.smart.ipc.panel.api.bean;

import java.util.Map;

/**
 * The cloud's upload signature for a picture: where to put it (url, with its headers and the key it
 * is sealed with) and where it then lies (bucket, file path) under the request's number.
 */
public class ImageUrlGetBean {
    private String url;
    private String secretKey;
    private Map<String, String> headers;
    private String bucket;
    private String filePath;
    private String requestNo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getRequestNo() {
        return requestNo;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }
}
