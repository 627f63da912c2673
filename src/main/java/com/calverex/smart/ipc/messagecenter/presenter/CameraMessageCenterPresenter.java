/*
 * Presenter for a camera's message center screen. It forwards view actions to a
 * CameraMessageCenterModel and routes the model's coded messages on the shared handler back to the
 * view. Every list query covers one day: a millisecond timestamp in selectedDate becomes start and
 * end seconds in the device's time zone, and the chosen category code and AI tags are attached.
 * Calendar months are served from the model's date cache and fetched only when the month is absent
 * or empty. The constructor starts the category and AI tag queries, and handleMessage reads their
 * results from the model when codes 8100 and 8110 arrive.
 */
package com.calverex.smart.ipc.messagecenter.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.video.bean.MediaType;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.timerrulerview.CalendarUtils;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.calverex.smart.ipc.messagecenter.model.CameraMessageCenterModel;
import com.calverex.smart.ipc.messagecenter.model.ICameraMessageCenterModel;
import com.calverex.smart.ipc.messagecenter.utils.IPCDeviceDpUtil;
import com.calverex.smart.ipc.messagecenter.view.ICameraMessageCenterView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class CameraMessageCenterPresenter extends BasePresenter implements ICameraMessageCenterPresenter {
    private final static String TAG = "CameraMoreMotionPresenter";

    /*当前时间戳 毫秒*/
    private long selectedDate;

    private ICameraMessageCenterModel mModel;

    private ICameraMessageCenterView mView;

    private Context mContext;

    /**
     * Read once in the constructor; getDeviceCustomResolution returns this same array reference
     * each time.
     */
    private final int[] deviceCustomResolution;

    /*当前选择的分类*/
    private CameraMessageClassifyBean selectClassify;

    private String devId;

    /**
     * Null until setSelectAiTags is called, and passed to the model as is with every day or page
     * query.
     */
    private String[] selectedAiTags;

    /**
     * Blocks overlapping page loads in queryMoreMessageDataList. It is set from the model's return
     * value and cleared on every 2081 result, whether it succeeded or failed.
     */
    private boolean isLoadingMore;

    /**
     * Captured once and used for all day-boundary maths, except in queryMessageDataList(String),
     * which looks the zone up again.
     */
    private TimeZone timeZone;

    public CameraMessageCenterPresenter(Context context, String devId, ICameraMessageCenterView view) {
        super(context);
        mContext = context;
        // The model is given this presenter's mHandler; the codes handled in handleMessage are how
        // its results come back here.
        mModel = new CameraMessageCenterModel(context, devId, mHandler);
        mView = view;
        this.devId = devId;
        //初始化为非编辑状态
        mModel.setSelectMode(ICameraMessageCenterModel.SelectModeEnum.UN_EDIT);
        // Nothing is returned from these calls; the class pulls classify and tag data back out of
        // the model in handleMessage.
        mModel.queryCameraMessageClassify(devId);
        //去预加载AI tags数据
        mModel.queryAITags(devId, false);
        timeZone = CameraTimeUtil.getTimeZone(devId);
        deviceCustomResolution = IPCDeviceDpUtil.INSTANCE.getDeviceCustomResolution(devId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Most branches read fresh data from the model rather than from msg.obj; only 8110 reads
        // obj, as a Boolean flag. Every message, handled or not, is then passed to the base class.
        switch (msg.what) {
            case 8001:
                CameraToastUtil.showToast(mContext, R.string.fail);
                break;
            case 8000:
                mView.updateCalendarData(mModel.getCacheDateMap());
                break;
            case 2081:
                handleGetMotion(msg);
                break;
            case 8100:
                handleClassify();
                break;
            case 2085:
                // An arg1 of 0 gives the view true; any other value gives false.
                mView.deleteCallback(msg.arg1 == 0 ? true : false);
                break;
            case 8110:
                handleAiTags(msg.obj);
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleAiTags(Object obj) {
        boolean valueWithDefaultTags = false;
        // A null or non-Boolean obj leaves the flag false instead of failing on the cast.
        if (obj instanceof Boolean) {
            valueWithDefaultTags = (Boolean) obj;
        }
        mView.updateAITags(mModel.getMessageAiTags(), valueWithDefaultTags);
    }

    private void handleClassify() {
        List<CameraMessageClassifyBean> list = mModel.getCameraMessageClassify();
        mView.updateClassifyData(list);
    }

    private void handleGetMotion(Message msg) {
        // Loading is hidden and the guard is released on both outcomes, so a failed page does not
        // block later load-more calls.
        mView.hideLoading();
        isLoadingMore = false;
        if (msg.arg1 == 0) {
            List<CameraMessageBean> messageBeanList = mModel.getCameraMessageList();
            mView.updateMessageList(messageBeanList);
        } else {
            CameraToastUtil.showToast(mContext, R.string.fail);
        }
    }

    @Override
    public void queryCalendarData(int year, int month) {
        //先从缓存中读取日历数据
        Map<String, List<String>> map = getCacheDateMap();
        boolean needQueryData = false;
        String key = String.valueOf(year);
        // Pads the month to two digits: month 3 appends "03" and month 11 appends "11". The key is
        // always the year followed by two month digits, the format looked up in the cache map.
        if (month < 10) {
            key += "0" + month;
        } else {
            key += String.valueOf(month);
        }
        // A request goes out only when the cache is empty or this month's list is missing or
        // empty. A month with cached days is answered from the map and not refreshed.
        if (map == null || map.size() == 0) {
            //本地没有缓存,去拉数据
            needQueryData = true;
        } else {
            List<String> dateList = map.get(key);
            if (dateList == null || dateList.size() == 0) {
                needQueryData = true;
            } else {
                //本地有数据直接返回
                mView.updateCalendarData(map);
            }
        }
        if (needQueryData) {
            //发送接口获取数据
            mModel.queryDatesByMonth(year, month);
        }
    }

    @Override
    public boolean disableClickSeeMore() {
        return mModel.disableClickSeeMore();
    }

    @Override
    public void queryMessageDataList(String dateString, boolean showLoading) {
        // Parses at midnight in the device's zone, so selectedDate becomes that day's start in
        // milliseconds. On a parse failure the exception is only printed: selectedDate stays as it
        // was, and no loading or query happens.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            sdf.setTimeZone(CameraTimeUtil.getTimeZone(devId));
            Date date = sdf.parse(dateString);
            selectedDate = date.getTime();
            queryMessageListBySelectedDate(showLoading);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryMessageListBySelectedDate(boolean showLoading) {
        if (showLoading) {
            mView.showLoading();
        }
        queryMessageDataList(selectedDate);
    }


    @Override
    public void setSelectMode(ICameraMessageCenterModel.SelectModeEnum selectModeEnum) {
        mModel.setSelectMode(selectModeEnum);
        // SELECT_ALL marks every message for deletion. Any other mode, UN_EDIT included, empties
        // the pending-delete list.
        switch (selectModeEnum) {
            case SELECT_ALL:
                mModel.addAllDeleteMessageList();
                break;
            default:
                mModel.clearDeleteMessageList();
                break;
        }
    }

    @Override
    public int getWaitingDeleteMessageCount() {
        return mModel.getWaitingDeleteMessageCount();
    }

    @Override
    public List<CameraMessageBean> getCameraMessageList() {
        return mModel.getCameraMessageList();
    }

    @Override
    public void switchDeleteMessageToList(CameraMessageBean cameraMessageBean) {
        mModel.switchDeleteMessageToList(cameraMessageBean);
    }

    @Override
    public void queryMessageDataList() {
        // Any moment within a day is enough, because the day's start and end are derived from it.
        long current = CalendarUtils.getCurrentTimeMillSeconds(timeZone);
        selectedDate = current;
        queryMessageListBySelectedDate(true);
    }

    private void queryMessageDataList(long time) {
        long startTime = CalendarUtils.getTodayStart(time, timeZone);
        // If getTodayEnd is the next day's start, subtracting 1 ms keeps the end inside this day.
        // For a start of 0 ms, the end is 86,399,999 ms, which gives 0 and 86399 as the start and
        // end seconds.
        long endTime = CalendarUtils.getTodayEnd(time, timeZone) - 1;
        int starTimeInt = (int) (startTime / 1000);
        int endTimeInt = (int) (endTime / 1000);
        // A fresh day load goes through queryOtherDayMessageList, while paging uses
        // queryCameraMessageList. With no category chosen, the code is sent as null.
        mModel.queryOtherDayMessageList(starTimeInt, endTimeInt, selectClassify != null ? selectClassify.getMsgCode() : null, selectedAiTags);
    }

    @Override
    public void queryMoreMessageDataList() {
        // Returns early while a page is in flight, or while selectedDate is still 0 because no day
        // has been chosen yet.
        if (isLoadingMore) {
            L.d(TAG, "queryMoreMessageDataList isLoadingMore true");
            return;
        }
        if (selectedDate <= 0) {
            return;
        }
        long startTime = CalendarUtils.getTodayStart(selectedDate, timeZone);
        long endTime = CalendarUtils.getTodayEnd(selectedDate, timeZone) - 1;
        int starTimeInt = (int) (startTime / 1000);
        int endTimeInt = (int) (endTime / 1000);
        // The model's boolean result becomes the in-flight flag, which handleGetMotion clears when
        // the 2081 result arrives.
        isLoadingMore = mModel.queryCameraMessageList(starTimeInt, endTimeInt, selectClassify != null ? selectClassify.getMsgCode() : null, selectedAiTags);
    }

    @Override
    public void setSelectClassify(CameraMessageClassifyBean cameraMessageClassifyBean) {
        this.selectClassify = cameraMessageClassifyBean;
        // Reloads the current day at once with the loading indicator; an earlier category is
        // simply replaced.
        queryMessageListBySelectedDate(true);
    }

    @Override
    public void setSelectAiTags(String[] selectedAiTags) {
        // Only stored; unlike setSelectClassify, this starts no query, and the tags take effect on
        // the next query.
        this.selectedAiTags = selectedAiTags;
    }

    @Override
    public void deleteChooseMessages() {
        mModel.deleteChooseMessages();
    }

    @Override
    public ICameraMessageCenterModel.SelectModeEnum getSelectMode() {
        return mModel.getSelectMode();
    }

    @Override
    public Map<String, List<String>> getCacheDateMap() {
        return mModel.getCacheDateMap();
    }

    @Override
    public boolean checkCameraInit() {
        return mModel.isInitCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mModel) {
            mModel.onDestroy();
        }
    }

    private MediaType makeMediaType(CameraMessageBean data) {
        if (data.getAttachVideos() != null && data.getAttachVideos().length > 0) {
            return MediaType.VIDEO;
        }
        if (data.getAttachAudios() != null && data.getAttachAudios().length > 0) {
            return MediaType.VIDEO;
        }
        if (data.getAttachPics() != null && data.getAttachPics().length() > 0) {
            return MediaType.PIC;
        }
        return MediaType.NA;
    }

    @Override
    public int[] getDeviceCustomResolution() {
        return deviceCustomResolution;
    }

    @Override
    public void queryAITags(String devId) {
        mModel.queryAITags(devId, true);
    }

    @Override
    public boolean getSupportOSDByDevice() {
        if(mModel != null) {
            return mModel.getSupportOSDByDevice();
        }
        return false;
    }

    @Override
    public void showMessageDetails(CameraMessageBean data) {
        // Null data is dropped here and never reaches the model.
        if (null == data) {
            return;
        }
        mModel.showMessageDetails(data);
    }
}
