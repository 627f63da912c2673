/*
 * Holds one status snapshot for a valve and its alarm, filled by fastjson, which maps each
 * snake_case JSON key named in @JSONField onto an int field. The plain getters and setters read
 * and write those fields, and Serializable lets a snapshot travel in a Bundle or Intent extra.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.io.Serializable;

public class SmartValveBean implements INoProguard, Serializable {
    @JSONField(name = "valve_battery_status")
    private int valveBatteryStatus;
    @JSONField(name = "alarm_battery_status")
    private int alarmBatteryStatus;
    @JSONField(name = "valve_status")
    private int valveStatus;
    /**
     * Starts at 1 rather than 0, so a response that omits this key leaves 1 here, while every
     * other omitted field reads 0.
     */
    @JSONField(name = "solenoid_valve_link_status")
    private int solenoidValveLinkStatus = 1;
    @JSONField(name = "alarm_link_status")
    private int alarmLinkStatus;
    @JSONField(name = "ch4_alarm_status")
    private int ch4AlarmStatus;
    @JSONField(name = "co_alarm_status")
    private int coAlarmStatus;
    /**
     * Humidity and temperature are ints, so the bean carries whole-number readings only.
     */
    @JSONField(name = "humidity")
    private int humidity;
    @JSONField(name = "temperature")
    private int temperature;


    /**
     * Getters return the raw codes unchanged; callers must interpret the numbers themselves.
     */
    public int getAlarmBatteryStatus() {
        return alarmBatteryStatus;
    }

    public int getAlarmLinkStatus() {
        return alarmLinkStatus;
    }

    public int getCh4AlarmStatus() {
        return ch4AlarmStatus;
    }

    public int getCoAlarmStatus() {
        return coAlarmStatus;
    }

    public int getHumidity() {
        return humidity;
    }

    public int getSolenoidValveLinkStatus() {
        return solenoidValveLinkStatus;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getValveBatteryStatus() {
        return valveBatteryStatus;
    }

    public int getValveStatus() {
        return valveStatus;
    }

    /**
     * Setters write straight to the field with no range check, so any int, negative ones included,
     * is kept as given.
     */
    public void setAlarmBatteryStatus(int alarmBatteryStatus) {
        this.alarmBatteryStatus = alarmBatteryStatus;
    }

    public void setAlarmLinkStatus(int alarmLinkStatus) {
        this.alarmLinkStatus = alarmLinkStatus;
    }

    public void setCh4AlarmStatus(int ch4AlarmStatus) {
        this.ch4AlarmStatus = ch4AlarmStatus;
    }

    public void setCoAlarmStatus(int coAlarmStatus) {
        this.coAlarmStatus = coAlarmStatus;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setSolenoidValveLinkStatus(int solenoidValveLinkStatus) {
        this.solenoidValveLinkStatus = solenoidValveLinkStatus;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setValveBatteryStatus(int valveBatteryStatus) {
        this.valveBatteryStatus = valveBatteryStatus;
    }

    public void setValveStatus(int valveStatus) {
        this.valveStatus = valveStatus;
    }
}
