/*
 * Edits how many days of recordings the camera keeps, using one seek bar backed by
 * CameraRecordMaxDaysPresenter. onCreate inflates the layout, sets up the toolbar, binds the seek
 * bar, creates the presenter and renders once. The activity is also handed to the presenter as its
 * ICameraUpdateView, so it implements updateView and showToast. updateView hides the row when the
 * feature is unsupported. Otherwise it loads the limits, step, unit and current value from the
 * presenter and shows zero as the unlimited label. Only the onSeekProgressListener callback writes
 * a new value back.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.view.CameraSeekBarWithTitleLayout;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraRecordMaxDaysPresenter;
import com.calverex.smart.ipc.panelmore.view.ICameraUpdateView;

public class CameraRecordMaxDayActivity extends BaseCameraActivity implements ICameraUpdateView {

    private CameraSeekBarWithTitleLayout recordMaxStorageDaysLl;
    private CameraRecordMaxDaysPresenter presenter;

    @Override
    public String getPageName() {
        return getString(R.string.ipc_record_max_storage_days_count);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_record_max_storage_days_count);
        setDisplayHomeAsUpEnabled(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_record_max_storage_days);
        // initView must come before initData, because initData calls updateView at once and that
        // uses recordMaxStorageDaysLl.
        initToolbar();
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter is released after the base teardown, guarded in case onCreate never reached
        // initData.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    private void initView() {
        recordMaxStorageDaysLl = findViewById(R.id.record_max_storage_days_Ll);
    }

    private void initData() {
        // The activity is both the context and the ICameraUpdateView the presenter reports to.
        presenter = new CameraRecordMaxDaysPresenter(this, mDevId, this);
        updateView();
    }

    @Override
    public void updateView() {
        // Supported state is checked on every call, so a later updateView can show or hide the row
        // again.
        if (presenter.isSupportRecordMaxDays()) {
            recordMaxStorageDaysLl.setVisibility(View.VISIBLE);
            recordMaxStorageDaysLl.setTitle(getString(R.string.ipc_record_storage_days_count));
            recordMaxStorageDaysLl.setIconVisible(false,false);
            // The schema's min and max bound the bar. For example, min 0 and max 30 with step 1
            // allow 0 through 30.
            ValueSchemaBean config = presenter.getRecordMaxDaysConfig();
            recordMaxStorageDaysLl.setProgressLimit(config.min, config.max);
            int value = presenter.getRecordMaxDaysProgress();
            recordMaxStorageDaysLl.setProgress(value);
            recordMaxStorageDaysLl.setProgressStep(config.getStep());
            // TextUtils.isEmpty treats null and "" alike, so either falls back to the localized
            // day unit; unit is final so both listener callbacks reuse it.
            final String unit = TextUtils.isEmpty(config.getUnit()) ? getString(R.string.ipc_record_max_day_unit) : config.getUnit();
            // Example: value 7 with unit "d" gives "7d", used only when the value is non-zero.
            String showUnit = value + unit;
            // Zero is shown as the unlimited label rather than "0" plus the unit.
            if (value == 0) {
                recordMaxStorageDaysLl.setShowProgress(getString(R.string.ipc_record_unlimit_days));
            } else {
                recordMaxStorageDaysLl.setShowProgress(showUnit);
            }
            recordMaxStorageDaysLl.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {

                @Override
                public void onSeekProgress(View view, int progress) {
                    String progressStr = progress + unit;
                    if (progress == 0) {
                        recordMaxStorageDaysLl.setShowProgress(getString(R.string.ipc_record_unlimit_days));
                    } else {
                        recordMaxStorageDaysLl.setShowProgress(progressStr);
                    }
                }

                @Override
                public void onSeekProgressListener(View view, int progress) {
                    String progressStr = progress + unit;
                    if (progress == 0) {
                        recordMaxStorageDaysLl.setShowProgress(getString(R.string.ipc_record_unlimit_days));
                    } else {
                        recordMaxStorageDaysLl.setShowProgress(progressStr);
                    }
                    // The only place the chosen value reaches the presenter, after the label is
                    // updated.
                    presenter.setRecordMaxDaysProgress(progress);
                }
            });
        } else {
            // Unsupported devices get the row hidden entirely; no limits or listener are set.
            recordMaxStorageDaysLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(int code) {
        // The code from the presenter goes straight to CameraToastUtil.shortToast.
        CameraToastUtil.shortToast(this, code);
    }

    public static Intent gotoCameraRecordMaxDayActivity(String uuid, Context context) {

        Intent intent = new Intent(context, CameraRecordMaxDayActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }
}
