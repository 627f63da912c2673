/*
 * Collects a new ONVIF password for one camera. The launch intent carries the camera id and a
 * force flag. onCreate reads the flag before initView, because initView hides the current-password
 * row when the flag is set. The change button asks the presenter to changePwd, and getCurrentPwd
 * and getNewPwd expose the entered values through the view interface. On success, changeSucc sets
 * RESULT_OK and leaves, and the calling screen can act on that result.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.uiview.view.InputPassLayout;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraOnVifChangePwdPresenter;
import com.calverex.smart.ipc.panelmore.view.ICameraOnvifChangePwdView;
import com.calverex.smart.uispecs.component.util.ViewUtil;

public class CameraOnvifChangePwdActivity extends BaseCameraActivity implements ICameraOnvifChangePwdView {
    public CameraOnVifChangePwdPresenter mPresenter;

    public InputPassLayout etCurrentPass;
    public InputPassLayout etNewPass;

    private static final String EXTRA_FORCE_CHANGE_PW = "extra_force_change_pw";

    /**
     * False unless the launch intent sets the extra; it is read once in onCreate.
     */
    private boolean isForceChangePw = false;

    /**
     * Puts both the camera id and the force flag into the intent that onCreate later reads.
     */
    public static Intent gotoOnvifChangePwdActivity(Context context, String uuid, boolean isForceChangePw) {
        Intent intent = new Intent(context, CameraOnvifChangePwdActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        intent.putExtra(EXTRA_FORCE_CHANGE_PW, isForceChangePw);
        return intent;
    }

    private void initView() {
        initToolbar();
        setTitle(getString(R.string.ipc_settings_onvif_change_pwd));
        setDisplayHomeAsUpEnabled(null);
        etCurrentPass = findViewById(R.id.input_current_pass_layout);
        etNewPass = findViewById(R.id.input_new_pass_layout);
        ViewUtil.preventRepeatedClick(findViewById(R.id.tv_change_pass), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mPresenter.changePwd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // In forced mode the current-password row is hidden, and getCurrentPwd supplies a fixed
        // value in its place.
        if (isForceChangePw) {
            findViewById(R.id.ll_current_pass).setVisibility(View.GONE);
        }
    }

    @Override
    public void changeSucc() {
        // RESULT_OK must be set before leaving; otherwise the caller sees a cancelled result and
        // does not act on the change.
        setResult(RESULT_OK);
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView and initView, since initView checks this flag to decide which
        // rows to show.
        isForceChangePw = getIntent().getBooleanExtra(EXTRA_FORCE_CHANGE_PW, false);
        setContentView(R.layout.activity_on_vif_change_pwd);
        initView();
        // Built last, once the input fields and the button listener are in place.
        mPresenter = new CameraOnVifChangePwdPresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getCurrentPwd() {
        // In forced mode this returns the literal "admin" instead of field text, because the
        // current-password row is hidden; otherwise it returns the typed value.
        return isForceChangePw ? "admin" : etCurrentPass.getInputText();
    }

    @Override
    public String getNewPwd() {
        // Returns whatever the new-password field holds.
        return etNewPass.getInputText();
    }
}
