/*
 * Carries fourteen independent string values, one per named panel feature such as battery, record
 * list or the audio settings, with no logic beyond get, set and a debug string. Every field starts
 * null and changes only through its setter. Getters and setters are spelled in two ways, lowercase
 * after get and capitalized after set, so callers must use each name exactly as written, for
 * example getaudio_eq paired with setAudio_eq.
 */
package com.calverex.smart.outdoor.data.api.bean;

public class PanelUIId {
    private String examination;
    private String recordReplay;
    private String commonPositioning;
    private String battery;
    private String recordList;
    private String deviceInfoDetail;
    private String audio_eq;
    private String audio_rgb;
    private String audio_find;
    private String audio_reset;
    private String audio_ambient;
    private String audio_setting;
    private String loseMode;
    private String notificationPush;

    @Override
    public String toString() {
        return "PanelUIId{" +
                "examination='" + examination + '\'' +
                ", recordReplay='" + recordReplay + '\'' +
                ", battery='" + battery + '\'' +
                ", recordList='" + recordList + '\'' +
                ", deviceInfoDetail='" + deviceInfoDetail + '\'' +
                ", audio_eq='" + audio_eq + '\'' +
                ", audio_rgb='" + audio_rgb + '\'' +
                ", audio_find='" + audio_find + '\'' +
                ", audio_reset='" + audio_reset + '\'' +
                ", audio_ambient='" + audio_ambient + '\'' +
                ", audio_setting='" + audio_setting + '\'' +
                '}';
    }

    /**
     * This is the only getter that capitalizes the letter after get; it pairs with
     * setCommonPositioning.
     */
    public String getCommonPositioning() {
        return commonPositioning;
    }

    /**
     * The audio_ getters keep the field name verbatim after get, underscore included, so
     * getaudio_ambient returns audio_ambient with no conversion.
     */
    public String getaudio_ambient() {
        return audio_ambient;
    }

    public String getaudio_eq() {
        return audio_eq;
    }

    public String getaudio_find() {
        return audio_find;
    }

    public String getaudio_reset() {
        return audio_reset;
    }

    public String getaudio_rgb() {
        return audio_rgb;
    }

    public String getaudio_setting() {
        return audio_setting;
    }

    /**
     * From here to getrecordReplay, each getter appends the field name unchanged after get, giving
     * names like getbattery and getloseMode.
     */
    public String getbattery() {
        return battery;
    }

    public String getdeviceInfoDetail() {
        return deviceInfoDetail;
    }

    public String getexamination() {
        return examination;
    }

    public String getloseMode() {
        return loseMode;
    }

    public String getnotificationPush() {
        return notificationPush;
    }

    public String getrecordList() {
        return recordList;
    }

    public String getrecordReplay() {
        return recordReplay;
    }

    /**
     * Setters, unlike the getters above, capitalize the first letter: setAudio_ambient writes
     * audio_ambient. Each setter replaces the value outright and accepts null.
     */
    public void setAudio_ambient(String audio_ambient) {
        this.audio_ambient = audio_ambient;
    }

    public void setAudio_eq(String audio_eq) {
        this.audio_eq = audio_eq;
    }

    public void setAudio_find(String audio_find) {
        this.audio_find = audio_find;
    }

    public void setAudio_reset(String audio_reset) {
        this.audio_reset = audio_reset;
    }

    public void setAudio_rgb(String audio_rgb) {
        this.audio_rgb = audio_rgb;
    }

    public void setAudio_setting(String audio_setting) {
        this.audio_setting = audio_setting;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setCommonPositioning(String commonPositioning) {
        this.commonPositioning = commonPositioning;
    }

    public void setDeviceInfoDetail(String deviceInfoDetail) {
        this.deviceInfoDetail = deviceInfoDetail;
    }

    public void setExamination(String examination) {
        this.examination = examination;
    }

    public void setLoseMode(String loseMode) {
        this.loseMode = loseMode;
    }

    public void setNotificationPush(String notificationPush) {
        this.notificationPush = notificationPush;
    }

    public void setRecordList(String recordList) {
        this.recordList = recordList;
    }

    public void setRecordReplay(String recordReplay) {
        this.recordReplay = recordReplay;
    }
}
