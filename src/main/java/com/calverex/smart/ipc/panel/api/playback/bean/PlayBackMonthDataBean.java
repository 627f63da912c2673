/*
 * Pairs a map from string keys to lists of strings with a list of PlayBackDateBean entries. Both
 * are stored by reference as passed in, without copying, so later changes made by the caller show
 * through the getters.
 */
package com.calverex.smart.ipc.panel.api.playback.bean;

import java.util.List;
import java.util.Map;

public class PlayBackMonthDataBean {
    private List<PlayBackDateBean> dayList;
    private Map<String, List<String>> monthDayMap;

    public PlayBackMonthDataBean(Map<String, List<String>> monthDayMap, List<PlayBackDateBean> dayList) {
        this.monthDayMap = monthDayMap;
        this.dayList = dayList;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PlayBackMonthDataBean{monthDayMap=");
        builder.append(this.monthDayMap);
        builder.append(", dayList=");
        return builder.append(this.dayList).append('}').toString();
    }

    public List<PlayBackDateBean> getDayList() {
        return this.dayList;
    }

    public Map<String, List<String>> getMonthDayMap() {
        return this.monthDayMap;
    }
}
