package com.calverex.smart.messagepush.api.bean;

/** The seconds one kilometre of a session took, and whether it has been sent to the cloud. */
public class SportTrendPaceBean {
    public int time;
    private boolean report;

    public int getTime() {
        return time;
    }

    public boolean isReport() {
        return report;
    }

    public void setReport(boolean report) {
        this.report = report;
    }
}
