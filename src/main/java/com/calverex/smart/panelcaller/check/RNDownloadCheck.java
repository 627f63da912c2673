/*
 * Decides whether a device's panel can open as a React Native panel by inspecting its UiInfo,
 * taken from the PanelBean when that bean marks an extra panel UI and otherwise from the device's
 * ProductBean. A missing UiInfo or a native "NA" type reports an interruption through
 * onWaitingForNextInterrupted and returns 4. An "RN" type whose bundle is not found re-runs the RN
 * update check, schedules a panel-cancel event and records a statistics event before returning 4.
 * A found RN bundle, or any other type, returns 2.
 */
package com.calverex.smart.panelcaller.check;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.panelcaller.api.IPanelCallerCallback;
import com.calverex.smart.panelcaller.bean.PanelBean;
import com.calverex.smart.panelcaller.event.EventSender;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.smart.statapi.StatService;
import com.calverex.smart.upgrade.ThingRCTUpdateUtil;

import java.util.HashMap;

public class RNDownloadCheck extends BaseClickDeal<DeviceBean> {

    private static final String TAG = "RNDownloadCheck";
    private static final String UI_TYPE_NATIVE = "NA";
    private long mGroupId = -1;

    private Activity mActivity;
    private PanelBean mPanelBean;


    public RNDownloadCheck(Activity activity, PanelBean panelInfo, IPanelCallerCallback panelCallerCallback) {
        mActivity = activity;
        mPanelBean = panelInfo;
        this.panelCallerCallback = panelCallerCallback;
    }


    public RNDownloadCheck(Activity activity, long g, PanelBean panelInfo, IPanelCallerCallback panelCallerCallback) {
        this(activity, panelInfo, panelCallerCallback);
        mGroupId = g;
    }

    /**
     * Returns false when no PanelBean was given, so onDeal then keeps the product's UiInfo.
     */
    private boolean isExtraPanelUi() {
        if (mPanelBean != null) {
            return mPanelBean.isExtraPanelUi();
        }

        return false;
    }

    /**
     * Sends the product id, the UI version and the whole UiInfo serialized as JSON as one
     * statistics event; nothing is sent when uiInfo is null or when MicroServiceManager finds no
     * StatService.
     */
    private void statRNNotFind(String devId, UiInfo uiInfo) {

        if (null == uiInfo) {
            return;
        }
        HashMap<String, String> eventContent = new HashMap<>();

        eventContent.put("uiVersion", uiInfo.getUi());
        eventContent.put("pId", devId);

        eventContent.put("result", JSON.toJSONString(uiInfo));

        StatService statService = (StatService) MicroServiceManager.getInstance().findServiceByInterface(StatService.class.getName());
        if (null != statService) {
            statService.event("7fef56f9dfca91309ac0c114a84c1dc6", eventContent);
        }

    }

    @Override
    public int onDeal(DeviceBean deviceBean) {
        RNLog.i(TAG, "i18nTime = " + deviceBean.getI18nTime());

        ProductBean productBean = deviceBean.getProductBean();
        UiInfo uiInfo = productBean != null ? productBean.getUiInfo() : null;
        // The extra-panel UiInfo replaces the product's even when the product has one, so a null
        // UiInfo on the PanelBean leads to the 1008 branch below.
        if (isExtraPanelUi()) {
            uiInfo = mPanelBean.getUiInfo();
        }

        if(null == uiInfo){
            RNLog.e("error:", "uiInfo==null");
            onWaitingForNextInterrupted("1008",null,null,true);
            return 4;
        }

        if ("RN".equals(uiInfo.getType())) {
            if (!uiInfo.getRnFind()) {
                // 再次触发rn版本更新
                ThingRCTUpdateUtil.getInstance(mActivity).check();

                // Posted on the UI thread with a 100 ms delay, so the cancel event fires after
                // onDeal has already returned 4.
                ThreadEnv.ui().executeDelay(new Runnable() {
                    @Override
                    public void run() {
                        EventSender.sendPanelCancelEvent();
                    }
                }, 100);
                statRNNotFind(deviceBean.getProductId(), uiInfo);
                RNLog.e("error:", "rn not found");
                return 4;
            } else {
                return 2;
            }
        }else if(TextUtils.equals(UI_TYPE_NATIVE, uiInfo.getType())){
            RNLog.e("error:", "native panel,version not support.");
            onWaitingForNextInterrupted("1111",null,"native panel,version not support.",true);
            return 4;
        }

        // Any type other than "RN" or "NA", including a null type, passes through with 2.
        return 2;
    }
}
