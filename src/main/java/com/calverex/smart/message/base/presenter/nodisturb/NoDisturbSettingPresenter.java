/*
 * Drives the screen for editing one do-not-disturb rule: it opens the device picker and the
 * repeat-period picker for a result, passes add and edit requests to a NodisturbModel, and turns
 * the model's replies into view calls. The model is built with the presenter's mHandler, so its
 * replies come back through handleMessage. Picker results come back only if the host screen
 * forwards its own onActivityResult here. onDestroy releases the model after the base presenter's
 * cleanup.
 */
package com.calverex.smart.message.base.presenter.nodisturb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.message.base.activity.nodisturb.NoDisturbTimerOptionActivity;
import com.calverex.smart.message.base.activity.nodisturb.NodisturbDeviceActivity;
import com.calverex.smart.message.base.model.nodisturb.INoDisturbModel;
import com.calverex.smart.message.base.model.nodisturb.NodisturbModel;
import com.calverex.smart.message.base.view.INoDisturbSettingView;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.stencil.utils.ActivityUtils;

import java.util.Set;

/**
 * 消息免打扰设置
 */
public class NoDisturbSettingPresenter extends BasePresenter {
    /**
     * Request code for the repeat-period picker; onActivityResult matches on it to read the chosen
     * days.
     */
    public static final int CHOOSE_DAY_OK = 1001 ;

    /**
     * Request code for the device picker; onActivityResult matches on it to read the selected
     * device IDs.
     */
    public static final int SELECTED_DEVICE_OK = 1002 ;

    public static final String EXTRA_SELECTED_DEVICE = "extra_choose_day_mode";

    /**
     * Both pickers receive their current value under this key.
     */
    public static final String EXTRA_ITEM_VALUE = "extra_choose_day_mode";
    public static final String EXTRA_TYPE_EFFECTIVE_PERIOD = "extra_type_effective_period";

    private final Context context;
    private final INoDisturbSettingView mView;

    private final INoDisturbModel model;



    /**
     * The context must be an Activity, because both picker launches cast it to one.
     */
    public NoDisturbSettingPresenter(Context context, INoDisturbSettingView mView) {
        this.context = context;
        this.mView = mView ;
        this.model = new NodisturbModel(context, mHandler);
    }



    public void gotoSelectDevice(String[] selectedDevice){
        Intent intent = new Intent(context, NodisturbDeviceActivity.class);
        intent.putExtra(EXTRA_ITEM_VALUE, selectedDevice);
        ActivityUtils.startActivityForResult((Activity) context, intent, SELECTED_DEVICE_OK, 0, false);
    }



    public void gotoSetRepeatPeriod(String repeatPeriod) {
        Intent intent = new Intent(this.context, NoDisturbTimerOptionActivity.class);
        intent.putExtra(EXTRA_ITEM_VALUE, repeatPeriod);
        ActivityUtils.startActivityForResult((Activity) this.context, intent, CHOOSE_DAY_OK, 0, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 301 and 601 both report success to the view. Codes 302 and 602 hide the loading
        // state and show the errorCode and error carried in the Result.
        switch (msg.what) {
            case 301:
                mView.saveAlarmSuccess();
                break;

            case 302:
                mView.showLoading(false);
                Result result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(this.context, result.errorCode, result.error);
                break;

            case 601:
                mView.saveAlarmSuccess();

                break;

            case 602:
                mView.showLoading(false);
                Result resultEdit = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(this.context, resultEdit.errorCode, resultEdit.error);

                break;

            default:
                break;
        }
        // Every message, handled or not, still goes to the base handler, and its return value is
        // returned.
        return super.handleMessage(msg);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything other than RESULT_OK returns before the intent is read, so the view keeps its
        // current values.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case CHOOSE_DAY_OK: {
                String repeatedTime = data.getStringExtra("extra_choose_day");
                mView.setRepeateTime(repeatedTime);
                break;
            }

            case SELECTED_DEVICE_OK: {
                // The device picker stores a Serializable set under this key, the same string as
                // NodisturbDevicePresenter.EXTRA_SELECTEC_DEVICE; the cast is unchecked.
                Set<String> IDs = (Set<String>) data.getSerializableExtra("extra_selected_device");
                mView.setSelectedDevice(IDs);
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    /**
     * Updates the existing rule with this id; the outcome arrives later as message 601 or 602.
     */
    public void editNodisturbAlarm(long id, String startTime, String endTime, String repeats, String devIds) {

        model.editNodisturbAlarm(id, startTime, endTime, repeats, devIds);
    }

    /**
     * Creates a new rule, so no id is passed; the outcome arrives later as message 301 or 302.
     */
    public void saveNodisturbAlarm( String startTime, String endTime, String repeats, String devIds) {

        model.noDisturbAddAlarm(startTime, endTime, repeats, devIds);
    }
}
