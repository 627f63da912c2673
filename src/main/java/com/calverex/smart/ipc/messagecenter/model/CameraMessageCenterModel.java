/*
 * Holds the message-center state for one camera and turns its SDK calls into handler messages for
 * the screen. The constructor asks the SDK for a camera message object, and each query or delete
 * runs through that object when it exists. Callbacks store results in the model's lists and send a
 * message code to mHandler. The message list is paged by an offset that grows with each page and
 * resets when the day range changes. A separate waiting-delete list tracks selection alongside
 * each bean's delete flag, while month dates and AI tags are cached after their first successful
 * load.
 */
package com.calverex.smart.ipc.messagecenter.model;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.emoji2.text.e_2;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingCameraMessage;
import com.calverex.smart.android.camera.sdk.api.IThingIPCMsg;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.base.model.BaseCameraModel;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.commonbiz.relation.api.IRelationService;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.messagecenter.bean.AITagBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.stencil.utils.MessageUtil;

import app.text.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraMessageCenterModel extends BaseCameraModel implements ICameraMessageCenterModel {
    private static final String COMMA = ",";
    private static final String TAG = "MoreMotionPanelModel";
    /**
     * Filled by queryAITags. While it is non-empty, later calls answer from it without a request.
     */
    private final List<AITagBean> aiTagBeanList;
    /**
     * Null when the SDK returns no message object, in which case the methods below skip their
     * requests.
     */
    private IThingCameraMessage cameraMessage;
    private final List<CameraMessageClassifyBean> cameraMessageClassifyList;
    /**
     * Each key is the year followed by the month digits, and each value is the day strings
     * returned for that month. Entries stay for the model's lifetime and are never evicted.
     */
    public Map<String, List<String>> mBackDataMonthCache;
    public List<CameraMessageBean> mCameraMessageList;
    /**
     * The add-all, clear and switch methods keep this list in step with each bean's delete flag.
     */
    private final List<CameraMessageBean> mWaitingDeleteCameraMessageList;
    /**
     * Start index of the next page for getAlarmDetectionMessageList. It grows by each page's size
     * and is reset only in queryOtherDayMessageList.
     */
    private int offset = 0;
    private SelectModeEnum selectMode;

    public CameraMessageCenterModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        IThingIPCMsg msg = ThingIPCSdk.getMessage();
        if (msg != null) {
            this.cameraMessage = msg.createCameraMessage();
        }
        this.mBackDataMonthCache = new HashMap<>();
        this.mCameraMessageList = new ArrayList<>();
        this.mWaitingDeleteCameraMessageList = new ArrayList<>();
        this.cameraMessageClassifyList = new ArrayList<>();
        this.aiTagBeanList = new ArrayList<>();
    }

    @Override
    public void addAllDeleteMessageList() {
        // Clearing first keeps items from being added twice when select-all runs again.
        this.mWaitingDeleteCameraMessageList.clear();
        this.mWaitingDeleteCameraMessageList.addAll(this.mCameraMessageList);
        for (CameraMessageBean cameraMessageBean : this.mCameraMessageList) {
            cameraMessageBean.setDelete(true);
        }
    }

    @Override
    public void clearDeleteMessageList() {
        this.mWaitingDeleteCameraMessageList.clear();
        for (CameraMessageBean cameraMessageBean : this.mCameraMessageList) {
            cameraMessageBean.setDelete(false);
        }
    }

    @Override
    public void deleteChooseMessages() {
        ArrayList<String> arrayList = new ArrayList<>();
        // The ids follow the order in which the items were selected.
        for (int i = 0; i < this.mWaitingDeleteCameraMessageList.size(); i++) {
            arrayList.add(this.mWaitingDeleteCameraMessageList.get(i).getId());
        }
        if (this.cameraMessage == null) {
            // No request is sent; the failure reply still lets the screen hide its loading.
            this.mHandler.sendMessage(MessageUtil.getMessage(2085, 1));
            return;
        }
        this.cameraMessage.deleteMotionMessageList(arrayList, new IThingResultCallback<Boolean>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                CameraMessageCenterModel.this.mHandler.sendMessage(MessageUtil.getMessage(2085, 1));
            }

            @Override
            public void onSuccess(Boolean result) {
                // removeAll compares beans with equals, so only selected beans still in the loaded
                // list are dropped. On error, both lists and the delete flags stay unchanged.
                CameraMessageCenterModel.this.mCameraMessageList.removeAll(CameraMessageCenterModel.this.mWaitingDeleteCameraMessageList);
                CameraMessageCenterModel.this.mWaitingDeleteCameraMessageList.clear();
                CameraMessageCenterModel.this.mHandler.sendMessage(MessageUtil.getMessage(2085, 0));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IThingCameraMessage iThingCameraMessage = this.cameraMessage;
        if (iThingCameraMessage != null) {
            // Released after the base class tears down. It may be null if the SDK gave no message
            // object.
            iThingCameraMessage.destroy();
        }
    }

    @Override
    public void queryAITags(String devId, final boolean update) {
        List<AITagBean> list = this.aiTagBeanList;
        // The list field is final and never null, so in practice this only tests whether the cache
        // is empty.
        if (list == null || list.size() <= 0) {
            IThingCameraMessage iThingCameraMessage = this.cameraMessage;
            if (iThingCameraMessage != null) {
                iThingCameraMessage.getMessageAITags(devId, new IThingResultCallback<List<AITagBean>>() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        CameraMessageCenterModel.this.mHandler.sendMessage(MessageUtil.getMessage(8111, Boolean.valueOf(update)));
                    }

                    @Override
                    public void onSuccess(List<AITagBean> result) {
                        // A null success result sends no message. Neither does an empty cache when
                        // there is no message object.
                        if (result != null) {
                            CameraMessageCenterModel.this.aiTagBeanList.clear();
                            CameraMessageCenterModel.this.aiTagBeanList.addAll(result);
                            CameraMessageCenterModel.this.mHandler.sendMessage(MessageUtil.getMessage(8110, Boolean.valueOf(update)));
                        }
                    }
                });
                return;
            }
            return;
        }
        // On a cache hit, sends the same code and update flag as a fresh load, without a request.
        this.mHandler.sendMessage(MessageUtil.getMessage(8110, Boolean.valueOf(update)));
    }

    @Override
    public void queryCameraMessageClassify(String devId) {
        IThingCameraMessage iThingCameraMessage = this.cameraMessage;
        if (iThingCameraMessage != null) {
            iThingCameraMessage.queryAlarmDetectionClassify(devId, new IThingResultCallback<List<CameraMessageClassifyBean>>() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    CameraMessageCenterModel.this.mHandler.sendEmptyMessage(8101);
                }

                @Override
                public void onSuccess(List<CameraMessageClassifyBean> result) {
                    if (result != null && result.size() > 0) {
                        // The first category is marked selected before it is stored, so the list
                        // starts with a default choice.
                        result.get(0).setSelected(true);
                    }
                    if (result != null) {
                        CameraMessageCenterModel.this.cameraMessageClassifyList.clear();
                        CameraMessageCenterModel.this.cameraMessageClassifyList.addAll(result);
                        CameraMessageCenterModel.this.mHandler.sendEmptyMessage(8100);
                    }
                }
            });
        }
    }

    @Override
    public boolean queryCameraMessageList(int beginTime, int endTime, String[] tagArray) {
        return queryCameraMessageList(beginTime, endTime, tagArray, null);
    }

    @Override
    public void queryDatesByMonth(final int year, final int month) {
        String queryMonth = String.valueOf(year);
        // Months under 10 go through a helper together with a "0" piece. Months from 10 up are
        // appended as their digits, so month 11 gives the year digits followed by "11".
        if (month < 10) {
            queryMonth = e_2.o(queryMonth, "0", month);
        } else {
            StringBuilder newBuilderFromString = LogUtils.newBuilderFromString(queryMonth);
            newBuilderFromString.append(String.valueOf(month));
            queryMonth = newBuilderFromString.toString();
        }
        // A cached month is answered with 8000 at once. Only a miss queries the SDK, passing the
        // device's time zone id.
        if (this.mBackDataMonthCache.containsKey(queryMonth)) {
            this.mHandler.sendEmptyMessage(8000);
        } else {
            if (this.cameraMessage == null) {
                // With no message object, a cache miss sends nothing.
                return;
            }
            // queryMonth is reassigned above, so it is copied to a final local that the callback
            // can capture and store under.
            final String cacheKey = queryMonth;
            this.cameraMessage.queryMotionDaysByMonth(this.mDeviceBean.getDevId(), year, month, CameraTimeUtil.getTimeZone(this.mDeviceBean.getDevId()).getID(), new IThingResultCallback<List<String>>() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    CameraMessageCenterModel.this.mHandler.sendEmptyMessage(8001);
                }

                @Override
                public void onSuccess(List<String> result) {
                    CameraMessageCenterModel.this.mBackDataMonthCache.put(cacheKey, result);
                    CameraMessageCenterModel.this.mHandler.sendEmptyMessage(8000);
                }
            });
        }
    }

    @Override
    public void queryOtherDayMessageList(int beginTime, int endTime, String[] tagArray) {
        queryOtherDayMessageList(beginTime, endTime, tagArray, null);
    }

    @Override
    public void showMessageDetails(CameraMessageBean cameraMessageBean) {
        // Inspection messages log a stat event and open a report page. All other messages open the
        // camera message route at the message time, cast to int.
        if ("ipc_inspection".equals(cameraMessageBean.getMsgCode())) {
            if (this.cameraMessage != null) {
                // Stays empty when the message has no extend params.
                String reportId = "";
                if (cameraMessageBean.getExtendParams() != null) {
                    reportId = String.valueOf(cameraMessageBean.getExtendParams().get("inspectionReportId"));
                }
                String gid = "";
                IRelationService service = (AbsRelationService) MicroServiceManager.getInstance().findServiceByInterface(AbsRelationService.class.getName());
                if (service != null) {
                    // Stays empty when no relation service is registered.
                    gid = String.valueOf(service.getCurrentGid());
                }
                AbsCameraEventReportService eventReportService = (AbsCameraEventReportService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraEventReportService.class.getName());
                if (eventReportService != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("biz", "ipcMessageCenter");
                    map.put("type", "inspection");
                    eventReportService.sendVASStatEvent(map);
                }
                UrlRouterUtils.gotoVASInspetionReport(this.mContext, getDevId(), gid, reportId, cameraMessageBean.getTime());
                return;
            }
            // Without a message object, an inspection message does nothing.
            return;
        }
        UrlRouterUtils.gotoCameraMessageRouter(this.mContext, getDevId(), (int) cameraMessageBean.getTime(), true);
    }

    @Override
    public void switchDeleteMessageToList(CameraMessageBean cameraMessageBean) {
        // contains and remove both compare beans with equals.
        if (this.mWaitingDeleteCameraMessageList.contains(cameraMessageBean)) {
            cameraMessageBean.setDelete(false);
            this.mWaitingDeleteCameraMessageList.remove(cameraMessageBean);
        } else {
            cameraMessageBean.setDelete(true);
            this.mWaitingDeleteCameraMessageList.add(cameraMessageBean);
        }
        // Sent on every toggle so the screen can refresh the selection state.
        this.mHandler.sendEmptyMessage(2083);
    }

    @Override
    @SuppressLint({})
    public boolean queryCameraMessageList(int beginTime, int endTime, String[] dateArray, String[] tagArray) {
        IThingCameraMessage iThingCameraMessage = this.cameraMessage;
        if (iThingCameraMessage != null) {
            // Requests up to 30 messages starting at offset. Results are appended, so repeated
            // calls load later pages of the same range.
            iThingCameraMessage.getAlarmDetectionMessageList(getDevId(), beginTime, endTime, dateArray, tagArray, this.offset, 30, new IThingResultCallback<List<CameraMessageBean>>() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    CameraMessageCenterModel.this.mHandler.sendMessage(MessageUtil.getMessage(2081, 1));
                }

                @Override
                public void onSuccess(List<CameraMessageBean> result) {
                    if (result != null) {
                        CameraMessageCenterModel.this.mCameraMessageList.addAll(result);
                        CameraMessageCenterModel.this.offset += result.size();
                    }
                    // Success is reported even for a null result, in which case neither the list
                    // nor the offset changes.
                    CameraMessageCenterModel.this.mHandler.sendMessage(MessageUtil.getMessage(2081, 0));
                }
            });
            // True means a request was sent. False means there is no message object, and no
            // handler message will follow.
            return true;
        }
        return false;
    }

    @Override
    public void queryOtherDayMessageList(int beginTime, int endTime, String[] dateArray, String[] tagArray) {
        // Clearing the list and resetting the offset before the query makes the new range start
        // from its first page instead of appending to the old one.
        this.mCameraMessageList.clear();
        this.offset = 0;
        queryCameraMessageList(beginTime, endTime, dateArray, tagArray);
    }

    @Override
    public boolean disableClickSeeMore() {
        return this.mMQTTCamera.querySupportByDPCode("ipc_shield_view_path");
    }

    @Override
    public Map<String, List<String>> getCacheDateMap() {
        // The getters return the model's own live collections, not copies, so changes made by a
        // caller change the model's state.
        return this.mBackDataMonthCache;
    }

    @Override
    public List<CameraMessageClassifyBean> getCameraMessageClassify() {
        return this.cameraMessageClassifyList;
    }

    @Override
    public List<CameraMessageBean> getCameraMessageList() {
        return this.mCameraMessageList;
    }

    @Override
    public List<AITagBean> getMessageAiTags() {
        return this.aiTagBeanList;
    }

    @Override
    public SelectModeEnum getSelectMode() {
        return this.selectMode;
    }

    @Override
    public boolean getSupportOSDByDevice() {
        IThingMqttCameraDeviceManager iThingMqttCameraDeviceManager = this.mMQTTCamera;
        // A missing device manager counts as no OSD support.
        return iThingMqttCameraDeviceManager != null && iThingMqttCameraDeviceManager.querySupportByDPCode("ipc_float_osd");
    }

    @Override
    public int getWaitingDeleteMessageCount() {
        return this.mWaitingDeleteCameraMessageList.size();
    }

    @Override
    public void setSelectMode(SelectModeEnum selectMode) {
        this.selectMode = selectMode;
    }
}
