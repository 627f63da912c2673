/*
 * Serializable data holder for three values: an app start count, the last start time and the last
 * guide-score time. It has only getters, setters and toString, and no logic.
 */
package com.calverex.smart.personal.bean;

import java.io.Serializable;

/**
 * 记录引导好的的类
 **/
public class GuideScoreBean implements Serializable{
    // app 启动次数
    private int startCount = 0;
    // 上次引导的时间
    private long lastGuideScore;
    // 上次启动的时间
    private long lastStartTime;

    /**
     * Leaves startCount at 0 and both times at 0 until the setters are called.
     */
    public GuideScoreBean(){

    }


    /**
     * The argument order is count, lastStartTime, lastGuideScore, which differs from the field
     * order. Swapping the two long arguments still compiles.
     */
    public GuideScoreBean(int startCount, long lastStartTime, long lastGuideScore) {
        this.startCount = startCount;
        this.lastStartTime = lastStartTime;
        this.lastGuideScore = lastGuideScore;
    }

    public long getLastGuideScore() {
        return lastGuideScore;
    }

    public long getLastStartTime() {
        return lastStartTime;
    }

    public int getStartCount() {
        return startCount;
    }

    public void setLastGuideScore(long lastGuideScore) {
        this.lastGuideScore = lastGuideScore;
    }

    public void setLastStartTime(long lastStartTime) {
        this.lastStartTime = lastStartTime;
    }

    public void setStartCount(int startCount) {
        this.startCount = startCount;
    }

    @Override
    public String toString() {
        return "GuideScoreBean{" +
                "startCount=" + startCount +
                ", lastStartTime=" + lastStartTime +
                ", lastGuideScore=" + lastGuideScore +
                '}';
    }
}
