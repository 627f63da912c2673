package com.calverex.smart.scene.model.edit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.Map;

/**
 * The effective period of an automation: an interval kind (all day, day, night or custom), custom
 * start and end times, the repeat days (loops) and the time zone and city they refer to.
 */
public class PreConditionExpr implements Serializable {
    private String timeInterval;
    private String start;
    private String end;
    private String loops;
    private String timeZoneId;
    private String cityId;
    private String cityName;

    public static PreConditionExpr createFromMap(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        return new JSONObject(map).toJavaObject(PreConditionExpr.class);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> transferToMap(PreConditionExpr expr) {
        if (expr == null) {
            return null;
        }
        return (Map<String, Object>) JSON.toJSON(expr);
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getLoops() {
        return loops;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
