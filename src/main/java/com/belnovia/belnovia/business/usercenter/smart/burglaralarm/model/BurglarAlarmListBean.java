/*
 * fastjson model of the alarm list reply: a list of ListBean entries, each with identity strings,
 * several int status codes, a battery value and a frame list. Snake_case JSON keys reach camelCase
 * fields through @JSONField, while unannotated fields use their own names.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class BurglarAlarmListBean implements INoProguard {

    /**
     * Null when the reply has no list key, so callers must check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One device row; each int field other than battery keeps 0 when its key is missing from the
     * JSON.
     */
    public static class ListBean implements INoProguard {

        /**
         * avatar, name and imei map to JSON keys of the same names.
         */
        private String avatar;
        private String name;
        private String imei;
        /**
         * Read from equipment_status. A missing key also gives 0, so a sent 0 cannot be told apart
         * from an absent key.
         */
        @JSONField(name = "equipment_status")
        private int equipmentStatus;

        @JSONField(name = "alarm_status")
        private int alarmStatus;
        /**
         * Two separate detection codes, mapped from detection_status1 and detection_status2.
         */
        @JSONField(name = "detection_status1")
        private int detectionStatus1;
        @JSONField(name = "detection_status2")
        private int detectionStatus2;

        @JSONField(name = "alarm_electric_status")
        private int alarmElectricStatus;

        /** Battery state: 1 low, any other value normal; -1 when the server sends none. */
        private int battery = -1;

        /** The device's last status frame, one value per sensor (entry 22 is the CO alarm). */
        @JSONField(name = "frame_list")
        private List<Integer> frameList;

        public int getBattery() {
            return battery;
        }

        public void setBattery(int battery) {
            this.battery = battery;
        }

        /**
         * May be null when frame_list is missing. It holds Integer objects, so a single entry can
         * also be null.
         */
        public List<Integer> getFrameList() {
            return frameList;
        }

        public void setFrameList(List<Integer> frameList) {
            this.frameList = frameList;
        }

        public int getAlarmElectricStatus() {
            return alarmElectricStatus;
        }

        public void setAlarmElectricStatus(int alarmElectricStatus) {
            this.alarmElectricStatus = alarmElectricStatus;
        }

        public int getAlarmStatus() {
            return alarmStatus;
        }

        public void setAlarmStatus(int alarmStatus) {
            this.alarmStatus = alarmStatus;
        }

        public int getDetectionStatus1() {
            return detectionStatus1;
        }

        public void setDetectionStatus1(int detectionStatus1) {
            this.detectionStatus1 = detectionStatus1;
        }

        public int getDetectionStatus2() {
            return detectionStatus2;
        }

        public void setDetectionStatus2(int detectionStatus2) {
            this.detectionStatus2 = detectionStatus2;
        }

        public int getEquipmentStatus() {
            return equipmentStatus;
        }

        public void setEquipmentStatus(int equipmentStatus) {
            this.equipmentStatus = equipmentStatus;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }
    }
}
