package com.calverex.smart.ipc.panel.api.playback.bean;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.List;

/** What a playback status carries: the day's recorded pieces and the piece it is about. */
public class PlayBackBean {
    private final List<TimePieceBean> timePieceBeans;
    private final TimePieceBean timePieceBean;

    public PlayBackBean(List<TimePieceBean> timePieceBeans, TimePieceBean timePieceBean) {
        this.timePieceBeans = timePieceBeans;
        this.timePieceBean = timePieceBean;
    }

    public List<TimePieceBean> getTimePieceBeans() {
        return timePieceBeans;
    }

    public TimePieceBean getTimePieceBean() {
        return timePieceBean;
    }

    @Override
    public String toString() {
        return "PlayBackBean{timePieceBeans=" + timePieceBeans + ", timePieceBean=" + timePieceBean + '}';
    }
}
