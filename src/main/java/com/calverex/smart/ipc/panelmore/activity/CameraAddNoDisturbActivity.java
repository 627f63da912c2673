/*
 * Lets the user create or edit one do-not-disturb period for a camera receiver: a start time, an
 * end time and a seven-character repeat mask. onCreate inflates the layout and then sets up the
 * toolbar, looks up the views, loads the data and attaches the listeners, in that order, because
 * initData writes into the picker and the label that initViews finds. The picker listener and the
 * repeat-day result keep mStartTime, mEndTime and mOption up to date. Saving hands these values to
 * ReceiverNoDisturbAddPresenter, and saveAlarmSuccess closes the screen.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.bean.CameraReceiverNotDisturbPeriodBean;
import com.calverex.smart.ipc.panelmore.presenter.ReceiverNoDisturbAddPresenter;
import com.calverex.smart.ipc.panelmore.view.IReceiverNoDisturbAddView;
import com.calverex.smart.uispecs.component.timepicker.OnTimePickerChangeListener;
import com.calverex.smart.uispecs.component.timepicker.SETimerPicker;
import com.calverex.smart.utils.CommonUtil;
import com.calverex.stencil.utils.ActivityUtils;

public class CameraAddNoDisturbActivity extends BaseCameraActivity implements IReceiverNoDisturbAddView {
    /**
     * Repeat mask with one character per day. initData overwrites this starting value in both of
     * its branches before anything is shown.
     */
    private String mOption = "1111111";
    private String mStartTime, mEndTime;

    /**
     * Request code for the repeat-day screen. onActivityResult accepts a result only when it has
     * this code, RESULT_OK and non-null data.
     */
    public final static int CHOOSE_DAY_OK = 1001;
    public final static String EXTRA_CHOOSE_DAY = "extra_choose_day";
    public final static String EXTRA_BEAN = "";

    // 有效时间段默认23:00-07:00
    private static final String EFFECTIVE_PERIOD_START = "23:00";
    private static final String EFFECTIVE_PERIOD_END = "07:00";

    private SETimerPicker seTimerPicker;
    private FrameLayout flAddPeriodRepeat;
    private TextView tvPeriodRepeat;
    private ReceiverNoDisturbAddPresenter mPresenter;
    /**
     * True only when the intent carried an existing period. It makes save edit rather than create,
     * and it is the only case in which the timer ids and alias are filled in.
     */
    private boolean isEditType = false;

    private String startTimerId;
    private String endTimerId;
    private String aliasName;

    @Override
    public String getPageName() {
        return getString(R.string.message_dnd_add);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(R.string.message_dnd_add);
        setDisplayHomeAsUpEnabled(null);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onBackClick);
        findViewById(R.id.tv_save).setOnClickListener(this::onSaveClick);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == CHOOSE_DAY_OK && data != null) {
            String option = data.getStringExtra(EXTRA_CHOOSE_DAY);
            setRepeatTime(option);
        }
    }

    @Override
    public void saveAlarmSuccess() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_receiver_disturb_add);
        initToolbar();
        initViews();
        initData();
        initListener();
    }

    private void initData() {
        mPresenter = new ReceiverNoDisturbAddPresenter(this, this, mDevId);
        // A missing periodBean extra means a new period. It defaults to 23:00 to 07:00 with mask
        // 0000000, which setRepeatTime labels as once.
        CameraReceiverNotDisturbPeriodBean periodBean = (CameraReceiverNotDisturbPeriodBean) getIntent().getSerializableExtra("periodBean");
        if (periodBean == null) {
            isEditType = false;
            mStartTime = EFFECTIVE_PERIOD_START;
            mEndTime = EFFECTIVE_PERIOD_END;
            mOption = "0000000";
        }else {
            isEditType = true;
            mStartTime = periodBean.getStartTime();
            mEndTime = periodBean.getEndTime();
            mOption = periodBean.getLoops();
            startTimerId = periodBean.getStartId();
            endTimerId = periodBean.getEndId();
            aliasName = periodBean.getAliasName();
        }
        // The first argument is the negation of the 24-hour check, so it is true when the device
        // uses a 12-hour clock.
        seTimerPicker.setStartEndTime(!CameraTimeUtil.is24hoursModel(), mStartTime, mEndTime);
        setRepeatTime(mOption);
    }

    /**
     * Each picker change overwrites both times. Save therefore uses the last reported pair, or the
     * initial values if the picker was never moved.
     */
    public OnTimePickerChangeListener onTimePickerChangeListener = new OnTimePickerChangeListener() {
        @Override
        public void onChange(String startTime, String endTime) {
            mStartTime = startTime;
            mEndTime = endTime;
        }
    };

    private void initListener() {
        seTimerPicker.setOnTimePickerChangeListener(onTimePickerChangeListener);
        flAddPeriodRepeat.setOnClickListener(this::onAddPeriodClick);
    }

    private void initViews() {
        seTimerPicker = findViewById(R.id.se_time_picker);
        flAddPeriodRepeat = findViewById(R.id.fl_add_period_repeat);
        tvPeriodRepeat = findViewById(R.id.tv_add_period_repeat_setting);
    }

    @SensorsDataInstrumented
    private void onAddPeriodClick(View view) {
        Intent intent = new Intent(CameraAddNoDisturbActivity.this, ReceiverNoDisturbTimerOptionActivity.class);
        intent.putExtra("extra_camera_uuid", mDevId);
        // The current mask is sent under EXTRA_CHOOSE_DAY, the same key onActivityResult reads the
        // new mask from.
        intent.putExtra(EXTRA_CHOOSE_DAY, mOption);
        ActivityUtils.startActivityForResult(CameraAddNoDisturbActivity.this, intent, CHOOSE_DAY_OK, 0, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSaveClick(View view) {
        // Editing updates the period named by its start and end timer ids and passes its alias
        // along. A new period needs only the two times and the mask.
        if (isEditType) {
            mPresenter.editNoDisturbPeriod(startTimerId, endTimerId, mStartTime, mEndTime, mOption, aliasName);
        }else {
            mPresenter.saveNoDisturbAlarm(mStartTime, mEndTime, mOption);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Stores the mask and sets the label. Four fixed masks get named strings: 1111111 is every
     * day, 0111110 is weekdays, 1000001 is weekend and 0000000 is once. Any other mask, such as
     * 0100100, is spelled out by CommonUtil.getRepeatString.
     */
    @Override
    public void setRepeatTime(String repeatStr) {
        mOption = repeatStr;
        if (TextUtils.equals(mOption, "1111111")) {
            tvPeriodRepeat.setText(R.string.everyday);
        } else if (TextUtils.equals(mOption, "0111110")) {
            tvPeriodRepeat.setText(R.string.weekday);
        } else if (TextUtils.equals(mOption, "1000001")) {
            tvPeriodRepeat.setText(R.string.weekend);
        }else if (TextUtils.equals(mOption, "0000000")) {
            tvPeriodRepeat.setText(R.string.clock_timer_once);
        }else {
            tvPeriodRepeat.setText(CommonUtil.getRepeatString(CameraAddNoDisturbActivity.this,repeatStr));
        }
    }
}
