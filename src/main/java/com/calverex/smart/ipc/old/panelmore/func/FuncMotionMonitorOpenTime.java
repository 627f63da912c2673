/*
 * Builds the motion-detection schedule block of the settings panel and turns taps on it into
 * device writes or editor requests. getDisplayableItemClassType reads the all-day flag and the
 * stored time piece from the camera, caches both in fields, and emits up to two check-click rows
 * plus a title. onOperate routes CHECK to onCheck and CLICK to onClick, and both read the cached
 * fields. The list must therefore be built before any operate call, or the cached values are the
 * initial false and "".
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.old.panelmore.utils.DelegateUtil;
import com.calverex.stencil.utils.MessageUtil;

import app.text.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动检测-布防时间
 *
 * @description FuncMotionMonitorOpenTime
 */
public class FuncMotionMonitorOpenTime extends DpFunc {
    /**
     * 默认全段
     */
    private boolean mIsCurrentAllTimeChecked = false;
    /**
     * 当前的一段时间
     */
    private String mCurTimePiece = "";
    /**
     * Message code sent to the caller's Handler whenever the time-piece editor is to be opened,
     * both from onCheck and from onClick.
     */
    private int mMsgWhat2TimeActivity;

    public FuncMotionMonitorOpenTime(IThingMqttCameraDeviceManager thingCameraDevice, int msgWhat2TimeActivity) {
        super(thingCameraDevice);
        this.mMsgWhat2TimeActivity = msgWhat2TimeActivity;
    }

    /**
     * Expects a raw piece of the form start|end, e.g. "08:00|20:00" splits into two parts, each
     * passed through CameraTimeUtil.timeTranslateAMPM and joined with "-"; any other part count,
     * such as a string with no separator giving one part, yields an empty subtitle.
     */
    private String generateShowTime(String rawTime, Context context) {
        String[] split = rawTime.split("\\|");
        if (split != null && split.length == 2) {
            return LogUtils.concatThree(CameraTimeUtil.timeTranslateAMPM(split[0], context), "-", CameraTimeUtil.timeTranslateAMPM(split[1], context));
        } else {
            return "";
        }
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera.isSupportMotionMonitorAllTimeOpen();
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorOpenTime";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_mode_select);
    }

    @Override
    public Object getCurrentValue() {
        return "";
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> typeList = new ArrayList<>();
        if (mIThingSmartCamera.isSupportMotionMonitorAllTimeOpen()) {
            // Cached here so onClick later toggles from the state that was on screen; it is
            // refreshed only when the list is rebuilt.
            mIsCurrentAllTimeChecked = mIThingSmartCamera.isMotionMonitorAllTimeOpen();
            typeList.add(DelegateUtil.generateCheckClickItem(getId() + CameraNotifyModel.SUB_ACTION.ALL_TIME.name(),
                    context.getString(R.string.ipc_motion_mode_allday), "",
                    NormaItem.LOCATE.START,
                    mIsCurrentAllTimeChecked ? CheckClickItem.CHECK_STATUS.OFF : CheckClickItem.CHECK_STATUS.ON, true, false));
        }
        if (mIThingSmartCamera.isSupportMotionMonitorTimePiece()) {
            // Cached for onCheck and onClick, which decide between opening the editor and writing
            // the device based on this value.
            mCurTimePiece = mIThingSmartCamera.getMotionMonitorTimePieceValue();
            typeList.add(DelegateUtil.generateCheckClickItem(getId() + CameraNotifyModel.SUB_ACTION.TIME_PIECE.name(),
                    context.getString(R.string.ipc_motion_mode_schedule), generateShowTime(mCurTimePiece, context),
                    NormaItem.LOCATE.MIDDLE,
                    mIsCurrentAllTimeChecked ? CheckClickItem.CHECK_STATUS.ON : CheckClickItem.CHECK_STATUS.OFF, true));
        }
        // Inserts the title at index 1, after the first row: with both options supported the order
        // is all-day, title, schedule, and with one option the title follows that single row; an
        // empty list gets no title.
        if (typeList.size() != 0) {
            typeList.add(1, DelegateUtil.generateTitleItem("", getDescribe(context)));
        }
        return typeList;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, Handler handler) {
        switch (operateType) {
            case CHECK:
                onCheck(id, isChecked, handler);
                break;
            case CLICK:
                onClick(id, handler);
                break;
            default:
                break;
        }
    }

    /**
     * 全段和自定义时间段的Check点击操作处理
     */
    private void onCheck(String checkItemId, boolean isChecked, Handler handler) {
        // Row ids are the func id plus a SUB_ACTION name, so contains() on that name tells the two
        // rows apart.
        if (checkItemId.contains(CameraNotifyModel.SUB_ACTION.ALL_TIME.name())) {
            mIThingSmartCamera.setMotionMonitorAllTime(!isChecked);
        } else {
            // With no stored piece, checking the schedule row opens the time editor instead of
            // writing to the device.
            if (TextUtils.isEmpty(mCurTimePiece) && isChecked) {
                handler.sendEmptyMessage(mMsgWhat2TimeActivity);
            } else {
                mIThingSmartCamera.setMotionMonitorAllTime(isChecked);
            }
        }
    }

    private void onClick(String clickItemId, Handler handler) {
        if (clickItemId.contains(CameraNotifyModel.SUB_ACTION.ALL_TIME.name())) {
            mIThingSmartCamera.setMotionMonitorAllTime(!mIsCurrentAllTimeChecked);
        } else {
            // Sends the cached piece with the message so the editor receives the current range.
            handler.sendMessage(MessageUtil.getMessage(mMsgWhat2TimeActivity, mCurTimePiece));
        }
    }
}
