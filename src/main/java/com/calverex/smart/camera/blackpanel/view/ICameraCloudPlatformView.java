package com.calverex.smart.camera.blackpanel.view;

import android.content.Intent;

import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.calverex.smart.camera.devicecontrol.mode.MemoryCruiseMode;
import com.calverex.smart.camera.devicecontrol.mode.MemoryTimeCruiseMode;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;

import java.util.List;

/** The camera panel's bottom tabs (cloud storage, PTZ, saved points, cruise) as their presenter drives them. */
public interface ICameraCloudPlatformView {
    void disMissCloudTip();

    void gotoActivity(Intent intent);

    void btnClickable(boolean clickable);

    void btnPurchaseClickable(boolean clickable);

    void setCameraCruise(boolean isOpenCruise);

    void setCruiseCustomTime(MemoryTimeCruiseMode cruiseTimeMode, String cruiseCustomTime);

    void setCruiseMode(MemoryCruiseMode cruiseMode);

    void setMovingTrack(boolean isOpenMovingTrack);

    void setFailed();

    /** The cloud storage tab's state (10001-10007, 0 no data, 1 data). */
    void updateCloudMotionLayout(int cloudState);

    void updateMotionRecycleView(String errMsg, List<TimeRangeBean> data);

    void updatePrivateModeView(boolean isPrivate);

    void notifyPointList(List<CollectionPointBean> list);

    void showResultToast(CameraCloudPlatformError cameraCloudPlatformError);

    void updateCruiseState(String cruiseState);
}
