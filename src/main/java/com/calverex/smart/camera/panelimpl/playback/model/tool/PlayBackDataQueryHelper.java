package com.calverex.smart.camera.panelimpl.playback.model.tool;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.playback.bean.QueryDataByDayAndPageResult;
import com.calverex.smart.camera.panelimpl.playback.bean.RecordInfoBean;
import com.calverex.smart.camera.panelimpl.util.CalendarUtils;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Playback data of one camera for the playback panels: the events the camera records (read from
 * its event-list data point) and a day's recordings, queried from the camera, split into the
 * fragments and the event recordings (those flagged as events, of one of the chosen events when a
 * filter is given). After onDestroy no more answers are delivered.
 */
public class PlayBackDataQueryHelper {

    public interface QueryEventInfoListener {
        void onResult(boolean success, ArrayList<PlayBackSupportEventBean> events);
    }

    public interface QueryResultListener {
        void onResult(QueryDataByDayAndPageResult result);
    }

    private final IThingSmartCameraP2P<?> camera;
    private volatile boolean destroyed;

    public PlayBackDataQueryHelper(IThingSmartCameraP2P<?> camera) {
        this.camera = camera;
    }

    /** Reads the camera's supported events from its event-list value (a JSON list of events). */
    public void queryEventInfo(String eventValue, QueryEventInfoListener listener) {
        ArrayList<PlayBackSupportEventBean> events = null;
        try {
            List<PlayBackSupportEventBean> parsed = JSON.parseArray(eventValue, PlayBackSupportEventBean.class);
            if (parsed != null) {
                events = new ArrayList<>(parsed);
            }
        } catch (RuntimeException e) {
            events = null;
        }
        if (!destroyed) {
            listener.onResult(events != null, events);
        }
    }

    /** Queries the day (yyyyMMdd) from the camera; a missing camera or a failed query answers unsuccessful. */
    public void startQuery(String day, List<PlayBackSupportEventBean> filterEvents, QueryResultListener listener) {
        if (camera == null || day == null) {
            deliver(listener, new QueryDataByDayAndPageResult(false, null, null));
            return;
        }
        camera.queryRecordTimeSliceByDay(CalendarUtils.getYear(day), CalendarUtils.getMonth(day), CalendarUtils.getDay(day),
                new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        List<TimePieceBean> fragments = new ArrayList<>();
                        List<TimePieceBean> events = new ArrayList<>();
                        RecordInfoBean record = null;
                        try {
                            record = JSON.parseObject(data, RecordInfoBean.class);
                        } catch (RuntimeException e) {
                            deliver(listener, new QueryDataByDayAndPageResult(false, null, null));
                            return;
                        }
                        if (record != null && record.getItems() != null) {
                            for (TimePieceBean piece : record.getItems()) {
                                if (!piece.isEvent()) {
                                    fragments.add(piece);
                                } else if (matches(piece, filterEvents)) {
                                    events.add(piece);
                                }
                            }
                        }
                        deliver(listener, new QueryDataByDayAndPageResult(true, fragments, events));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        deliver(listener, new QueryDataByDayAndPageResult(false, null, null));
                    }
                });
    }

    private void deliver(QueryResultListener listener, QueryDataByDayAndPageResult result) {
        if (!destroyed) {
            onQueryResult(listener, result);
        }
    }

    /** Hands a query's result to its listener. */
    public static void onQueryResult(QueryResultListener listener, QueryDataByDayAndPageResult result) {
        listener.onResult(result);
    }

    private static boolean matches(TimePieceBean piece, List<PlayBackSupportEventBean> filterEvents) {
        if (filterEvents == null || filterEvents.isEmpty()) {
            return true;
        }
        for (PlayBackSupportEventBean event : filterEvents) {
            if (piece.getType() == event.getEventId()) {
                return true;
            }
        }
        return false;
    }

    public void onDestroy() {
        destroyed = true;
    }
}
