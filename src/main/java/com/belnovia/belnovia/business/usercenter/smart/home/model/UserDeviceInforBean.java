/*
 * Gson model of the user's device list, made Serializable together with its nested beans. The
 * context overload of the getter reorders the list in place so that the device whose id matches
 * the saved current-device id comes first; the plain getter returns the list as it stands. Each
 * device carries alias, brand, status, ids, zone, image, name and an optional music entry, with
 * fields mapped from JSON keys by SerializedName.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.aldetec.hanwei.common.base.INoProguard;
import com.syverio.commonutilslib.SharedPreferencesHelper;

import java.io.Serializable;
import java.util.List;

public class UserDeviceInforBean implements INoProguard, Serializable {

    @SerializedName("user_devices")
    private List<UserDevicesBean> userDevices;

    public List<UserDevicesBean> getUserDevices() {
        return userDevices;
    }

    /**
     * 将当前选中的设备移到列表首位
     */
    public List<UserDevicesBean> getUserDevices(Context context) {
        // The default is an empty string, so when no device has been saved nothing will match and
        // the order stays the same.
        String value = SharedPreferencesHelper.getInstance(context).getStringWithDefault("smart_current_device_id", "");
        // Starts at 0, so both "no match" and "match already first" leave the list untouched.
        int index = 0;
        if (userDevices != null && userDevices.size() > 0) {
            for (int i = 0; i < userDevices.size(); i++) {
                String currentGG = userDevices.get(i).getDeviceId();
                try {
                    // The stored id is compared against the part after the first dot: for "b.7",
                    // "7" is checked. A null device id throws, is caught, stays null and never
                    // equals the saved string.
                    currentGG = currentGG.substring(currentGG.indexOf(".") + 1);
                } catch (Exception ignore) {
                }
                // Only the first match counts. Example: saved "7" with ids ["a.3", "b.7", "c.9"]
                // gives index 1.
                if (TextUtils.equals(value, currentGG)) {
                    index = i;
                    break;
                }
            }
            // Continuing the example, "b.7" is removed and put back at position 0, giving ["b.7",
            // "a.3", "c.9"]. The change happens in the stored list itself, so a second call finds
            // the match at 0 and does nothing.
            if (index > 0) {
                UserDevicesBean remove = userDevices.remove(index);
                userDevices.add(0, remove);
            }
        }
        // Returns the same list object; it is null if the JSON had no user_devices.
        return userDevices;
    }

    public void setUserDevices(List<UserDevicesBean> userDevices) {
        this.userDevices = userDevices;
    }

    public static class UserDevicesBean implements INoProguard, Serializable {

        @SerializedName("alias")
        private String alias;
        @SerializedName("brand")
        private BrandBean brand;
        @SerializedName("status")
        private String status;
        @SerializedName("device_id")
        private String deviceId;
        @SerializedName("client_id")
        private String clientId;
        @SerializedName("music")
        private MusicBean music;
        @SerializedName("zone")
        private String zone;
        @SerializedName("image")
        private String image;
        @SerializedName("name")
        private String name;

        public String getAlias() {
            return alias;
        }

        public BrandBean getBrand() {
            return brand;
        }

        public String getStatus() {
            return status;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getClientId() {
            return clientId;
        }

        public MusicBean getMusic() {
            return music;
        }

        public String getZone() {
            return zone;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setBrand(BrandBean brand) {
            this.brand = brand;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setMusic(MusicBean music) {
            this.music = music;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The logo is typed as Object, so whatever JSON value arrives is kept without a fixed
         * type.
         */
        public static class BrandBean implements INoProguard, Serializable {

            @SerializedName("logo")
            private Object logo;
            /**
             * A primitive long, so an absent id reads as 0.
             */
            @SerializedName("id")
            private long id;
            @SerializedName("name")
            private String name;

            public Object getLogo() {
                return logo;
            }

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setLogo(Object logo) {
                this.logo = logo;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * enable is a primitive boolean, so a missing key reads as false.
         */
        public static class MusicBean implements INoProguard, Serializable {

            @SerializedName("text")
            private String text;
            @SerializedName("redirect_url")
            private String redirectUrl;
            @SerializedName("enable")
            private boolean enable;

            public String getText() {
                return text;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setRedirectUrl(String redirectUrl) {
                this.redirectUrl = redirectUrl;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }
        }
    }
}
