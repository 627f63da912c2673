/*
 * Models a geofence record as three nested mutable beans: GeoFenceBean carries per-device fields
 * and owns a GeofenceInfoBean, which in turn owns a CenterBean holding the coordinates. Each
 * level's toString appends the next level's toString, so printing the outer bean prints the whole
 * tree and shows "null" for any missing child. No setter validates its argument.
 */
package com.calverex.smart.nearunlockapi.bean;

public class GeoFenceBean {

    private String deviceCategory;
    private String devId;
    private String module;
    /**
     * A primitive int, so an unset value reads as 0 rather than null.
     */
    private int activeTime;
    /**
     * Kept as text; nothing here parses it to a number.
     */
    private String rssi;
    private GeofenceInfoBean geofenceInfo;
    /**
     * Defaults to false when never set, and is read through isStatus rather than getStatus.
     */
    private boolean status;

    @Override
    public String toString() {
        return "GeoFenceBean{" +
                "deviceCategory='" + deviceCategory + '\'' +
                ", devId='" + devId + '\'' +
                ", module='" + module + '\'' +
                ", activeTime=" + activeTime +
                ", rssi='" + rssi + '\'' +
                ", geofenceInfo=" + geofenceInfo +
                ", status=" + status +
                '}';
    }

    public int getActiveTime() {
        return activeTime;
    }

    public String getDevId() {
        return devId;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public GeofenceInfoBean getGeofenceInfo() {
        return geofenceInfo;
    }

    public String getModule() {
        return module;
    }

    public String getRssi() {
        return rssi;
    }

    public boolean isStatus() {
        return status;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    /**
     * Stores the given object itself, so later changes made through the caller's reference show up
     * here.
     */
    public void setGeofenceInfo(GeofenceInfoBean geofenceInfo) {
        this.geofenceInfo = geofenceInfo;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Static nested class, so it can be created without an outer GeoFenceBean instance.
     */
    public static class GeofenceInfoBean {

        private String entityId;
        private String geotitle;
        private CenterBean center;
        /**
         * A double here, while LocationInfoBean keeps its radius as an int.
         */
        private double radius;
        /**
         * An int that defaults to 0; no values for it are defined in this code.
         */
        private int type;

        @Override
        public String toString() {
            return "GeofenceInfoBean{" +
                    "entityId='" + entityId + '\'' +
                    ", geotitle='" + geotitle + '\'' +
                    ", center=" + center +
                    ", radius=" + radius +
                    ", type=" + type +
                    '}';
        }

        public CenterBean getCenter() {
            return center;
        }

        public String getEntityId() {
            return entityId;
        }

        public String getGeotitle() {
            return geotitle;
        }

        public double getRadius() {
            return radius;
        }

        public int getType() {
            return type;
        }

        public void setCenter(CenterBean center) {
            this.center = center;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public void setGeotitle(String geotitle) {
            this.geotitle = geotitle;
        }

        public void setRadius(double radius) {
            this.radius = radius;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Latitude and longitude default to 0.0 when unset, which toString cannot tell apart from
         * a real zero coordinate.
         */
        public static class CenterBean {

            private double longitude;
            private double latitude;

            @Override
            public String toString() {
                return "CenterBean{" +
                        "longitude=" + longitude +
                        ", latitude=" + latitude +
                        '}';
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }
        }
    }
}
