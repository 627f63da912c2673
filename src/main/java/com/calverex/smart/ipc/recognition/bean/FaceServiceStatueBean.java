package com.calverex.smart.ipc.recognition.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The camera cloud's state of a camera's face recognition service: serveStatus "activated" while it may
 * be used; servedStatus "running" or "expire" once bought, with the service's name and its end (ms).
 */
public class FaceServiceStatueBean {
    private String serveStatus;
    @JSONField(name = "ServedStatus")
    private String servedStatus;
    private String commodityName;
    private long gmtServedEnd;

    public String getServeStatus() {
        return serveStatus;
    }

    public void setServeStatus(String serveStatus) {
        this.serveStatus = serveStatus;
    }

    public String getServedStatus() {
        return servedStatus;
    }

    public void setServedStatus(String servedStatus) {
        this.servedStatus = servedStatus;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public long getGmtServedEnd() {
        return gmtServedEnd;
    }

    public void setGmtServedEnd(long gmtServedEnd) {
        this.gmtServedEnd = gmtServedEnd;
    }
}
