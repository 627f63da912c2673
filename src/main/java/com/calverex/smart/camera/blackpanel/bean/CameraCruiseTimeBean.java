package com.calverex.smart.camera.blackpanel.bean;

/** A camera's scheduled cruise (dp cruise_time): from timeStart to timeEnd, each "H:mm". */
public class CameraCruiseTimeBean {
    private String timeStart;
    private String timeEnd;

    public String getTimeStart() { return timeStart; }
    public void setTimeStart(String timeStart) { this.timeStart = timeStart; }
    public String getTimeEnd() { return timeEnd; }
    public void setTimeEnd(String timeEnd) { this.timeEnd = timeEnd; }
}
