package com.calverex.smart.ipc.panel.api.cloud;

import android.widget.RelativeLayout;

import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AITimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDownLoadStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudRecordStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;

import java.util.List;

/** The cloud playback page as its presenter drives it. */
public interface ICameraCloudView {
    /** The days with cloud recordings; selectedPosition is the day shown (dayBean), -1 for none to scroll to. */
    void updateDayListView(int selectedPosition, CloudDayBean dayBean, List<CloudDayBean> dayBeans);

    /** The shown day's event ranges, also grouped by hour; videoProviderId is the key of the ranges' snapshots. */
    void updateTimeRangeListView(List<TimeRangeBean> timePieceBeanList, List<CloudTimeRangeGroupBean> groupBeanList, String videoProviderId);

    /** The shown day's recorded pieces on the time line, which moves to targetTime (seconds). */
    void updateTimerRuler(List<TimePieceBean> timePieceList, long targetTime);

    void onVideoPlayStatus(CloudVideoPlayStatus status);

    /** The time (seconds) of the frame now shown, or a failure of the stream. */
    void onViewFrameInfo(boolean success, long timeStamp);

    void onVideoViewClick(boolean viewChanged, boolean isRecording, boolean isPause);

    void onSpeedPlay(boolean isSuccess, int targetPlaySpeed);

    void showPlayPreviewBubble(boolean play, int left, String time, String timeDuring);

    void onDeleteStatus(CloudDeleteStatus.DeleteStatus status, String errorMsg);

    void onDownLoadStatus(CloudDownLoadStatus downLoadstatus);

    void onRecordStatus(CloudRecordStatus recordStatus);

    void onSnapShotResult(boolean success, boolean isCloud, String fileName);

    void onMuteStatus(boolean success, int muteStat);

    /** No recordings can be shown: 0/10002 no data, 3/10006 load failed, 10001 not bought, 10004 over plan, 10005 expired. */
    void showNoCloudDataView(int noCloudType);

    /** The camera's cloud storage is not shared with this account. */
    void showNoPermission();

    void onCloudStorageUrl(boolean success, String url);

    void loadingDialog(boolean isShow);

    RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean isPortrait);

    /** The camera's AI detection kinds (null: none). */
    void updateAITag(AIDetectConfigBean aiDetectConfigBean);

    /** The AI kinds picked changed. */
    void updateAITag();

    void updateAITimerRuler(List<AITimePieceBean> timePieceList);
}
