/*
 * Lets the user choose one chime mode from three check boxes and step a run time up or down, while
 * a SettingChimePresenter holds the state. Row taps call selectType, box changes call doSomething,
 * and the plus and minus icons call addRunTime and minusRunTime. The presenter drives the screen
 * back through the ISettingChimeView methods. These set the checked box, show or hide the run time
 * row, swap the plus and minus icons, and close the page. The presenter's init is called on every
 * resume. Both back and the toolbar's up arrow go to setFinal instead of closing the page
 * directly.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.baidu.a.l;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.devicecontrol.mode.ChimeMode;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.ipc.old.panelmore.presenter.SettingChimePresenter;
import com.calverex.smart.ipc.old.panelmore.view.ISettingChimeView;

public class SettingBellChimeActivity extends BaseCameraActivity implements CompoundButton.OnCheckedChangeListener,
        ISettingChimeView, View.OnClickListener {
    private static final String TAG = "BellChimeActivity";
    private AppCompatCheckBox cbMechanical, cbDigital, cbWithout;
    private ImageView ivAdd, ivMinus;
    private TextView tvRunTIme;

    private RelativeLayout rlRunTimeSetting;

    private SettingChimePresenter mChimePresenter;

    private LinearLayout mLvMachianelLayout, mDiagitalLayout, mWithoutLayout;

    public static Intent gotoSettingBellChimeActivity(String devId, Context context) {
        return l.a(context, SettingBellChimeActivity.class, "extra_camera_uuid", devId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_bell_chime);
        // The presenter is created before initView registers the listeners, so any callback fired
        // from then on finds it set.
        initPresenter();
        initView();
        initToolbar();
    }

    private void initPresenter() {
        mChimePresenter = new SettingChimePresenter(this, mDevId, this);
    }

    /**
     * These lookups depend on setContentView having run first in onCreate.
     */
    private void initView() {
        cbMechanical = findViewById(R.id.cb_mechanical);
        cbDigital = findViewById(R.id.cb_digital);
        cbWithout = findViewById(R.id.cb_without);
        rlRunTimeSetting = findViewById(R.id.rl_chime_run_time);
        ivAdd = findViewById(R.id.iv_add_time);
        ivMinus = findViewById(R.id.iv_minus_time);
        tvRunTIme = findViewById(R.id.tv_run_time);
        mLvMachianelLayout = findViewById(R.id.lv_mechanical);
        mDiagitalLayout = findViewById(R.id.lv_digital);
        mWithoutLayout = findViewById(R.id.lv_without);


        // Calls to setChecked made in code, as in setMode and resetCheckBoxAndButton, also fire
        // this listener. So doSomething is called for each box that actually changes state, not
        // only for user taps.
        cbMechanical.setOnCheckedChangeListener(this);
        cbDigital.setOnCheckedChangeListener(this);
        cbWithout.setOnCheckedChangeListener(this);

        ivAdd.setOnClickListener(this);
        ivMinus.setOnClickListener(this);


        // The rows are clickable, not just the boxes. onClick turns a row tap into a mode
        // selection.
        mLvMachianelLayout.setOnClickListener(this);
        mDiagitalLayout.setOnClickListener(this);
        mWithoutLayout.setOnClickListener(this);
    }

    @Override
    public void addEnable(boolean enable) {
        // Only the icon changes. The click listener stays attached, so a tap on the
        // disabled-looking add icon still reaches addRunTime.
        if (enable) {
            ivAdd.setImageResource(R.drawable.camera_chime_minutes_add);
        } else {
            ivAdd.setImageResource(R.drawable.camera_chime_add_cannot);
        }
    }

    @Override
    public void displayRunTime(boolean display) {
        if (display) {
            rlRunTimeSetting.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the run time row from the layout instead of leaving a blank space.
            rlRunTimeSetting.setVisibility(View.GONE);
        }
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_panel_setting_chime);
        setDisplayHomeAsUpEnabled(R.drawable.thingsmart_back, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The up arrow takes the same route as onBackPressed: the presenter's setFinal,
                // not an immediate finish.
                mChimePresenter.setFinal();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void minusEnable(boolean enable) {
        // As in addEnable, only the icon changes. Taps still reach minusRunTime.
        if (enable) {
            ivMinus.setImageResource(R.drawable.camera_chime_minutes_minus);
        } else {
            ivMinus.setImageResource(R.drawable.camera_chime_minus_cannot);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        mChimePresenter.doSomething(compoundButton, checked);
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A row tap toggles its mode. If the row's box is unchecked, that mode is selected and
        // shown; otherwise NONE is selected and all boxes are cleared. Example: with mechanical
        // checked, tapping the digital row selects DIGITAL and unchecks mechanical. Tapping the
        // digital row again then selects NONE.
        if (R.id.lv_mechanical == v.getId()) {
            if (!cbMechanical.isChecked()) {
                mChimePresenter.selectType(ChimeMode.MECHIANEL);
                setMode(ChimeMode.MECHIANEL);
            } else {
                mChimePresenter.selectType(ChimeMode.NONE);
                resetCheckBoxAndButton();
            }
        } else if (R.id.lv_digital == v.getId()) {
            if (!cbDigital.isChecked()) {
                mChimePresenter.selectType(ChimeMode.DIGITAL);
                setMode(ChimeMode.DIGITAL);
            } else {
                mChimePresenter.selectType(ChimeMode.NONE);
                resetCheckBoxAndButton();
            }
        } else if (R.id.lv_without == v.getId()) {
            if (!cbWithout.isChecked()) {
                mChimePresenter.selectType(ChimeMode.WITHOUT);
                setMode(ChimeMode.WITHOUT);
            } else {
                mChimePresenter.selectType(ChimeMode.NONE);
                resetCheckBoxAndButton();
            }
        } else if (R.id.iv_minus_time == v.getId()) {
            mChimePresenter.minusRunTime();
        } else if (R.id.iv_add_time == v.getId()) {
            mChimePresenter.addRunTime();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        // The null check lets teardown run even if the presenter was never assigned.
        if (mChimePresenter != null) {
            mChimePresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // init runs after super.onResume on every resume, so the presenter's init is repeated each
        // time the screen returns to the foreground.
        mChimePresenter.init();
    }

    @Override
    public void resetCheckBoxAndButton() {
        // All three boxes are unchecked and given the unselected color. Each box that was checked
        // fires onCheckedChanged as it clears.
        cbDigital.setChecked(false);
        cbMechanical.setChecked(false);
        cbWithout.setChecked(false);
        cbMechanical.setTextColor(getResources().getColor(R.color.text_color8));
        cbWithout.setTextColor(getResources().getColor(R.color.text_color8));
        cbDigital.setTextColor(getResources().getColor(R.color.text_color8));
    }

    @Override
    public void setMode(ChimeMode mode) {
        // Checks exactly one box and gives it the selected color while clearing the other two. A
        // mode with no case here, such as NONE, leaves the boxes unchanged, so clearing them goes
        // through resetCheckBoxAndButton.
        switch (mode) {
            case MECHIANEL:
                cbMechanical.setChecked(true);
                cbMechanical.setTextColor(getResources().getColor(R.color.black_03));
                cbDigital.setChecked(false);
                cbDigital.setTextColor(getResources().getColor(R.color.text_color8));
                cbWithout.setChecked(false);
                cbWithout.setTextColor(getResources().getColor(R.color.text_color8));
                break;
            case DIGITAL:
                cbDigital.setChecked(true);
                cbDigital.setTextColor(getResources().getColor(R.color.black_03));
                cbMechanical.setChecked(false);
                cbMechanical.setTextColor(getResources().getColor(R.color.text_color8));
                cbWithout.setChecked(false);
                cbWithout.setTextColor(getResources().getColor(R.color.text_color8));
                break;
            case WITHOUT:
                cbWithout.setChecked(true);
                cbWithout.setTextColor(getResources().getColor(R.color.black_03));
                cbMechanical.setChecked(false);
                cbMechanical.setTextColor(getResources().getColor(R.color.text_color8));
                cbDigital.setChecked(false);
                cbDigital.setTextColor(getResources().getColor(R.color.text_color8));
                break;
        }
    }

    @Override
    public void setRunTime(int runTime) {
        // runTime is passed as a String, so the resource's placeholder must accept a string
        // argument. For example, 30 is inserted as the text "30".
        tvRunTIme.setText(String.format(getResources().getString(R.string.ipc_chime_run_time), String.valueOf(runTime)));
    }

    @Override
    public void displayFinish(boolean display) {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back alone does not finish the activity. closePage
        // is the method here that finishes it.
        mChimePresenter.setFinal();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
