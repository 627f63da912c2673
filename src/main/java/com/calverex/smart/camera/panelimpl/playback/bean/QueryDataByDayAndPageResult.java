package com.calverex.smart.camera.panelimpl.playback.bean;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What a day's playback query brought back: whether it succeeded, the day's recorded fragments
 * and, among them, the event recordings.
 */
public class QueryDataByDayAndPageResult {

    private final boolean success;
    private final List<TimePieceBean> fragmentTimeList;
    private final List<TimePieceBean> eventTimeList;

    public QueryDataByDayAndPageResult(boolean success, List<TimePieceBean> fragmentTimeList,
                                       List<TimePieceBean> eventTimeList) {
        this.success = success;
        this.fragmentTimeList = fragmentTimeList == null ? new ArrayList<>() : fragmentTimeList;
        this.eventTimeList = eventTimeList == null ? new ArrayList<>() : eventTimeList;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<TimePieceBean> getFragmentTimeList() {
        return fragmentTimeList;
    }

    public List<TimePieceBean> getEventTimeList() {
        return eventTimeList;
    }
}
