package com.calverex.smart.messagepush.api.bean;

/**
 * The seconds one kilometre of a session took, which kilometre it was (from 1), and whether it has
 * been sent to the cloud.
 */
public class SportTrendPaceBean {
    public int mileage;
    public int time;
    private boolean report;

    public int getMileage() {
        return mileage;
    }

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
