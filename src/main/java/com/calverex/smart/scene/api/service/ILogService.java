package com.calverex.smart.scene.api.service;

import com.calverex.smart.scene.api.IResultCallback;
import com.calverex.smart.scene.model.log.ExecuteLogDetail;
import com.calverex.smart.scene.model.log.ExecuteLogList;

import java.util.List;

/**
 * The scene logs the cloud keeps for a home: runs in a time window, paged by the last record seen
 * (its id and time), a run's action details, and whether a run was logged since the log was read.
 */
public interface ILogService {
    void getSceneLogInfoAll(long relationId, long startTime, long endTime, int size, String lastId, Long lastRecordTime,
                            IResultCallback<ExecuteLogList> callback);

    void getExecuteLogAll(long relationId, long startTime, long endTime, int size, String lastId, Long lastRecordTime,
                          IResultCallback<ExecuteLogList> callback);

    void getDeviceLogAll(long relationId, String devId, long startTime, long endTime, int size, String lastId,
                         Long lastRecordTime, IResultCallback<ExecuteLogList> callback);

    /** The actions of one run (eventId) in the window. */
    void getExecuteLogDetail(long relationId, String eventId, long startTime, long endTime, long lastTime,
                             IResultCallback<List<ExecuteLogDetail>> callback);

    void hasNewlyGeneratedSceneLog(long relationId, IResultCallback<Boolean> callback);
}
