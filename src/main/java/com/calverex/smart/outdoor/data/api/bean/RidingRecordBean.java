/*
 * Holds a device's riding history: a lastTime value, the device id and a list of RecordBean
 * segments. Each segment gives a duration, start and end times, speed, mileage, two battery
 * readings and a carbon figure. All values come in through setters, and nothing here computes one
 * field from another, so duration is stored as given rather than derived from startTime and
 * endTime.
 */
package com.calverex.smart.outdoor.data.api.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RidingRecordBean {
    private long lastTime;
    private String deviceId;
    private List<RecordBean> segmentList;

    @Override
    public String toString() {
        // Prints the segment count instead of the segments, which keeps the string short however
        // long the list is. For example, three segments give segmentList=3, and a null list gives
        // segmentList=null.
        return "RidingRecordBean{" +
                "lastTime=" + lastTime +
                ", deviceId='" + deviceId + '\'' +
                ", segmentList=" + (segmentList == null ? "null" : segmentList.size()) +
                '}';
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getLastTime() {
        return lastTime;
    }

    public List<RecordBean> getSegmentList() {
        return segmentList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setSegmentList(List<RecordBean> segmentList) {
        this.segmentList = segmentList;
    }

    /**
     * Annotated on its own, apart from the outer class, so the nested record type is also marked
     * to be kept by code shrinking.
     */
    @Keep
    public static class RecordBean {
        /**
         * 骑行时长
         */
        private long duration;
        /**
         * 骑行的开始时间
         */
        private long startTime;
        /**
         * 骑行的结束时间
         */
        private long endTime;
        private double speed;
        /**
         * 路程
         */
        private double mileage;
        private int battery;

        /**
         * Starts at -1 rather than 0, so a record whose setRealBattery is never called reports -1
         * while battery reports 0. savingCarbonData below also starts at -1.
         */
        private int realBattery = -1;

        /**
         * 碳减排量
         */
        private double savingCarbonData = -1;

        @Override
        public String toString() {
            // Includes every field of the record, both battery values among them, so the -1
            // starting values are visible in the output.
            return "RecordBean{" +
                    "duration=" + duration +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", speed=" + speed +
                    ", mileage=" + mileage +
                    ", battery=" + battery +
                    ", realBattery=" + realBattery +
                    ", savingCarbonData=" + savingCarbonData +
                    '}';
        }

        public int getBattery() {
            return battery;
        }

        public long getDuration() {
            return duration;
        }

        public long getEndTime() {
            return endTime;
        }

        public double getMileage() {
            return mileage;
        }

        public int getRealBattery() {
            return realBattery;
        }

        public double getSavingCarbonData() {
            return savingCarbonData;
        }

        public double getSpeed() {
            return speed;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setBattery(int battery) {
            this.battery = battery;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setMileage(double mileage) {
            this.mileage = mileage;
        }

        public void setRealBattery(int realBattery) {
            this.realBattery = realBattery;
        }

        public void setSavingCarbonData(double savingCarbonData) {
            this.savingCarbonData = savingCarbonData;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
}
