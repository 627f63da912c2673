package com.calverex.smart.message.base.model.line;

import android.content.Context;
import android.text.Html;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.message.R;
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean;
import com.calverex.smart.personal.message.core.business.LinePushDeviceManagerBusiness;
import com.calverex.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The LINE notify page's data: whether alarms go to LINE, the state value to bind LINE with, and
 * how many devices send there; answers are handed to the presenter's handler.
 */
public class LineModel extends BaseModel {
    /** The switch state (a Boolean). */
    public static final int WHAT_SWITCH_STATUS = 24576;
    /** LINE was turned off (a Boolean: true when the cloud took it). */
    public static final int WHAT_CLOSED = 24578;
    /** The state value to bind LINE with (a String). */
    public static final int WHAT_STATE = 24580;
    /** How many devices send to LINE (an Integer). */
    public static final int WHAT_DEVICE_COUNT = 24582;

    private final LinePushDeviceManagerBusiness mBusiness = new LinePushDeviceManagerBusiness();

    public LineModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void getSwitchStatus() {
        mBusiness.getLineNotifyStatus(new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultSuccess(WHAT_SWITCH_STATUS, bizResult != null && bizResult);
            }
        });
    }

    public void closeLinePushStatus() {
        mBusiness.closeLineNotify(new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultSuccess(WHAT_CLOSED, false);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultSuccess(WHAT_CLOSED, true);
            }
        });
    }

    public void getEncryptUUid(String nativeUrl, int appId) {
        mBusiness.getEncryptUuid(nativeUrl, appId, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String bizResult, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String bizResult, String apiName) {
                if (bizResult != null) {
                    resultSuccess(WHAT_STATE, bizResult);
                }
            }
        });
    }

    public void getPushedDeviceCount() {
        mBusiness.getPushedDeviceList(new Business.ResultListener<ArrayList<LinePushDeviceBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<LinePushDeviceBean> bizResult, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<LinePushDeviceBean> bizResult, String apiName) {
                resultSuccess(WHAT_DEVICE_COUNT, bizResult == null ? 0 : bizResult.size());
            }
        });
    }

    /** The user's region, which LINE's answer carries back to the cloud. */
    public String getUserRegion() {
        return ThingSmartNetWork.getRegion();
    }

    /** The switch row (off until the cloud answers) and the row to the devices that send to LINE. */
    public List<MenuBean> getLineNotifyItems() {
        List<MenuBean> items = new ArrayList<>();
        MenuBean status = new MenuBean();
        status.setTag("LINE_CHECK_STATUS_TAG");
        status.setTitle(mContext.getString(R.string.thing_line_notify_service));
        status.setSwitchMode(2);
        items.add(status);
        MenuBean count = new MenuBean();
        count.setTag("LINE_COUNT_TAG");
        count.setTitle(mContext.getString(R.string.thing_line_notify_devices_management));
        count.setSubTitle(Html.fromHtml(""));
        items.add(count);
        return items;
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
    }
}
