package com.calverex.smart.scene.model.condition;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.Map;

/**
 * Extra info a condition carries: the geofence address and area, the city, the time zone, the
 * data point's unit and scale, and the members it applies to.
 */
public class ConditionExtraInfo implements Serializable {
    private String tempUnit;
    private String cityName;
    private String timeZoneId;
    private String delayTime;
    private String percent;
    private String dpScale;
    private String members;
    private String windSpeedUnit;
    private String calType;
    /** The geofence centre: "latitude" and "longitude" as text. */
    private Map<String, String> center;
    private String geotitle;
    /** The geofence radius in metres. */
    private int radius;
    private String latitude;
    private String longitude;
    /** A temperature threshold already converted into each unit ("c"/"f" to raw value). */
    private Map<String, Integer> convertTemp;
    /** The temperature unit the threshold was set in. */
    private String originTempUnit;
    /** Colour temperature values in kelvin shown for a colour-temperature threshold. */
    private Map<String, Object> kelvin;
    /** Whether the stored comparison is reversed from the one shown ("<" shown as ">"). */
    private Boolean shouldReverse;
    /** For a condition made by a mini app: the page that edits it. */
    private String jumpUrl;
    /** For a condition made by a mini app: the mini app's code. */
    private String uniqueCode;
    /** How long, in seconds, a "lasts for" device condition must hold. */
    private Long timeWindow;
    /** The longest a "lasts for" device condition may be set to hold, in seconds. */
    private Long maxSeconds;

    public static ConditionExtraInfo createFromMap(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        return new JSONObject(map).toJavaObject(ConditionExtraInfo.class);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> transferToMap(ConditionExtraInfo info) {
        if (info == null) {
            return null;
        }
        return (Map<String, Object>) JSON.toJSON(info);
    }

    public String getTempUnit() { return tempUnit; }
    public void setTempUnit(String tempUnit) { this.tempUnit = tempUnit; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getTimeZoneId() { return timeZoneId; }
    public void setTimeZoneId(String timeZoneId) { this.timeZoneId = timeZoneId; }
    public String getDelayTime() { return delayTime; }
    public void setDelayTime(String delayTime) { this.delayTime = delayTime; }
    public String getPercent() { return percent; }
    public void setPercent(String percent) { this.percent = percent; }
    public String getDpScale() { return dpScale; }
    public void setDpScale(String dpScale) { this.dpScale = dpScale; }
    public String getMembers() { return members; }
    public void setMembers(String members) { this.members = members; }
    public String getWindSpeedUnit() { return windSpeedUnit; }
    public void setWindSpeedUnit(String windSpeedUnit) { this.windSpeedUnit = windSpeedUnit; }
    public String getCalType() { return calType; }
    public void setCalType(String calType) { this.calType = calType; }
    public Map<String, String> getCenter() { return center; }
    public void setCenter(Map<String, String> center) { this.center = center; }
    public String getGeotitle() { return geotitle; }
    public void setGeotitle(String geotitle) { this.geotitle = geotitle; }
    public int getRadius() { return radius; }
    public void setRadius(int radius) { this.radius = radius; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
    public Map<String, Integer> getConvertTemp() { return convertTemp; }
    public void setConvertTemp(Map<String, Integer> convertTemp) { this.convertTemp = convertTemp; }
    public String getOriginTempUnit() { return originTempUnit; }
    public void setOriginTempUnit(String originTempUnit) { this.originTempUnit = originTempUnit; }
    public Map<String, Object> getKelvin() { return kelvin; }
    public void setKelvin(Map<String, Object> kelvin) { this.kelvin = kelvin; }
    public Boolean getShouldReverse() { return shouldReverse; }
    public void setShouldReverse(Boolean shouldReverse) { this.shouldReverse = shouldReverse; }
    public Long getTimeWindow() { return timeWindow; }
    public void setTimeWindow(Long timeWindow) { this.timeWindow = timeWindow; }
    public Long getMaxSeconds() { return maxSeconds; }
    public void setMaxSeconds(Long maxSeconds) { this.maxSeconds = maxSeconds; }
    public String getJumpUrl() { return jumpUrl; }
    public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }
    public String getUniqueCode() { return uniqueCode; }
    public void setUniqueCode(String uniqueCode) { this.uniqueCode = uniqueCode; }
}
