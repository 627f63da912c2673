package com.calverex.smart.message.base.model.line;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean;
import com.calverex.smart.personal.message.core.business.LinePushDeviceManagerBusiness;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The user's homes, whose devices can be added to LINE, and saving the devices chosen. */
public class LineFamilyDeviceModel extends BaseModel {
    /** The homes (a List of HomeBean). */
    public static final int WHAT_HOME_LIST = 300;
    public static final int WHAT_HOME_LIST_ERROR = 301;
    public static final int WHAT_SAVED = 302;
    public static final int WHAT_SAVE_ERROR = 303;

    private final LinePushDeviceManagerBusiness mBusiness = new LinePushDeviceManagerBusiness();

    public LineFamilyDeviceModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void getFamilyList() {
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(new IThingGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                resultSuccess(WHAT_HOME_LIST, homeBeans != null ? new ArrayList<>(homeBeans) : new ArrayList<HomeBean>());
            }

            @Override
            public void onError(String errorCode, String error) {
                resultError(WHAT_HOME_LIST_ERROR, errorCode, error);
            }
        });
    }

    /** The devices chosen join those that already send to LINE. */
    public void savePushDeviceList(final List<String> devIds) {
        mBusiness.getPushedDeviceList(new Business.ResultListener<ArrayList<LinePushDeviceBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<LinePushDeviceBean> bizResult, String apiName) {
                resultError(WHAT_SAVE_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<LinePushDeviceBean> bizResult, String apiName) {
                Set<String> all = new LinkedHashSet<>();
                if (bizResult != null) {
                    for (LinePushDeviceBean bean : bizResult) {
                        all.add(bean.getDevId());
                    }
                }
                all.addAll(devIds);
                save(new ArrayList<>(all));
            }
        });
    }

    private void save(List<String> devIds) {
        mBusiness.savePushDeviceList(devIds, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultError(WHAT_SAVE_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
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
