/*
 * Gson model of one device state message: a type string, a boxed timestamp and a nested data
 * object carrying client id, device id and text. Each field is read from the JSON key named in its
 * SerializedName annotation, so renaming a Java field is harmless but changing the annotation
 * value breaks parsing. toString prints every field for logging.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.model;

import com.google.gson.annotations.SerializedName;
import com.aldetec.hanwei.common.base.INoProguard;
import com.aldetec.hanwei.common.base.model.BaseBean;

public class SmartDeviceStateBean implements INoProguard {


    @SerializedName("data")
    private DataBean data;
    /**
     * A Long rather than long, so a missing timestamp stays null instead of becoming 0.
     */
    @SerializedName("timestamp")
    private Long timestamp;
    @SerializedName("type")
    private String type;

    public DataBean getData() {
        return data;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SmartDeviceStateBean{" +
                "data=" + data +
                ", type='" + type + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }

    /**
     * Extends BaseBean, unlike the outer class, which only implements INoProguard.
     */
    public static class DataBean extends BaseBean {

        @SerializedName("client_id")
        private String clientId;
        @SerializedName("device_id")
        private String deviceId;
        @SerializedName("text")
        private String text;

        public String getClientId() {
            return clientId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getText() {
            return text;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * The fields are printed in a different order from the one they are declared in.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "deviceId='" + deviceId + '\'' +
                    ", text='" + text + '\'' +
                    ", clientId='" + clientId + '\'' +
                    '}';
        }
    }
}
