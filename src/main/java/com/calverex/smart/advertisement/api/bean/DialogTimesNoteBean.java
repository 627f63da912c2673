/*
 * Keeps display bookkeeping for a dialog: a string id, two show counters and the time of the last
 * showing, with getters, setters and a toString that prints all four fields.
 */
package com.calverex.smart.advertisement.api.bean;

public class DialogTimesNoteBean {

    /**
     * id : 前缀 - 具体值
     * totalTime : 当年记录次数
     * todayTime : 当日记录次数
     * lastShowDialogTime : 最后一次展示时间
     */

    private String id;
    /**
     * Both counters are long here, whereas ADDialogBean's totalTime and todayTime are int, so
     * copying a value from here into ADDialogBean needs a narrowing cast.
     */
    private long totalTime;
    private long todayTime;
    private long lastShowDialogTime;


    @Override
    public String toString() {
        return "DialogTimesNoteBean{" +
                "id=" + id +
                ", totalTime=" + totalTime +
                ", todayTime=" + todayTime +
                ", lastShowDialogTime=" + lastShowDialogTime +
                '}';
    }

    public String getId() {
        return id;
    }

    public long getLastShowDialogTime() {
        return lastShowDialogTime;
    }

    public long getTodayTime() {
        return todayTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastShowDialogTime(long lastShowDialogTime) {
        this.lastShowDialogTime = lastShowDialogTime;
    }

    public void setTodayTime(long todayTime) {
        this.todayTime = todayTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }
}
