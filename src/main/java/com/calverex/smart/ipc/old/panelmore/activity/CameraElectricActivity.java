/*
 * Battery settings list built on BaseListActivity whose only row click it acts on,
 * ELECTRIC_LOW_POWER_TIP, opens a low-power threshold dialog. The dialog's number picker takes its
 * range and starting value from CameraElectricPresenter and hands every change back to it, and its
 * confirm button calls putElectricLowPowerLevelValue. mLowPowerDialog is shared by the show, hide
 * and cancel paths: hideLowPowerDialog dismisses and forgets it, while cancel only dismisses.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.baidu.a.l;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.dialog.BaseDialog;
import com.calverex.smart.camera.uiview.dialog.CustomDialog;
import com.calverex.smart.camera.uiview.dialog.IViewConvertListener;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.old.panelmore.presenter.CameraElectricPresenter;
import com.calverex.smart.ipc.old.panelmore.view.ICameraElectricView;

public class CameraElectricActivity extends BaseListActivity implements ICameraElectricView {

    private CameraElectricPresenter mPresenter;
    /**
     * Null until the first showLowPowerDialog and again after hideLowPowerDialog.
     */
    private BaseDialog mLowPowerDialog;

    public static Intent getCameraElectricActivityIntent(String devId, Context context) {
        return l.a(context, CameraElectricActivity.class, "extra_camera_uuid", devId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_electric_title);
    }

    @Override
    public void hideLowPowerDialog() {
        BaseDialog baseDialog = this.mLowPowerDialog;
        if (baseDialog != null) {
            baseDialog.dismiss();
            this.mLowPowerDialog = null;
        }
    }

    @Override
    public void onChecked(String key, boolean checked) {
    }

    @Override
    public void onClick(String key) {
        // Keys are compared with the enum constant's name; any other key is ignored.
        if (CameraNotifyModel.ACTION.ELECTRIC_LOW_POWER_TIP.name().equals(key)) {
            showLowPowerDialog();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate so mDevId has been resolved by checkDevId and the list exists
        // when the presenter starts.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        this.mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSwitched(String key, boolean on) {
    }

    @Override
    public void showLowPowerDialog() {
        // Each call while no dialog is showing builds a new dialog and replaces mLowPowerDialog.
        // The picker bounds and starting value are read from the presenter when the view is bound.
        if (this.mLowPowerDialog != null && this.mLowPowerDialog.isAdded()) {
            return;
        }
        this.mLowPowerDialog = new CustomDialog().setmViewConvertListener(new IViewConvertListener() {
            @Override
            public void convertView(ViewHolder viewHolder, BaseDialog dialog) {
                viewHolder.setNumberPickStartAndEndValue(R.id.np_electric_low_power, CameraElectricActivity.this.mPresenter.getMinElectricTip(), CameraElectricActivity.this.mPresenter.getMaxElectricTip());
                viewHolder.setNumberPickerCurValue(R.id.np_electric_low_power, CameraElectricActivity.this.mPresenter.getElectricLowPowerLevelValue());
                viewHolder.setOnValueChangeListener(R.id.np_electric_low_power, new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
                        // Each picker move is passed to the presenter at once; the confirm button
                        // separately calls putElectricLowPowerLevelValue.
                        CameraElectricActivity.this.mPresenter.setElectricLowPowerLevelValue(newValue);
                    }
                });
                viewHolder.setOnClickListener(R.id.btn_confirm_low_power_tip, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Confirm does not dismiss the dialog; hideLowPowerDialog is the path in
                        // this class that dismisses it and clears the field.
                        CameraElectricActivity.this.mPresenter.putElectricLowPowerLevelValue();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                viewHolder.setOnClickListener(R.id.btn_cancel_low_power_tip, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Cancel dismisses but leaves the field set, so the next
                        // showLowPowerDialog decides by isAdded, not by null, whether to build a
                        // new dialog.
                        if (CameraElectricActivity.this.mLowPowerDialog != null) {
                            CameraElectricActivity.this.mLowPowerDialog.dismiss();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }).setLayoutId(R.layout.camera_dialog_electric_low_power_setting).setOutCancel(true);
        if (!this.mLowPowerDialog.isAdded()) {
            // Shown through the support fragment manager under the tag lowPowerTipDialog.
            this.mLowPowerDialog.show(getSupportFragmentManager(), "lowPowerTipDialog");
        }
    }

    private void initPresenter() {
        this.mPresenter = new CameraElectricPresenter(this, this, this.mDevId);
    }
}
