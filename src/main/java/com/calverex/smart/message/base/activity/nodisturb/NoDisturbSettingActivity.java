/*
 * Creates or edits a do-not-disturb period, made of a start time, an end time, a seven-character
 * repeat mask and the devices it covers. onCreate reads any existing period from the intent, fills
 * the views from it, and then builds a NoDisturbSettingPresenter with this activity as its view.
 * The presenter receives the save and edit requests and the requests to open the device and repeat
 * pickers. Picked values come back through the setRepeateTime and setSelectedDevice view methods.
 * Whether all devices are chosen is read from the "nodisturb_select_all" preference each time it
 * is needed.
 */
package com.calverex.smart.message.base.activity.nodisturb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.android.eventbus.ThingLiveBus;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.NodisturbSelectDevicesBean;
import com.calverex.smart.message.base.event.MessageEventForFlutter;
import com.calverex.smart.message.base.presenter.nodisturb.NoDisturbSettingPresenter;
import com.calverex.smart.message.base.view.INoDisturbSettingView;
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.calverex.smart.uispecs.component.loading.dialog.LoadingStyleDialog;
import com.calverex.smart.uispecs.component.timepicker.OnTimePickerChangeListener;
import com.calverex.smart.uispecs.component.timepicker.SETimerPicker;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.CommonUtil;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.Set;

