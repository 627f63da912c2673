/*
 * Mutable carrier for one sport-tracking update tied to a device id: position and timestamps,
 * distance, steps, calories, pace, heart-rate readings, a list of location samples and a set of
 * trend codes. Every value is a public field and also reachable through a plain getter and setter
 * pair, so callers may use either. Nothing is validated or derived here.
 */
package com.calverex.smart.messagepush.api.bean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SportLocationEvent {
    public String devId;
    public double latitude;
    public double longitude;
    public long locationTime;
    public long pauseTime;
    public double mileage;
    public long startTime;
    public int step;
    public int calorie;
    public double rate;
    public int statusType;
    public double pace;


    public String exerciseType;
    /**
     * Null until set; unlike locations and sport_trend_code it has no default instance.
     */
    public Integer[] pace_list;
    /**
     * Starts as an empty list, so readers can iterate without a null check unless setLocations is
     * given null.
     */
    public ArrayList<SportBean> locations = new ArrayList<>();

    public int heart_rate;
    public int heart_rate_max;
    public int heart_rate_min;
    public int heart_rate_avg;
    /**
     * Starts empty; as a HashSet, duplicate codes collapse into one and iteration order is not
     * fixed.
     */
    public Set<String> sport_trend_code = new HashSet<>();

    public int sportInitiator;

    /**
     * Prints the scalar fields only; pace_list, locations, the four heart-rate fields and
     * sport_trend_code are left out, so log lines do not show them.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SportLocationEvent{");
        sb.append("devId='").append(devId).append('\'');
        sb.append(", latitude=").append(latitude);
        sb.append(", longitude=").append(longitude);
        sb.append(", locationTime=").append(locationTime);
        sb.append(", pauseTime=").append(pauseTime);
        sb.append(", mileage=").append(mileage);
        sb.append(", startTime=").append(startTime);
        sb.append(", step=").append(step);
        sb.append(", calorie=").append(calorie);
        sb.append(", rate=").append(rate);
        sb.append(", statusType=").append(statusType);
        sb.append(", pace=").append(pace);
        sb.append(", exerciseType='").append(exerciseType).append('\'');
        // The int is wrapped in quotes, like the string fields.
        sb.append(", sportInitiator='").append(sportInitiator).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public int getCalorie() {
        return calorie;
    }

    public String getDevId() {
        return devId;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    public int getHeart_rate() {
        return heart_rate;
    }

    public int getHeart_rate_avg() {
        return heart_rate_avg;
    }

    public int getHeart_rate_max() {
        return heart_rate_max;
    }

    public int getHeart_rate_min() {
        return heart_rate_min;
    }

    public double getLatitude() {
        return latitude;
    }

    public long getLocationTime() {
        return locationTime;
    }

    /**
     * Returns the field itself, not a copy, so changes the caller makes to the list show up in
     * this event.
     */
    public ArrayList<SportBean> getLocations() {
        return locations;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getMileage() {
        return mileage;
    }

    public double getPace() {
        return pace;
    }

    public Integer[] getPace_list() {
        return pace_list;
    }

    public long getPauseTime() {
        return pauseTime;
    }

    public double getRate() {
        return rate;
    }

    public int getSportInitiator() {
        return sportInitiator;
    }

    /**
     * The live set is returned, so caller changes show up in this event.
     */
    public Set<String> getSport_trend_code() {
        return sport_trend_code;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatusType() {
        return statusType;
    }

    public int getStep() {
        return step;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public void setHeart_rate(int heart_rate) {
        this.heart_rate = heart_rate;
    }

    public void setHeart_rate_avg(int heart_rate_avg) {
        this.heart_rate_avg = heart_rate_avg;
    }

    public void setHeart_rate_max(int heart_rate_max) {
        this.heart_rate_max = heart_rate_max;
    }

    public void setHeart_rate_min(int heart_rate_min) {
        this.heart_rate_min = heart_rate_min;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    /**
     * Replaces the list reference outright; passing null undoes the empty default.
     */
    public void setLocations(ArrayList<SportBean> locations) {
        this.locations = locations;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public void setPace(double pace) {
        this.pace = pace;
    }

    public void setPace_list(Integer[] pace_list) {
        this.pace_list = pace_list;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setSportInitiator(int sportInitiator) {
        this.sportInitiator = sportInitiator;
    }

    /**
     * Replaces the set reference outright, with the same null rule as setLocations.
     */
    public void setSport_trend_code(Set<String> sport_trend_code) {
        this.sport_trend_code = sport_trend_code;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
