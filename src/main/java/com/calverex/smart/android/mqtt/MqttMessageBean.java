package com.calverex.smart.android.mqtt;

import com.alibaba.fastjson.JSONObject;

/** One message from a device over MQTT: its protocol number, the device (dataId) and its body. */
public class MqttMessageBean {
    private int protocol;
    private String dataId;
    private JSONObject data;

    public MqttMessageBean() {
    }

    public MqttMessageBean(int protocol, String dataId, JSONObject data) {
        this.protocol = protocol;
        this.dataId = dataId;
        this.data = data;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
