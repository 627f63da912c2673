package com.calverex.smart.ipc.messagecenter.model;

import com.calverex.smart.ipc.messagecenter.bean.AITagBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.List;
import java.util.Map;

/**
 * The camera message centre's data: the messages loaded, those picked for deletion, the classes,
 * AI tags and days with messages; results reach the presenter as handler messages.
 */
public interface ICameraMessageCenterModel {

    /**
     * Not editing (0), or picking messages to delete: a state above zero.
     */
    enum SelectModeEnum {
        UN_EDIT(0),
        EDIT(1),
        SELECT_NONE(2),
        SELECT_ALL(3);

        private final int state;

        SelectModeEnum(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    boolean isInitCamera();

    void onDestroy();

    void addAllDeleteMessageList();

    void clearDeleteMessageList();

    void deleteChooseMessages();

    void queryAITags(String devId, boolean update);

    void queryCameraMessageClassify(String devId);

    boolean queryCameraMessageList(int beginTime, int endTime, String[] tagArray);

    boolean queryCameraMessageList(int beginTime, int endTime, String[] dateArray, String[] tagArray);

    void queryDatesByMonth(int year, int month);

    void queryOtherDayMessageList(int beginTime, int endTime, String[] tagArray);

    void queryOtherDayMessageList(int beginTime, int endTime, String[] dateArray, String[] tagArray);

    void showMessageDetails(CameraMessageBean cameraMessageBean);

    void switchDeleteMessageToList(CameraMessageBean cameraMessageBean);

    boolean disableClickSeeMore();

    Map<String, List<String>> getCacheDateMap();

    List<CameraMessageClassifyBean> getCameraMessageClassify();

    List<CameraMessageBean> getCameraMessageList();

    List<AITagBean> getMessageAiTags();

    SelectModeEnum getSelectMode();

    boolean getSupportOSDByDevice();

    int getWaitingDeleteMessageCount();

    void setSelectMode(SelectModeEnum selectMode);
}
