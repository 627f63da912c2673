/*
 * Backs the list of do-not-disturb rules: it reads and toggles the global switch, loads the rules,
 * deletes a rule and opens the edit screen. Model replies come through handleMessage: 101 carries
 * the on/off state, 401 carries the rule list and 501 triggers a reload. Coming back from the edit
 * screen with RESULT_OK also reloads, so the list reflects any save.
 */
package com.calverex.smart.message.base.presenter.nodisturb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.message.base.activity.nodisturb.NoDisturbSettingActivity;
import com.calverex.smart.message.base.model.nodisturb.INoDisturbModel;
import com.calverex.smart.message.base.model.nodisturb.NodisturbModel;
import com.calverex.smart.message.base.view.INoDisturbView;
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.calverex.stencil.utils.ActivityUtils;

import java.util.List;

public class NodisturbListPresenter extends BasePresenter {


    private final INoDisturbView mView;

    private final INoDisturbModel mModel;



    /**
     * This context is used only to build the model. gotoEditSetting takes its own context, which
     * must be an Activity.
     */
    public NodisturbListPresenter(Context context, INoDisturbView iView) {
        this.mView = iView ;
        this.mModel = new NodisturbModel(context, mHandler);
    }

    public static final String EXTRA_DEVICE_ALARM_NODISTURB = "extra_device_alarm_nodisturb";
    public static final String EXTRA_DEVICE_ALARM_NODISTURB_EDIT = "extra_device_alarm_nodisturb_edit";
    public static final int ADD_NODISTURB_OK = 1001;
    public static final int EDIT_NODISTURB_OK = 1002;
    /**
     * Before launching, it stores the preference "nodisturb_select_all". The value is true only
     * when a rule is given and covers all devices, so a null bean (a new rule) stores false. Both
     * add and edit launch with EDIT_NODISTURB_OK, which onActivityResult accepts.
     */
    public void gotoEditSetting(Context context, boolean isEdit, DeviceAlarmNotDisturbVO bean) {
        if (null != bean && bean.isAllDevIds()) {
            PreferencesUtil.set("nodisturb_select_all", true);
        } else {
            PreferencesUtil.set("nodisturb_select_all", false);
        }
        Intent intent = new Intent(context, NoDisturbSettingActivity.class);
        intent.putExtra(EXTRA_DEVICE_ALARM_NODISTURB, bean);
        intent.putExtra(EXTRA_DEVICE_ALARM_NODISTURB_EDIT, isEdit);
        ActivityUtils.startActivityForResult((Activity) context, intent, EDIT_NODISTURB_OK, 3, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                Result result = (Result) msg.obj;
                Boolean isOn = (Boolean) result.getObj();
                mView.changeNoDisturbStatus(isOn);
                break;
            case 401: {
                Result result2 = (Result) msg.obj;
                // Unchecked cast: the elements are assumed to be DeviceAlarmNotDisturbVO.
                List<DeviceAlarmNotDisturbVO> alarmBeans = (List<DeviceAlarmNotDisturbVO>) result2.getObj();
                mView.refreshNoDisturbList(alarmBeans);
                break;
            }


            case 501: {
                // Reloads the whole list from the model instead of changing the view locally.
                refreshList();
                break;
            }

            default:
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }


    /**
     * Only forwards the request to the model; the view is not changed here.
     */
    public void changeNoDisturbStatus(boolean turnOn) {
        mModel.nodisturbSetting(turnOn);
    }

    public void getNoDisturbStatus() {
        mModel.getNoDisturbStatus();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Either request code reloads the list; other results are ignored.
            if (requestCode == ADD_NODISTURB_OK || requestCode == EDIT_NODISTURB_OK) {
                refreshList();
            }
        }
    }


    /**
     * The result arrives as message 401 and replaces the view's list.
     */
    public void refreshList() {
        mModel.getNodisturbList();
    }

    public void removeNodisturb(long id) {
        mModel.removeNodisturb(id);
    }



}
