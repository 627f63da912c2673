package com.calverex.smart.message.base.model.line;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean;
import com.calverex.smart.personal.message.core.business.LinePushDeviceManagerBusiness;

import java.util.ArrayList;
import java.util.List;

/** The devices that send their alarms to LINE: read from the cloud and saved back there. */
public class LinePushedDeviceModel extends BaseModel {
    /** The devices (a List of LinePushDeviceBean). */
    public static final int WHAT_DEVICE_LIST = 32768;
    /** The list was saved. */
    public static final int WHAT_SAVED = 32770;

    private final LinePushDeviceManagerBusiness mBusiness = new LinePushDeviceManagerBusiness();

    public LinePushedDeviceModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void getPushedDeviceList() {
        mBusiness.getPushedDeviceList(new Business.ResultListener<ArrayList<LinePushDeviceBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<LinePushDeviceBean> bizResult, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<LinePushDeviceBean> bizResult, String apiName) {
                resultSuccess(WHAT_DEVICE_LIST, bizResult != null ? bizResult : new ArrayList<LinePushDeviceBean>());
            }
        });
    }

    public void saveFinalPushDeviceList(List<String> devIds) {
        mBusiness.savePushDeviceList(devIds, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultSuccess(WHAT_SAVED, bizResult);
            }
        });
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
    }
}
