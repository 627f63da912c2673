/*
 * Models the device-list response: a top-level list of ListBean entries, each describing one
 * device. An entry holds its identifiers, display fields, status, and nested music and infrared
 * settings. Gson's SerializedName annotations map the snake_case JSON keys onto the camelCase
 * fields. Every class here is Serializable, so a whole list can be passed between components, for
 * instance as a Bundle extra.
 */
package com.belnovia.belnovia.business.usercenter.smart.add.ui;

import com.google.gson.annotations.SerializedName;
import com.aldetec.hanwei.common.base.INoProguard;

import java.io.Serializable;
import java.util.List;

public class SmartDeviceListBean implements INoProguard, Serializable {

    /**
     * Null when the response has no "list" key, and also in the empty bean
     * SmartAuthorizationViewModel publishes for a logged-out user. Check it before iterating.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One device entry. Its object and String fields stay null for keys missing from the JSON.
     */
    public static class ListBean implements INoProguard, Serializable {

        /**
         * Independent of the client_id inside InfraredBean; the two keys are mapped separately.
         */
        @SerializedName("client_id")
        private String clientId;
        @SerializedName("alias")
        private String alias;
        @SerializedName("zone")
        private String zone;
        /**
         * Uses the same device_id key as the request bodies in SmartAuthorizationApi.
         */
        @SerializedName("device_id")
        private String deviceId;
        @SerializedName("image")
        private String image;
        @SerializedName("music")
        private MusicBean music;
        /**
         * Kept as the raw string from the server; this class interprets no values.
         */
        @SerializedName("status")
        private String status;
        @SerializedName("infrared")
        private InfraredBean infrared;
        @SerializedName("name")
        private String name;

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getZone() {
            return zone;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public MusicBean getMusic() {
            return music;
        }

        public void setMusic(MusicBean music) {
            this.music = music;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public InfraredBean getInfrared() {
            return infrared;
        }

        public void setInfrared(InfraredBean infrared) {
            this.infrared = infrared;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Music settings nested under a device; a missing "music" object makes getMusic return
         * null. It must stay Serializable, since default Java serialization of a ListBean fails on
         * any non-serializable field.
         */
        public static class MusicBean implements INoProguard, Serializable {

            @SerializedName("text")
            private String text;
            /**
             * Being a primitive, a missing "enable" key reads as false rather than null.
             */
            @SerializedName("enable")
            private boolean enable;
            @SerializedName("redirect_url")
            private String redirectUrl;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }

            public void setRedirectUrl(String redirectUrl) {
                this.redirectUrl = redirectUrl;
            }
        }

        /**
         * Infrared settings nested under a device, with their own client id and logo. Like
         * MusicBean, it must stay Serializable for ListBean to serialize.
         */
        public static class InfraredBean implements INoProguard, Serializable {

            @SerializedName("client_id")
            private String clientId;
            @SerializedName("logo")
            private String logo;

            public String getClientId() {
                return clientId;
            }

            public void setClientId(String clientId) {
                this.clientId = clientId;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }
        }
    }
}
