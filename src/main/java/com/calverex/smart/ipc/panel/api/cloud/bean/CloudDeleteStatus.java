package com.calverex.smart.ipc.panel.api.cloud.bean;

/** Deleting cloud recordings: where a deletion stands, and the checks asked of the user on the way. */
public class CloudDeleteStatus {
    public enum DeleteStatus {
        /** The chosen time range can't be deleted (empty or out of the day). */
        DELETE_TIME_RANGE_ERROR,
        /** The range is valid; the user is asked to confirm. */
        DELETE_TIME_RECHECK,
        DELETE_TIME_SUCCESS,
        DELETE_TIME_ERROR
    }

    /** The user's answer to a confirmation: true to go on deleting. */
    public interface DeleteCheckListener {
        void onDeleteCheck(boolean canDelete);
    }

    /** Asked to check a deletion of startTime..endTime (seconds) before it is sent. */
    public interface IDeleteStatusListener {
        void onDeleteStatusCheck(DeleteStatus status, long startTime, long endTime, boolean isRecording,
                                 boolean isRequestMotionDetect, DeleteCheckListener deleteCheckListener);
    }
}