public class NoDisturbSettingActivity extends BaseActivity implements View.OnClickListener, INoDisturbSettingView {
    private static final String TAG = "NoDisturbSettingActivity";
    public static final String EXTRA_DEVICE_ALARM_NODISTURB_FIRST = "EXTRA_DEVICE_ALARM_NODISTURB_FIRST";
    public static final String EXTRA_SAVE_NODISTURB_OK = "extra_save_nodisturb_ok";
    /**
     * Static, so every instance of this activity shares the value; each initData sets it again
     * from the intent.
     */
    private static Boolean isFirst = false;
    private static Boolean isEditType = false;
    private TextView tvTitle;
    private TextView tvCancleSave;
    private TextView tvSave;
    private ConstraintLayout flNoDisturbDevice;
    private FrameLayout flAddPriodRepeat;
    /**
     * One '0' or '1' per weekday, Sunday first, the same order NoDisturbTimerOptionActivity uses;
     * the default "1111111" means every day.
     */
    private String mOption = "1111111";
    /**
     * The default period runs from 23:00 to 07:00, across midnight. initData overwrites these
     * times when an existing period is passed in, and the time picker keeps them current.
     */
    private String mStartTime = "23:00";
    private String mEndTime = "07:00";
    private final static String EFFECTIVE_PERIOD_START = "23:00";
    private final static String EFFECTIVE_PERIOD_END = "07:00";
    /**
     * Runs the delayed launch of the list screen; onDestroy clears its callbacks and then drops
     * it.
     */
    private Handler mHandler = new Handler();
    private Context context;
    private NoDisturbSettingPresenter mPresenter;
    /**
     * A null or empty array means no device has been picked one by one. Saving is then allowed
     * only when the all-devices preference is set.
     */
    private String[] mSelectedDevice;
    private TextView tvPeriodRepeat;
    private TextView tvDeviceType;
    private SETimerPicker seTimerPicker;
    private LoadingStyleDialog loadingStyleDialog;
    /**
     * Stays 0 unless an existing period was passed in. Only the edit call sends it.
     */
    private long nodisturbAlarmId = 0;
    private boolean isAllDeviceSelected = true;
    private boolean isFromFlutter = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData must run before initViews because the picker and the labels read the loaded
        // times and mask. setRepeateTime needs tvPeriodRepeat from initViews, and the presenter is
        // built last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_nodisturb_setting);
        this.context = this;
        initData();
        initViews();
        setRepeateTime(mOption);
        initPresenter(context, this);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("from_flutter")) {
            isFromFlutter = intent.getBooleanExtra("from_flutter", false);
        }
        // Present only when an existing period is opened. Without it, the defaults above stay in
        // place.
        DeviceAlarmNotDisturbVO deviceAlarmNotDisturbVO = (DeviceAlarmNotDisturbVO) intent.getSerializableExtra("extra_device_alarm_nodisturb");
        if (deviceAlarmNotDisturbVO != null) {
            mOption = deviceAlarmNotDisturbVO.getLoops();
            mStartTime = deviceAlarmNotDisturbVO.getStartTime();
            mEndTime = deviceAlarmNotDisturbVO.getEndTime();
            // devIds holds a JSON array string; for example ["a","b"] becomes the array {"a",
            // "b"}.
            JSONArray jsonArray = JSON.parseArray(deviceAlarmNotDisturbVO.getDevIds());
            mSelectedDevice = jsonArray.toArray(new String[jsonArray.size()]);
            nodisturbAlarmId = deviceAlarmNotDisturbVO.getId();
        }
        // Chooses between editNodisturbAlarm and saveNodisturbAlarm when saving.
        isEditType = intent.getBooleanExtra("extra_device_alarm_nodisturb_edit", false);
        isFirst = intent.getBooleanExtra(NoDisturbSettingActivity.EXTRA_DEVICE_ALARM_NODISTURB_FIRST, false);
    }

    private void initViews() {
        tvDeviceType = (TextView) findViewById(R.id.tv_select_device_type);
        this.setDeviceType();

        tvCancleSave = (TextView) findViewById(R.id.tv_cancel);
        tvCancleSave.setText(R.string.cancel);
        tvCancleSave.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.message_dnd_add);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setText(R.string.save);
        tvSave.setOnClickListener(this);

        tvPeriodRepeat = (TextView) findViewById(R.id.tv_add_period_repeat_setting);
        flNoDisturbDevice = (ConstraintLayout) findViewById(R.id.fl_add_device);
        flNoDisturbDevice.setOnClickListener(this);
        flAddPriodRepeat = (FrameLayout) findViewById(R.id.fl_add_period_repeat);
        flAddPriodRepeat.setOnClickListener(this);

        // The time picker uses 12-hour mode only when the system setting is exactly "12". Any
        // other value, null included, gives 24-hour mode.
        String format = Settings.System.getString(getContentResolver(), Settings.System.TIME_12_24);
        boolean isFormat12 = "12".equals(format);
        seTimerPicker = (SETimerPicker) findViewById(R.id.se_time_picker);
        seTimerPicker.setStartEndTime(isFormat12, mStartTime, mEndTime);
        seTimerPicker.setOnTimePickerChangeListener(onTimePickerChangeListener);

        // showLoading returns without doing anything until this dialog exists.
        loadingStyleDialog = new LoadingStyleDialog(context, null);
    }

    private void setDeviceType() {
        // Defaults to true, so the label reads "all devices" until the preference says otherwise.
        isAllDeviceSelected = PreferencesUtil.getBoolean("nodisturb_select_all", true);
        if (isAllDeviceSelected) {
            tvDeviceType.setText(getString(R.string.thing_message_all_device));
        } else {
            tvDeviceType.setText(getString(R.string.thing_message_sub_device));
        }
    }

    private void showNoSelectDeviceDialog() {
        String message = context.getString(R.string.message_dnd_select_device);
        FamilyDialogUtils.showDefaultConfirmDialog((Activity) context, "", message, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result from a launched screen goes to the presenter, which launched the device and
        // repeat pickers.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Closes with a slide-down animation. In the first-time flow opened from Flutter, it also
        // posts MessageEventForFlutter(false, 0) on "channel_flutter_dnd".
        finish();
        overridePendingTransition(R.anim.slide_none_medium_time, R.anim.slide_top_to_bottom);
        if (isFirst && isFromFlutter) {
            ThingLiveBus.with("channel_flutter_dnd").send(new MessageEventForFlutter(false, 0));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            // First-time cancel finishes this screen at once and opens NoDisturbListActivity 300
            // ms later. CLEAR_TOP is set and the Flutter flag is passed on. Unlike onBackPressed,
            // this path posts no Flutter event.
            if (isFirst) {
                Intent intent = new Intent(this, NoDisturbListActivity.class);
                intent.putExtra("from_flutter", isFromFlutter);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(intent);
                    }
                }, 300);
                finish();
                overridePendingTransition(R.anim.slide_none_medium_time, R.anim.slide_top_to_bottom);
            } else {
                onBackPressed();
            }
        } else if (id == R.id.tv_save) {
            // Read again here because the device picker may have changed the preference since the
            // label was set.
            isAllDeviceSelected = PreferencesUtil.getBoolean("nodisturb_select_all", true);
            NodisturbSelectDevicesBean bean = new NodisturbSelectDevicesBean();
            bean.setAllDevIds(isAllDeviceSelected);
            // With no device ids picked, the JSON carries only the all-devices flag, and saving
            // goes ahead only if that flag is true. Otherwise a dialog asks the user to pick a
            // device.
            if (mSelectedDevice == null || mSelectedDevice.length == 0) {
                if (isAllDeviceSelected) {
                    String selectedDeviceJson = JSON.toJSONString(bean);
                    if (isEditType) {
                        mPresenter.editNodisturbAlarm(nodisturbAlarmId, mStartTime, mEndTime, selectedDeviceJson, mOption);
                    } else {
                        mPresenter.saveNodisturbAlarm(mStartTime, mEndTime, selectedDeviceJson, mOption);
                    }
                } else {
                    showNoSelectDeviceDialog();
                }

                // Tracks the click here because the early return skips the tracking call at the
                // end of the method.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // With ids picked, the JSON carries both the all-devices flag and the id list.
            bean.setDevIds(mSelectedDevice);
            String selectedDeviceJson = JSON.toJSONString(bean);

            showLoading(true);
            if (isEditType) {
                mPresenter.editNodisturbAlarm(nodisturbAlarmId, mStartTime, mEndTime, selectedDeviceJson, mOption);
            } else {
                mPresenter.saveNodisturbAlarm(mStartTime, mEndTime, selectedDeviceJson, mOption);
            }
        } else if (id == R.id.fl_add_device) {
            // Passes the current ids so the device picker can start from the existing selection.
            mPresenter.gotoSelectDevice(mSelectedDevice);
        } else if (id == R.id.fl_add_period_repeat) {
            // Passes the current mask so the repeat picker can start from the existing days.
            mPresenter.gotoSetRepeatPeriod(mOption);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    /**
     * Keeps mStartTime and mEndTime equal to what the picker shows; these are the values a save
     * sends.
     */
    public OnTimePickerChangeListener onTimePickerChangeListener = new OnTimePickerChangeListener() {
        @Override
        public void onChange(String startTime, String endTime) {
            NoDisturbSettingActivity.this.mStartTime = startTime;
            NoDisturbSettingActivity.this.mEndTime = endTime;
        }
    };

    @Override
    public void onDestroy() {
        // Removes pending callbacks, including a delayed list launch, before teardown. The
        // presenter is released after the base class.
        if (this.mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void saveAlarmSuccess() {
        // In the first-time flow this reopens the list screen after 300 ms, as cancel does.
        // Otherwise it finishes with result code 1002 for the caller.
        ToastUtil.shortToast(context, context.getString(R.string.save_success));
        if (isFirst) {
            Intent intent = new Intent(this, NoDisturbListActivity.class);
            intent.putExtra("from_flutter", isFromFlutter);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(intent);
                }
            }, 300);
            finish();
            overridePendingTransition(R.anim.slide_none_medium_time, R.anim.slide_top_to_bottom);
        } else {
            setResult(1002);
            finish();
            overridePendingTransition(R.anim.slide_none_medium_time, R.anim.slide_top_to_bottom);
        }
    }

    @Override
    public void setRepeateTime(String repeateTime) {
        // Maps the mask to a label. "1111111" reads every day, "0111110" (Monday to Friday, Sunday
        // first) reads weekday, "1000001" reads weekend and "0000000" reads once. Any other mask,
        // such as "0101000", is spelled out by CommonUtil.getRepeatString.
        mOption = repeateTime;
        if (TextUtils.equals(repeateTime, "1111111")) {
            tvPeriodRepeat.setText(R.string.everyday);
        } else if (TextUtils.equals(mOption, "0111110")) {
            tvPeriodRepeat.setText(R.string.weekday);
        } else if (TextUtils.equals(mOption, "1000001")) {
            tvPeriodRepeat.setText(R.string.weekend);
        } else if (TextUtils.equals(mOption, "0000000")) {
            tvPeriodRepeat.setText(R.string.clock_timer_once);
        } else {
            tvPeriodRepeat.setText(CommonUtil.getRepeatString(this, mOption));
        }
    }

    @Override
    public void setSelectedDevice(Set<String> deviceIds) {
        // Refreshes the all-devices label from the preference first. A null set clears the
        // explicit selection, which leaves saving to the all-devices flag.
        setDeviceType();
        if (deviceIds != null) {
            mSelectedDevice = deviceIds.toArray(new String[0]);
        } else {
            mSelectedDevice = null;
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        // Does nothing if called before initViews has created the dialog.
        if (this.loadingStyleDialog == null) {
            return;
        }
        if (isShow) {
            loadingStyleDialog.show();

        } else {
            loadingStyleDialog.dismiss();
        }

    }

    private void initPresenter(Context context, INoDisturbSettingView view) {
        mPresenter = new NoDisturbSettingPresenter(context, view);
    }
}
