package com.calverex.smart.ipc.panel.api.playback.contract;

/** What the playback dialogs of a two-lens camera ask of its playback view model. */
public interface IBinocularPlayBackVM {
    /** Saves the recording between the two times (seconds) to the phone. */
    void startDownload(long startTime, long stopTime);

    void stopDownLoad();

    void deleteCurrentDayData();

    void formatSdCard();

    void stopRecordVideo();
}
