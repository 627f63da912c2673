package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.CameraMotionAlarmInterValActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraMultiScreenNapShotActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraScreenNapShotActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraOutOffBoundsActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSettingCommonEnumActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSoundSensitivityActivity;
import com.calverex.smart.ipc.panelmore.model.IMotionMonitorModel;
import com.calverex.smart.ipc.panelmore.model.MotionMonitorModel;

/**
 * The motion detection page (CameraMotionMonitorActivity): shows the model's rows, hands a row's
 * switch, check or tap to the model, opens the page of a row that has one (the alarm interval; recording length and lock time on the common enum page, out-of-bounds detection, sound sensitivity), and
 * shows the rows again as the camera reports its values. Detection in a chosen area switched on
 * while no area is set opens the area page (the multi-area one for a camera with polygon areas).
 */
public class MotionMonitorPresenter extends BasePresenter {
    /** The sound sensitivity row's tap, as the model's list gives it. */
    private static final int MSG_SOUND_SENSITIVITY_CLICK = 1218;
    private final Context mContext;
    private final IBaseListView mView;
    private final IMotionMonitorModel mModel;
    private final String mDevId;

    public MotionMonitorPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mDevId = devId;
        mModel = new MotionMonitorModel(context, mHandler, devId);
        mModel.initBirdIdentity();
        updateList();
    }

    private void updateList() {
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MotionMonitorModel.MSG_UPDATE_LIST:
                updateList();
                break;
            case MotionMonitorModel.MSG_OPERATE_SUCC:
                mView.hideLoading();
                break;
            case MotionMonitorModel.MSG_OPERATE_SUCC_UPDATE:
                mView.hideLoading();
                updateList();
                break;
            case MotionMonitorModel.MSG_OPERATE_FAIL:
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.fail);
                break;
            case MotionMonitorModel.MSG_OPERATE_FAIL_UPDATE:
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.fail);
                updateList();
                break;
            case MotionMonitorModel.MSG_GOTO_ALARM_INTERVAL:
                mView.gotoActivity(CameraMotionAlarmInterValActivity.getCameraMotionAlarmInterValActivityIntent(mDevId, mContext));
                break;
            case MotionMonitorModel.MSG_RECORDING_TIME_CLICK:
                gotoCommonEnum((String) msg.obj, mContext.getString(R.string.ipc_motion_recording_time));
                break;
            case MotionMonitorModel.MSG_ALARM_INTERVAL:
                gotoCommonEnum((String) msg.obj, mContext.getString(R.string.ipc_motion_lock_time));
                break;
            case MSG_SOUND_SENSITIVITY_CLICK:
                mView.gotoActivity(CameraSoundSensitivityActivity.getCameraSoundSensitivityActivityIntent(mDevId, mContext));
                break;
            case MotionMonitorModel.MSG_OUT_OFF_BOUNDS_CLICK:
                mView.gotoActivity(CameraOutOffBoundsActivity.getCameraOutOffBoundsActivityIntent(mDevId, mContext));
                break;
            case MotionMonitorModel.MSG_CLICK_PACKAGE_DETECTION:
                mModel.switchPackageDetection(Boolean.TRUE.equals(msg.obj));
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /** Opens the common enum page over the row's data point, titled with the row's name. */
    private void gotoCommonEnum(String dpCode, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_name", title);
        bundle.putString("extra_camera_uuid", mDevId);
        bundle.putString("dpCode", dpCode);
        mView.gotoActivity(CameraSettingCommonEnumActivity.getCameraSettingCommonEnumActivityIntent(mContext, bundle));
    }

    public void onSwitched(String key, boolean isChecked) {
        mModel.onOperate(key, ICameraFunc.OPERATE_TYPE.SWITCH, isChecked);
        // Detection in a chosen area, switched on while no area is set: the area page opens.
        if (isChecked && "FuncDesignatedScreenswitch".equals(key) && !mModel.getScreenNapShot()) {
            mView.gotoActivity(mModel.isSupportDetectionPolygonArea()
                    ? CameraMultiScreenNapShotActivity.Companion.getScreenNapShotActivityIntent(mDevId, mContext)
                    : CameraScreenNapShotActivity.getScreenNapShotActivityIntent(mDevId, mContext));
        }
    }

    public void onChecked(String key, boolean isChecked) {
        mModel.onOperate(key, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    public void onClick(String key) {
        mModel.onOperate(key, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
