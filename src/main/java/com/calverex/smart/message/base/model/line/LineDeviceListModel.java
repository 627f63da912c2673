package com.calverex.smart.message.base.model.line;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean;
import com.calverex.smart.personal.message.core.business.LinePushDeviceManagerBusiness;

import java.util.ArrayList;

/** One home's devices to pick for LINE, each checked when it already sends there. */
public class LineDeviceListModel extends BaseModel {
    /** The devices (a List of LinePushDeviceBean). */
    public static final int WHAT_DEVICE_LIST = 36864;

    private final LinePushDeviceManagerBusiness mBusiness = new LinePushDeviceManagerBusiness();

    public LineDeviceListModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void getHomeDeviceListByIds(long homeId) {
        mBusiness.getPushDeviceList(homeId, new Business.ResultListener<ArrayList<LinePushDeviceBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<LinePushDeviceBean> bizResult, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<LinePushDeviceBean> bizResult, String apiName) {
                resultSuccess(WHAT_DEVICE_LIST, bizResult != null ? bizResult : new ArrayList<LinePushDeviceBean>());
            }
        });
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
    }
}
