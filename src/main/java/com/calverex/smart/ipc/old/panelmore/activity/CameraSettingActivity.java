/*
 * Hosts a camera settings list screen that hands each menu click and lifecycle event to a
 * CameraSettingPresenter built in onCreate from the inherited device id. The presenter calls back
 * through the ICameraSettingView methods to open a motion tracking dialog, a PIR sensitivity
 * dialog, or another activity for a result. When such an activity returns with request code 30001
 * or 30002, the presenter reloads its settings. Back presses notify the presenter before the
 * normal back handling. Pause, resume and destroy reach the presenter before the matching super
 * call.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.NumberPicker;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.dialog.BaseDialog;
import com.calverex.smart.camera.uiview.dialog.CustomDialog;
import com.calverex.smart.camera.uiview.dialog.IViewConvertListener;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.old.panelmore.presenter.CameraSettingPresenter;
import com.calverex.smart.ipc.old.panelmore.view.ICameraSettingView;

public class CameraSettingActivity extends BaseListActivity implements ICameraSettingView {
    private static final String TAG = "CameraSettingActivity";
    /**
     * Created in onCreate and read by the callbacks below, so none of them may run before onCreate
     * has finished.
     */
    private CameraSettingPresenter mPresenter;
    private BaseDialog mMontionTrackingDialog;

    /**
     * Besides holding the latest PIR dialog, this field is read by that dialog's own button
     * handler to dismiss it.
     */
    private BaseDialog mPIRDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes cause a reload. Results for any other code reach super and
        // are otherwise ignored.
        if (requestCode == 30001
                || requestCode == 30002) {
            mPresenter.updateSettingData();
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter is told first, then super runs the default back handling.
        mPresenter.exitNormal(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.d(TAG, "+++++++++++++++++++++++");
        // Built after super.onCreate, reading the inherited mDevId at that point. The activity
        // passes itself as both of the first two arguments.
        mPresenter = new CameraSettingPresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mPresenter.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // The device id is stored under the key "devId", and it is taken from the presenter, not
        // from mDevId.
        outState.putString("devId", mPresenter.getDevId());
    }

    @Override
    public void onChecked(String menuKey, boolean isOpen) {

    }

    @Override
    public void onClick(String menuKey) {
        // Each menu click is passed to the presenter by its key.
        mPresenter.onClick(menuKey);
    }

    @Override
    public void onSwitched(String menuKey, boolean isOpen) {

    }

    @Override
    public void showMotionTrackingDialog() {
        // A new dialog is built on every call and replaces the field; each dialog's button handlers
        // dismiss that dialog. Open and close send the chosen state before dismissing;
        // cancel only dismisses.
        mMontionTrackingDialog = new CustomDialog()
                .setmViewConvertListener(new IViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog dialog) {
                        holder.setOnClickListener(R.id.btn_motion_tracking_open, new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                L.d(TAG, " btn_motion_tracking_open ");
                                mPresenter.enableMontionTracking(true);
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }

                        });
                        holder.setOnClickListener(R.id.btn_motion_tracking_close, new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                L.d(TAG, " btn_motion_tracking_open ");
                                mPresenter.enableMontionTracking(false);
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        holder.setOnClickListener(R.id.btn_cancel_motion_tracking, new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }

                })
                .setLayoutId(R.layout.camera_dialog_motion_tracking)
                .setOutCancel(true);

        if (!mMontionTrackingDialog.isAdded()) {
            mMontionTrackingDialog.show(getSupportFragmentManager(), "motion_tracking_dialog");
        }

    }

    @Override
    public void showPIRDialog() {
        mPIRDialog = new CustomDialog()
                .setmViewConvertListener(new IViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog dialog) {
                        // The labels are indexed 0 to 3 in this order, so picker value 0 shows the
                        // off label and 3 the high label. The range set two lines down must match
                        // this array's length.
                        String[] values = new String[]{
                                getResources().getString(R.string.ipc_settings_status_off),
                                getResources().getString(R.string.ipc_settings_status_low),
                                getResources().getString(R.string.ipc_settings_status_mid),
                                getResources().getString(R.string.ipc_settings_status_high)
                        };
                        holder.setNumberPickDisplay(R.id.np_pir, values);
                        holder.setNumberPickStartAndEndValue(R.id.np_pir,  0,  3);
                        // The presenter's stored value becomes the starting index and should fall
                        // within 0 to 3 so that it matches a label.
                        holder.setNumberPickerCurValue(R.id.np_pir, mPresenter.getPIRValue());
                        holder.setOnValueChangeListener(R.id.np_pir, new NumberPicker.OnValueChangeListener() {
                            @Override
                            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                L.d(TAG, "oldVal " + oldVal + "newVal " + newVal);
                                // Each change of the picker only updates the presenter's stored
                                // value. Nothing is published until the btn_cancel_pir button is
                                // pressed.
                                mPresenter.setPIRValue(newVal);
                            }
                        });
                        holder.setOnClickListener(R.id.btn_cancel_pir, new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // The chosen value is published before the dialog is dismissed.
                                // The handler dismisses through the mPIRDialog field, which points
                                // at this dialog because the field is assigned before show is
                                // called.
                                mPresenter.publishPIR();
                                mPIRDialog.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                })
                .setLayoutId(R.layout.camera_dialog_pir_setting)
                .setOutCancel(true);
        if (!mPIRDialog.isAdded()) {
            mPIRDialog.show(getSupportFragmentManager(), "pir_dialog");
        }

    }

    @Override
    public void exit(int result) {
        // Closing goes through ActivityUtils.finishCamera, not the onBackPressed path, so
        // exitNormal is not called from here.
        ActivityUtils.finishCamera();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.activity_title_setting);
    }

    @Override
    public void gotoActivity(Intent intent, int requestCode) {
        // Started for a result, so the returning activity reaches onActivityResult above, where
        // codes 30001 and 30002 trigger a reload.
        com.calverex.stencil.utils.ActivityUtils.startActivityForResult(this, intent, requestCode, 0, false);
    }

}
