/*
 * Backs the device-picker screen. It asks the model for the device list and hands it to the view
 * when message 201 arrives. On back press it stores the chosen IDs as the Activity result, which
 * NoDisturbSettingPresenter.onActivityResult reads under the same key.
 */
package com.calverex.smart.message.base.presenter.nodisturb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.message.base.model.nodisturb.INoDisturbModel;
import com.calverex.smart.message.base.model.nodisturb.NodisturbModel;
import com.calverex.smart.message.base.view.INodisturbDeviceView;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class NodisturbDevicePresenter extends BasePresenter {
    /**
     * NoDisturbSettingPresenter reads the selected IDs back under this key.
     */
    public static final String EXTRA_SELECTEC_DEVICE = "extra_selected_device";

    private final Context context;
    private final INodisturbDeviceView view;
    private final INoDisturbModel model;

    public NodisturbDevicePresenter(Context context, INodisturbDeviceView view) {
        this.context = context;
        this.view = view;
        model = new NodisturbModel(context, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 201: {
                Result result = (Result) msg.obj;
                // The raw List from the Result goes to the view unchanged, with no type check on
                // its elements.
                List deviceBeans = (List) result.getObj();
                view.refreshDeviceList(deviceBeans);
                break;
            }

            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * The context must be an Activity, and the set must be Serializable at runtime or the cast
     * throws. setResult has to run before the activity finishes, or the caller does not see the
     * selection.
     */
    public void onBackPressed(Set<String> selectedIDs) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECTEC_DEVICE, (Serializable) selectedIDs);
        ((Activity) context).setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    /**
     * The list arrives later through handleMessage as message 201.
     */
    public void getNoDisturbDeviceList() {
        model.getNoDisturbDeviceList();
    }
}
