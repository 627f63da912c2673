/*
 * Motion-detection schedule editor. It keeps a start and an end time in fields that begin at -1
 * (unset), shows them as two tappable rows, and writes them to the camera as "HH:mm|HH:mm". A tap
 * posts that row's message code with the row id. The caller picks a time, feeds it back through
 * updateTime or a setter, then calls executeDps, which validates before writing. Support is gated
 * on the camera's FPS capability, and the current value is the FPS value.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.old.panelmore.utils.DelegateUtil;
import com.calverex.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseMotionMonitorTimePiece extends DpFunc {
    private static final String TAG = "FuncBaseMotionMonitorTimePiece";
    private static final int JUDGEMENT_OF_NUM = 10; //小于此值时补零
    /**
     * -1 means not yet set; executeDps refuses to write while any of these four is -1.
     */
    private int mStartTimeHour = -1;
    private int mStartTimeMinute = -1;
    private int mEndTimeHour = -1;
    private int mEndTimeMinute = -1;

    private int mMsgStartClick = -1;
    private int mMsgEndClick = -1;
    private static final String ID_START_ITEM = "id_start_item";
    private static final String ID_END_ITEM = "id_end_item";

    /**
     * Return codes of executeDps; 0 means the schedule was sent.
     */
    public static final int ERROR_SEGMENT_FAULT = -1; //时间段输入有错误
    public static final int ERROR_TIME_ILLEGAL = -2; //起始时间不早于结束时间

    public int executeDps() {
        if (mStartTimeHour == -1 || mStartTimeMinute == -1 || mEndTimeHour == -1 || mEndTimeMinute == -1) {
            return ERROR_SEGMENT_FAULT;
        } else if (mEndTimeHour < mStartTimeHour || (mEndTimeHour == mStartTimeHour && mEndTimeMinute <= mStartTimeMinute)) {
            return ERROR_TIME_ILLEGAL;
        }

        // Reached only after both checks pass. The piece string joins the two zero-padded times,
        // e.g. 8:05 and 17:30 give "08:05|17:30".
        mIThingSmartCamera.setMotionMonitorAllTime(true);
        mIThingSmartCamera.setMotionMonitorTimePiece(getDpsStartTime() + "|" + getDpsEndTime());
        return 0;
    }

    /**
     * Pads values below 10 with one leading zero: 7 gives "07" and 12 gives "12". getDpsTime
     * returns "" before this is ever called with -1.
     */
    private String getTimeString(int time) {
        StringBuilder sb = new StringBuilder();
        if (time < JUDGEMENT_OF_NUM) {
            sb.append(0);
        }
        sb.append(time);

        return sb.toString();
    }

    public FuncBaseMotionMonitorTimePiece(IThingMqttCameraDeviceManager devmgr,
                                          int msgStartClick, int msgEndClick) {
        super(devmgr);
        mMsgStartClick = msgStartClick;
        mMsgEndClick = msgEndClick;
    }

    @Override
    public String getId() {
        return String.valueOf(getNameResId());
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera.isSupportFPSSet();
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public Object getCurrentValue() {
        return mIThingSmartCamera.getFPSValue();
    }

    /**
     * Builds four rows in order: a title, the start row, a second title, then the end row. The two
     * clickable rows carry the fixed ids that onOperate and updateTime switch on. Their subtitles
     * are formatted by CameraTimeUtil using the app context.
     */
    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<IDisplayableItem>();
        list.add(DelegateUtil.generateTitleItem("", context.getString(R.string.ipc_motion_mode_schedule_ontext)));
        list.add(DelegateUtil.generateCheckClickItem(ID_START_ITEM,
                context.getString(R.string.ipc_motion_mode_schedule_on), getShowStartTime()
                , NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, true));
        list.add(DelegateUtil.generateTitleItem("", context.getString(R.string.ipc_motion_mode_schedule_offtext)));
        list.add(DelegateUtil.generateCheckClickItem(ID_END_ITEM,
                context.getString(R.string.ipc_motion_mode_schedule_off), getEndTime()
                , NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean isChecked, Handler handler) {
        Message msg;
        if (ID_END_ITEM.equals(id)) {
            msg = MessageUtil.getMessage(mMsgEndClick, id);
            handler.sendMessage(msg);
        } else if (ID_START_ITEM.equals(id)) {
            msg = MessageUtil.getMessage(mMsgStartClick, id);
            handler.sendMessage(msg);
        }
    }

    private String getShowTime(int hour, int minute) {
        return CameraTimeUtil.timeTranslateAMPM(hour,minute, AppUtils.getContext());
    }

    /**
     * Returns an empty string if either part is unset, so the start or end data-point text is ""
     * until a time is chosen.
     */
    private String getDpsTime(int time1, int time2) {
        if (time1 == -1 || time2 == -1) {
            return "";
        }
        return getTimeString(time1) + ":" + getTimeString(time2);
    }

    public String getDpsStartTime() {
        return getDpsTime(mStartTimeHour, mStartTimeMinute);
    }

    public String getShowStartTime() {
        return getShowTime(mStartTimeHour, mStartTimeMinute);
    }

    /**
     * The string must contain ':'. A failed parse leaves both fields as they were.
     */
    public void setStartTime(String time) {
        String[] tmp = time.split(":");

        try {
            // The hour is parsed into a local before assignment, which keeps the start hour
            // unchanged when the minute part fails.
            int hour = Integer.parseInt(tmp[0]);
            mStartTimeMinute = Integer.parseInt(tmp[1]);
            mStartTimeHour = hour;
        } catch (NumberFormatException e) {
            L.e(TAG, "parseInt error: " + time);
        }
    }

    /**
     * Unlike the string start setter, this stores the hour before parsing the minute, so a bad
     * minute leaves the new hour with the old minute. The minute is read from the first two
     * characters after ':' and then trimmed, so "18:30 PM" gives 18 and 30. "18:5" and an input
     * with no ':' throw IndexOutOfBoundsException, which is logged and leaves the minute
     * unchanged.
     */
    public void setEndTime(String time) {
        String[] tmp = time.split(":");

        try {
            mEndTimeHour = Integer.parseInt(tmp[0]);
            mEndTimeMinute = Integer.parseInt(tmp[1].substring(0, 2).trim());
        } catch (NumberFormatException e) {
            L.e(TAG, "parseInt error: " + time);
        } catch (IndexOutOfBoundsException i) {
            L.e(TAG, "substring error: " + time);
        }
    }

    public void setStartTime(int hour, int minute) {
        mStartTimeHour = hour;
        mStartTimeMinute = minute;
    }

    public void setEndTime(int hour, int miunte) {
        mEndTimeHour = hour;
        mEndTimeMinute = miunte;
    }

    public String getDpsEndTime() {
        return getDpsTime(mEndTimeHour, mEndTimeMinute);
    }

    public String getEndTime() {
        return getShowTime(mEndTimeHour, mEndTimeMinute);
    }

    /**
     * Routes a picked time to the start or end fields by row id with no range check; unknown ids
     * are ignored.
     */
    public void updateTime(String id, int hour, int minute) {
        if (ID_START_ITEM.equals(id)) {
            setStartTime(hour, minute);
        } else if (ID_END_ITEM.equals(id)) {
            setEndTime(hour, minute);
        }
    }

    @Override
    public String getDescribe(Context context) {
        return "";
    }
}
