package com.calverex.smart.ipc.messagecenter.view;

import com.calverex.smart.ipc.messagecenter.bean.AITagBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.List;
import java.util.Map;

/** The camera message centre's screen, as its presenter updates it. */
public interface ICameraMessageCenterView {
    void showLoading();

    void hideLoading();

    /** The days with messages, by month ("yyyyMM"). */
    void updateCalendarData(Map<String, List<String>> dateInfos);

    void updateClassifyData(List<CameraMessageClassifyBean> data);

    void updateMessageList(List<CameraMessageBean> cameraMessageBeanList);

    /** Whether the messages picked were deleted. */
    void deleteCallback(boolean result);

    /** The AI tags; displayAllTagsList: show the row of them now. */
    void updateAITags(List<AITagBean> tagList, boolean displayAllTagsList);
}
