/*
 * Chime settings screen that forwards slider progress and row clicks to
 * CameraSettingChimePresenter. It also shows a number picker dialog for the chime run time. The
 * presenter is built in onCreate from mDevId and is given this activity as its
 * ICameraSettingBellChimeView, whose dialog methods show and hide that dialog. Inside the dialog,
 * each picker change is written into runTimeValue, and the confirm button hands that stored value
 * to the presenter.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.camera.uiview.dialog.BaseDialog;
import com.calverex.smart.camera.uiview.dialog.CustomDialog;
import com.calverex.smart.camera.uiview.dialog.IViewConvertListener;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraSettingChimePresenter;
import com.calverex.smart.ipc.panelmore.utils.NumberPickerUtils;
import com.calverex.smart.ipc.panelmore.view.ICameraSettingBellChimeView;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

/**
 * Registers the screen under the route path "camera_bell_settings", besides the static intent
 * builder below.
 */
@ThingPageRoute(path = "camera_bell_settings")
public class CameraSettingBellChimeActivity extends BaseListActivity implements ICameraSettingBellChimeView {
    private CameraSettingChimePresenter mChimePresenter;
    private static final String TAG = "CameraSettingBellChimeActivity";

    /**
     * Launch intent; the uuid travels as "extra_camera_uuid".
     */
    public static Intent gotoSettingBellChimeActivity(String uuid, Context context) {
        Intent intent = new Intent(context, CameraSettingBellChimeActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public void onDestroy() {
        mChimePresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mChimePresenter != null) {
            mChimePresenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mChimePresenter != null) {
            mChimePresenter.onResume();
        }
        super.onResume();
    }

    @Override
    public void onProgressChanged(String key, int progress) {
        if (null != mChimePresenter) {
            // Slider changes are passed through with their key, and are dropped if the presenter
            // does not exist yet.
            mChimePresenter.onProgressChanged(key, progress);
        }
    }

    private void initPresenter() {
        mChimePresenter = new CameraSettingChimePresenter(this, mDevId, this);
    }

    @Override
    public void onSwitched(String key, boolean isChecked) {

    }

    @Override
    public void onChecked(String key, boolean isChecked) {

    }

    @Override
    public void onClick(String key) {
        mChimePresenter.onClick(key);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panel_setting_chime);
    }

    /**
     * Holds the run time last chosen in the dialog. It is reset to the presenter's value each time
     * the dialog view is built, and it is read when confirm is pressed.
     */
    public int runTimeValue = 0;
    /**
     * Current dialog, or null once hideChimeRuntimeDialog has dismissed it.
     */
    private BaseDialog mChimeRuntimeDialog;

    @Override
    public void showChimeRuntimDialog() {
        // While a dialog is still showing, no second one is stacked over it.
        if (mChimeRuntimeDialog != null && mChimeRuntimeDialog.isAdded()) {
            return;
        }
        mChimeRuntimeDialog = new CustomDialog()
                .setmViewConvertListener(new IViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog dialog) {
                        // Seeds runTimeValue, so confirming without scrolling sends back the
                        // unchanged run time; for example, 10 stays 10.
                        runTimeValue = mChimePresenter.getChimeRunTime();
                        // The bounds are set before the current value, so the value is placed
                        // inside the 5 to 30 range the picker allows.
                        holder.setNumberPickStartAndEndValue(R.id.np_chime_runtime, 5, 30);
                        holder.setNumberPickerCurValue(R.id.np_chime_runtime, mChimePresenter.getChimeRunTime());
                        holder.setOnValueChangeListener(R.id.np_chime_runtime, new NumberPicker.OnValueChangeListener() {
                            @Override
                            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                L.d(TAG, "oldVal " + oldVal + "newVal " + newVal);
                                // Each scroll overwrites the stored value; moving from 10 to 12
                                // and then to 13 leaves 13 for confirm.
                                runTimeValue = newVal;
                            }
                        });
                        holder.setOnClickListener(R.id.btn_confirm_chime_runtime, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the last value recorded by the change listener to the
                                // presenter.
                                mChimePresenter.setRuntimeValue(runTimeValue);
                            }
                        });

                        // The picker text color is applied by finding the view in the inflated
                        // layout and checking its type. This step is skipped if there is no
                        // convert view.
                        if (holder.getConvertView() != null) {
                            View view = holder.getConvertView().findViewById(R.id.np_chime_runtime);
                            if (view instanceof NumberPicker) {
                                NumberPickerUtils.setNumberPickerTextColor((NumberPicker) view,
                                        CameraSettingBellChimeActivity.this.getResources().getColor(R.color.text_color));
                            }
                        }

                    }
                })
                .setLayoutId(R.layout.camera_dialog_chime_runtime_setting)
                .setOutCancel(true);
        if (!mChimeRuntimeDialog.isAdded()) {
            mChimeRuntimeDialog.show(getSupportFragmentManager(), "chimeRuntimeDialog");
        }
    }

    @Override
    public void hideChimeRuntimeDialog() {

        if (null != mChimeRuntimeDialog) {
            // Dismissing the dialog and clearing the field lets the next showChimeRuntimDialog
            // build a fresh dialog.
            mChimeRuntimeDialog.dismiss();
            mChimeRuntimeDialog = null;
        }

    }

    @Override
    public String getPageName() {
        return "CameraSettingBellChimeActivity";
    }
}
