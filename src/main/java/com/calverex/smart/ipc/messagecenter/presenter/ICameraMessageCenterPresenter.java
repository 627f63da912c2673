package com.calverex.smart.ipc.messagecenter.presenter;

import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.calverex.smart.ipc.messagecenter.model.ICameraMessageCenterModel;

import java.util.List;
import java.util.Map;

/** What the camera message centre's screen asks of its presenter. */
public interface ICameraMessageCenterPresenter {
    void queryCalendarData(int year, int month);

    boolean disableClickSeeMore();

    /** The messages of a day ("yyyyMMdd" in the camera's time zone). */
    void queryMessageDataList(String dateString, boolean showLoading);

    void queryMessageListBySelectedDate(boolean showLoading);

    /** Today's messages. */
    void queryMessageDataList();

    void queryMoreMessageDataList();

    void setSelectMode(ICameraMessageCenterModel.SelectModeEnum selectModeEnum);

    ICameraMessageCenterModel.SelectModeEnum getSelectMode();

    int getWaitingDeleteMessageCount();

    List<CameraMessageBean> getCameraMessageList();

    void switchDeleteMessageToList(CameraMessageBean cameraMessageBean);

    void setSelectClassify(CameraMessageClassifyBean cameraMessageClassifyBean);

    void setSelectAiTags(String[] selectedAiTags);

    void deleteChooseMessages();

    Map<String, List<String>> getCacheDateMap();

    boolean checkCameraInit();

    void onDestroy();

    int[] getDeviceCustomResolution();

    void queryAITags(String devId);

    boolean getSupportOSDByDevice();

    void showMessageDetails(CameraMessageBean data);
}
