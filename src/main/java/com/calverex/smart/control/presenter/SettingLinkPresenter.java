package com.calverex.smart.control.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.control.R;
import com.calverex.smart.control.view.ISettingLinkView;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.multicontrol.IDeviceDoubleControlManager;
import com.calverex.smart.device.multicontrol.bean.LinkInfoBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.ProgressUtils;
import com.calverex.smart.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads and saves the data point pairs of a main device and a linked device. The names shown for the
 * data points are the devices' own: a name the user gave a data point, else its schema's name.
 */
public class SettingLinkPresenter {
    private final Activity mActivity;
    private final ISettingLinkView mView;
    private final IDeviceDoubleControlManager mManager;

    public SettingLinkPresenter(Activity activity, ISettingLinkView view) {
        mActivity = activity;
        mView = view;
        mManager = DeviceBusinessDataManager.getInstance().getDeviceDoubleControlManager();
    }

    public void getDate(String mainId, String linkId) {
        HashMap<String, String> names = new HashMap<>();
        putDpNames(names, mainId);
        putDpNames(names, linkId);
        mView.updateDpNames(names);
        ProgressUtils.showLoadViewInPage(mActivity);
        mManager.queryLinkInfo(mainId, linkId, new Business.ResultListener<LinkInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, LinkInfoBean bean, String apiName) {
                ProgressUtils.hideLoadingViewInPage();
                ToastUtil.shortToast(mActivity, bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, LinkInfoBean bean, String apiName) {
                ProgressUtils.hideLoadingViewInPage();
                mView.updateData(bean == null ? new LinkInfoBean() : bean);
            }
        });
    }

    /** Saves the pairs when the done item was tapped; the page closes once they are saved. */
    public boolean saveInfo(int itemId, String mainId, String linkId, HashMap<String, String> dpMap) {
        if (itemId != R.id.action_done) {
            return false;
        }
        ProgressUtils.showLoadViewInPage(mActivity);
        mManager.saveLinkInfo(mainId, linkId, dpMap, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                ProgressUtils.hideLoadingViewInPage();
                ToastUtil.shortToast(mActivity, bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                ProgressUtils.hideLoadingViewInPage();
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }
        });
        return true;
    }

    private static void putDpNames(Map<String, String> names, String devId) {
        DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (device == null) {
            return;
        }
        for (SchemaBean schema : device.getSchemaMap().values()) {
            String name = device.getDpName() == null ? null : device.getDpName().get(schema.getId());
            if (TextUtils.isEmpty(name)) {
                name = TextUtils.isEmpty(schema.getName()) ? schema.getCode() : schema.getName();
            }
            names.put(devId + "." + schema.getId(), name);
        }
    }

    public void onDestroy() {
        mManager.onDestroy();
    }
}
