/*
 * Shows the ONVIF settings for one camera and coordinates the child screens opened from them. The
 * presenter handles switch and row-click events. Through gotoActivityWithResult it starts child
 * screens with one of the three request codes declared here, and onActivityResult routes each
 * return back to the presenter. Returning from the mode or authentication screens always reloads
 * the data. Returning from the password screen calls openOnVif only when that screen reported
 * RESULT_OK.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraOnVifPresenter;
import com.calverex.smart.ipc.panelmore.view.ICameraOnVifView;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;
import com.calverex.stencil.utils.ActivityUtils;

@ThingPageRoute(path = "camera_onvif")
public class CameraOnVifActivity extends BaseListActivity implements ICameraOnVifView {

    /**
     * Request codes passed through gotoActivityWithResult and matched in onActivityResult; each
     * value must stay distinct so returns can be told apart.
     */
    public static final int BACK_COD_CHANGE_PSW = 30001;
    public static final int BACK_COD_CHANGE_MODE = 30002;
    public static final int BACK_COD_CHANGE_AUTHENTICATION = 30003;

    public CameraOnVifPresenter mPresenter;

    public static Intent cameraOnVifActivityIntent(String devId, Context ctx) {
        Intent intent = new Intent(ctx, CameraOnVifActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Mode and authentication returns refresh no matter what the result code is, so a
        // cancelled child screen also reloads the data.
        if (requestCode == BACK_COD_CHANGE_MODE) {
            mPresenter.refreshData();
            return;
        }
        if (requestCode == BACK_COD_CHANGE_AUTHENTICATION) {
            mPresenter.refreshData();
            return;
        }
        // Example: CameraOnvifChangePwdActivity sets RESULT_OK in changeSucc, so a successful
        // change started with code 30001 reaches openOnVif. Backing out leaves the default
        // cancelled result, and nothing happens.
        if (resultCode == RESULT_OK && requestCode == BACK_COD_CHANGE_PSW) {
            mPresenter.openOnVif();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraOnVifPresenter(this, this, mDevId);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_onvif);
    }

    @Override
    public void onSwitched(String id, boolean isChecked) {
        // Switch toggles and row taps go to the presenter, which may answer by opening a child
        // screen through gotoActivityWithResult.
        mPresenter.onSwitch(id, isChecked);
    }

    @Override
    public void onClick(String id) {
        mPresenter.onClick(id);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {

    }

    @Override
    public void gotoActivityWithResult(Intent intent, int requestCOD) {
        // The request code is passed on unchanged, so onActivityResult can tell which child screen
        // returned.
        ActivityUtils.startActivityForResult(this, intent, requestCOD, 0, false);
    }
}
