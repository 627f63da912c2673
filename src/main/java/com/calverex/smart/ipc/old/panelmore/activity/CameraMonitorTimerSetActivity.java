/*
 * Edits the start and end times of a motion monitoring schedule and sends them to the camera.
 * `FuncBaseMotionMonitorTimePiece` holds the two times and supplies the list rows. It is built
 * with the two message codes, and `onClick` gives it `mSafeHandler`, whose messages with those
 * codes reach `handleMessage`. `handleMessage` opens a bottom dialog of hour, minute and AM/PM
 * pickers preset to the current value, and confirming writes the picked time back into `mFunc` and
 * rebuilds the list. Save calls `executeDps`; the device's answer arrives as a `CameraNotifyModel`
 * event, which closes the screen on success.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.a.l;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.old.panelmore.func.FuncBaseMotionMonitorTimePiece;
import com.calverex.smart.ipc.old.panelmore.func.ICameraFunc;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.uispecs.component.NumberPicker;
import com.calverex.smart.utils.CommonUtil;
import com.calverex.smart.utils.WidgetUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraMonitorTimerSetActivity extends BaseListActivity implements Handler.Callback, CameraNotifyEvent {
    /**
     * `MODE_12` gives the hour picker the range 1–12 plus an AM/PM picker; `MODE_24` gives it 0–23
     * with no meridiem picker.
     */
    public enum TIME_MODE {
        MODE_12, MODE_24
    }

    private static final String EXTRA_PIECE = "EXTRA_PIECE";
    private Dialog mTimeChooseDialog;
    /**
     * Given to `mFunc` in its constructor and matched again in `handleMessage`, so both sides must
     * use the same values.
     */
    private static final int MSG_START_TIME_CLICK = 0x400;
    private static final int MSG_END_TIME_CLICK = 0x401;

    private static final int MAX_HOUR_24 = 23;
    private static final int MIN_HOUR_24 = 0;
    private static final int MIN_MINUTE = 0;
    private static final int MAX_MINUTE = 59;
    private static final int MAX_HOUR_12 = 12;
    private static final int MIN_HOUR_12 = 1;
    private static final int NORMAL_MINUTE = 0;
    private static final int NORMAL_HOUR = 8;
    private static final int HALF_DAY_HOUR = 12;

    private IThingMqttCameraDeviceManager iThingSmartCamera;


    private TIME_MODE mTimeMode = TIME_MODE.MODE_24;


    public FuncBaseMotionMonitorTimePiece mFunc;

    private NumberPicker mHourNumberPickerOpen;
    private NumberPicker mMinuteNumberPickerOpen;
    private NumberPicker mNumberPickerOpenMeridiem;
    /**
     * Row key of the time currently being edited; `updateTime` uses it to decide whether the start
     * or the end time changes.
     */
    private String mCurEditId = "";

    private SafeHandler mSafeHandler;

    /**
     * An intent piece must split into exactly this many parts, start and end, or it is ignored.
     */
    private static final int CORRECT_TIME_LENGTH = 2;


    /**
     * `piece` holds the start and end times separated by '|'; an empty piece adds no extra.
     */
    public static Intent getCameraMonitorTimerSetActivityIntent(String uuid, String piece, Context context) {
        Intent intent = l.a(context, CameraMonitorTimerSetActivity.class, "extra_camera_uuid", uuid);
        if (!TextUtils.isEmpty(piece)) {
            intent.putExtra(EXTRA_PIECE, piece);
        }
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `initData` must run first because it creates `mFunc`, which `initList` reads.
        initData();
        initView();
        initList();
        // Registers for `onEventMainThread`; paired with the unregister in `onDestroy`.
        ThingSdk.getEventBus().register(this);
        if (iThingSmartCamera != null) {
            iThingSmartCamera.registorThingDeviceListener();
        }
    }

    public static String getNowDateStr() {
        // Formats the current local time as 24-hour "HH:mm" (e.g. "14:05"), the shape
        // `setNumberPicker` splits on ':'.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = new Date();//取时间
        return sdf.format(date);
    }


    private void initData() {
        iThingSmartCamera = new MqttIPCCameraDeviceManager(mDevId, this);
        mFunc = new FuncBaseMotionMonitorTimePiece((MqttIPCCameraDeviceManager) iThingSmartCamera, MSG_START_TIME_CLICK, MSG_END_TIME_CLICK);
        String piece = getIntent().getStringExtra(EXTRA_PIECE);

        if (!TextUtils.isEmpty(piece)) {
            // `split` takes a regex, so '|' is escaped. "08:00|18:30" sets start 08:00 and end
            // 18:30; a single part such as "08:00" sets neither.
            String[] pieces = piece.split("\\|");
            if (pieces.length == CORRECT_TIME_LENGTH) {
                mFunc.setStartTime(pieces[0]);
                mFunc.setEndTime(pieces[1]);
            }
        }

        // Routes messages from `mFunc` to `handleMessage` on this activity.
        mSafeHandler = new SafeHandler(this, this);

    }

    private void initList() {
        // Rows reflect `mFunc`'s current times, so this is called again after each edit.
        updateSettingList(mFunc.getDisplayableItemClassType(this));
    }

    /**
     * Built lazily on the first `showTimeChoose`. Its closing `updateTimeMode` call sets the
     * picker ranges before `setNumberPicker` assigns values.
     */
    private void initDialog() {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.camera_layout_widget_time_choose, null);
        TextView tvCancel = linearLayout.findViewById(R.id.dialog_action_sheet_cancel);
        mTimeChooseDialog = WidgetUtils.createBottomDialog(this, linearLayout, R.style.Theme_BottomDialog);

        mHourNumberPickerOpen = (NumberPicker) linearLayout.findViewById(R.id.np_hour);
        mMinuteNumberPickerOpen = (NumberPicker) linearLayout.findViewById(R.id.np_minute);
        mNumberPickerOpenMeridiem = (NumberPicker) linearLayout.findViewById(R.id.np_meridiem);
        // 0 means AM and 1 means PM, the same encoding the formatter and `getHour` use.
        mNumberPickerOpenMeridiem.setMaxValue(1);
        mNumberPickerOpenMeridiem.setMinValue(0);
        mNumberPickerOpenMeridiem.setValue(0);
        mNumberPickerOpenMeridiem.disableInput();
        mNumberPickerOpenMeridiem.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                if (i == 0) {
                    return getString(R.string.timer_am);
                } else {
                    return getString(R.string.timer_pm);
                }
            }
        });
        // Tapping this view stores the picked time for `mCurEditId`, refreshes the rows and closes
        // the dialog.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mFunc.updateTime(mCurEditId, getHour(), getMinute());
                initList();
                mTimeChooseDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Follows the system 12/24-hour setting each time the dialog is built.
        updateTimeMode(CommonUtil.isTimeMode12Hour(this) ? TIME_MODE.MODE_12 : TIME_MODE.MODE_24);
    }

    /**
     * Loads an "HH:mm" string into the pickers. If the minute fails to parse, the minute picker
     * keeps its old value; if the hour fails, it becomes 0. In 12-hour mode, 0 shows as 12 AM, 12
     * as 12 PM, 15 as 3 PM and 9 as 9 AM.
     */
    private void setNumberPicker(String time) {
        String[] timeSplit = time.split(":");
        int hour;

        try {
            mMinuteNumberPickerOpen.setValue(Integer.parseInt(timeSplit[1]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            hour = Integer.parseInt(timeSplit[0]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            hour = 0;
        }

        if (mTimeMode == TIME_MODE.MODE_12) {
            mNumberPickerOpenMeridiem.setVisibility(View.VISIBLE);
            if (hour >= HALF_DAY_HOUR) {
                if (hour == HALF_DAY_HOUR) {
                    hour = MAX_HOUR_12;
                } else {
                    //12以上减去12
                    hour = hour - HALF_DAY_HOUR;
                }
                mNumberPickerOpenMeridiem.setValue(1);//设置下午
            } else {
                if (hour == 0) {
                    hour = MAX_HOUR_12;
                }
                mNumberPickerOpenMeridiem.setValue(0);//设置上午
            }
        } else {
            mNumberPickerOpenMeridiem.setVisibility(View.GONE);
        }

        mHourNumberPickerOpen.setValue(hour);
    }

    private void showTimeChoose(String time) {
        if (mTimeChooseDialog == null) {
            initDialog();
        }

        // With no stored time the dialog starts at the current time.
        if (TextUtils.isEmpty(time)) {
            setNumberPicker(getNowDateStr());
        } else {
            setNumberPicker(time);
        }

        mTimeChooseDialog.show();

    }

    /**
     * Inverse of the 12-hour mapping in `setNumberPicker`: 12 PM gives 12, 3 PM gives 15, 12 AM
     * gives 0 and 9 AM gives 9. The 24-hour picker value is returned unchanged.
     */
    public int getHour() {
        int hour = mHourNumberPickerOpen.getValue();
        if (mTimeMode == TIME_MODE.MODE_12) {
            if (mNumberPickerOpenMeridiem.getValue() == 1) {
                //下午
                if (hour == HALF_DAY_HOUR) {
                    hour = HALF_DAY_HOUR;
                } else {
                    hour = hour + 12;
                }
            } else {
                //上午,如果是12的话就改为0
                if (hour == HALF_DAY_HOUR) {
                    hour = 0;
                }
            }
        }

        return hour;
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START_TIME_CLICK:
                // `msg.obj` carries the row key, overriding the key set in `onClick`.
                mCurEditId = (String) msg.obj;
                showTimeChoose(mFunc.getDpsStartTime());
                break;
            case MSG_END_TIME_CLICK:
                mCurEditId = (String) msg.obj;
                showTimeChoose(mFunc.getDpsEndTime());
            default:
                break;
        }
        // Returning false tells the handler this callback did not fully consume the message.
        return false;
    }

    @Override
    public void onClick(String key) {
        mCurEditId = key;
        // Hands the click to `mFunc`; the time rows answer by messaging `mSafeHandler` back.
        mFunc.onOperate(key, ICameraFunc.OPERATE_TYPE.CLICK, false, mSafeHandler);
    }





    @Override
    public void onChecked(String key, boolean isChecked) {
    }

    @Override
    public void onSwitched(String key, boolean isChecked) {
    }

    private void initView() {
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // -2 means the times are out of order and -1 means a time is missing. Any other
                // result shows nothing here, and the outcome comes later through
                // `onEventMainThread`.
                int fixResult = mFunc.executeDps();
                if (fixResult == -2) {
                    CameraToastUtil.shortToast(CameraMonitorTimerSetActivity.this, R.string.ipc_motion_time_order_wrong);
                } else if (fixResult == -1) {
                    CameraToastUtil.shortToast(CameraMonitorTimerSetActivity.this, R.string.ipc_motion_time_no_data);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public void onDestroy() {
        ThingSdk.getEventBus().unregister(this);
        // The device listener is unregistered before the manager is destroyed, reversing the setup
        // done in `onCreate`.
        if (iThingSmartCamera != null) {
            iThingSmartCamera.unRegistorThingDeviceListener();
            iThingSmartCamera.onDestroy();
            iThingSmartCamera = null;
        }
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.camera_activity_time_setting;
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_motion_settings);
    }


    public int getMinute() {
        return mMinuteNumberPickerOpen.getValue();
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        // Ignores every event except the motion monitor time piece one. Status 1 shows success and
        // closes the screen; any other status shows failure and leaves the screen open for another
        // try.
        if (cameraNotifyModel.getAction() == CameraNotifyModel.ACTION.MOTION_MONITOR
                && cameraNotifyModel.getSubAction() == CameraNotifyModel.SUB_ACTION.TIME_PIECE) {
            if (cameraNotifyModel.getStatus() == 1) {
                CameraToastUtil.shortToast(this, R.string.success);
                finish();
            } else {
                CameraToastUtil.shortToast(this, R.string.fail);
            }
        }
    }

    /**
     * Also resets the pickers to 08:00, which `setNumberPicker` overwrites whenever the dialog is
     * shown.
     */
    public void updateTimeMode(TIME_MODE mode) {
        this.mTimeMode = mode;
        if (mTimeMode == TIME_MODE.MODE_24) {
            mHourNumberPickerOpen.setMaxValue(MAX_HOUR_24);
            mHourNumberPickerOpen.setMinValue(MIN_HOUR_24);
        } else {
            mHourNumberPickerOpen.setMaxValue(MAX_HOUR_12);
            mHourNumberPickerOpen.setMinValue(MIN_HOUR_12);
        }

        mHourNumberPickerOpen.setValue(NORMAL_HOUR);
        mHourNumberPickerOpen.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Pads to two digits, so 5 shows as "05".
                return String.format("%02d", value);
            }
        });

        mMinuteNumberPickerOpen.setMinValue(MIN_MINUTE);
        mMinuteNumberPickerOpen.setMaxValue(MAX_MINUTE);
        mMinuteNumberPickerOpen.setValue(NORMAL_MINUTE);
        mMinuteNumberPickerOpen.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        });
    }
}
