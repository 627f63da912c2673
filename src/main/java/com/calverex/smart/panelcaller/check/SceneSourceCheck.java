/*
 * Fetches a scene-specific panel UiInfo before the chain continues, when the launch Bundle holds a
 * non-empty "scene" value other than "0". The first onDeal call starts PanelBusiness.getPanelInfo
 * and returns 0. On success the UiInfo is cached in secure preferences, a JSON copy of the
 * DeviceBean receives the new UiInfo and app RN version, and deal is called with that copy.
 * mIsReady, set by both callbacks, makes a later pass return 2 instead of fetching again.
 * Failures, and a missing device or device id, report through onWaitingForNextInterrupted.
 */
package com.calverex.smart.panelcaller.check;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.panelcaller.R;
import com.calverex.smart.panelcaller.api.IPanelCallerCallback;
import com.calverex.smart.panelcaller.bean.PanelInfoReqBean;
import com.calverex.smart.panelcaller.business.PanelBusiness;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.smart.utils.NumberUtils;

public class SceneSourceCheck extends BaseClickDeal<DeviceBean> {
    /**
     * Set true once getPanelInfo answers, on success or failure; onDeal reads it so the re-entry
     * from updateUIInfoToNext does not start a second request.
     */
    public boolean mIsReady;
    public Business mBusinessReq;
    public Bundle mLaunchBundle;
    public static final String SCENE_KEY = "scene";
    private static final String TAG = "SceneSourceCheck";

    public Activity mActivity;
    private PanelBusiness mPanelBusiness;


    public SceneSourceCheck(Activity context, Bundle launchData, IPanelCallerCallback panelCallerCallback) {
        mLaunchBundle = launchData;
        mActivity = context;
        mPanelBusiness = new PanelBusiness();
        this.panelCallerCallback = panelCallerCallback;
    }

    /**
     * With notCallNext true a successful fetch only refreshes the cache and then reports an
     * interruption with code 1002 instead of passing the data on; onDeal's only call passes false.
     */
    private void updateData(final DeviceBean deviceBean, final String sceneType, final boolean notCallNext) {
        RNLog.i(RNLog.TAG_PRE, "SceneSourceCheck updateData---0");

        PanelInfoReqBean panelInfoReqBean = new PanelInfoReqBean();
        panelInfoReqBean.setPid(deviceBean.getProductId());
        panelInfoReqBean.setScene(NumberUtils.toLong(sceneType));
        // mLaunchBundle is non-null here because onDeal checks it before calling updateData.
        String extension = mLaunchBundle.getString("extension");
        if (!TextUtils.isEmpty(extension)) {
            panelInfoReqBean.setExtension(extension);
        }
        RNLog.i(RNLog.TAG_PRE, "SceneSourceCheck updateData---1");

        mPanelBusiness.getPanelInfo(panelInfoReqBean, new Business.ResultListener<UiInfo>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, UiInfo uiInfo, String apiName) {
                RNLog.e(RNLog.TAG_PRE, "SceneSourceCheck getPanelInfo onFailure");
                mIsReady = true;
                // The error code is turned into a user-facing message, while the raw code and
                // message go into the detail text of the interruption.
                String errorMessage = NetworkErrorHandler.getErrorMessageByCode(mActivity,bizResponse.getErrorCode());
                onWaitingForNextInterrupted("1002",errorMessage, "SceneSourceCheck getPanelInfo:errorCode=" + bizResponse.getErrorCode() + ",errorMessage=" + bizResponse.getErrorMsg(), true);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, UiInfo uiInfo, String apiName) {
                RNLog.i(RNLog.TAG_PRE, "SceneSourceCheck getPanelInfo success");
                mIsReady = true;
                String info = JSON.toJSONString(uiInfo);
                // Two entries per product and scene: for product "p1" and scene "3", the JSON
                // UiInfo is stored under "p1_3" and the app RN version under "p1_3_appRnVersion".
                ThingSecurityPreferenceGlobalUtil.set(deviceBean.getProductId() + "_" + sceneType, info);
                ThingSecurityPreferenceGlobalUtil.set(deviceBean.getProductId() + "_" + sceneType + "_appRnVersion", uiInfo.getAppRnVersion());

                if (!notCallNext) {
                    updateUIInfoToNext(deviceBean,uiInfo);
                } else {
                    onWaitingForNextInterrupted("1002",null,"SceneSourceCheck getPanelInfo: hasCache == true",true);
                }
            }
        });
    }

    @Override
    public void onCancel() {
        RNLog.w(TAG, "onCancel");
        if (mBusinessReq != null) {
            mBusinessReq.onDestroy();
        }
        if (mPanelBusiness != null) {
            mPanelBusiness.onDestroy();
        }
    }

    /**
     * Works on a copy made by serializing the DeviceBean to JSON and parsing it back, so the
     * caller's bean keeps its original UiInfo and app RN version. An empty appRnVersion leaves the
     * copy's value unchanged, and a copy without a ProductBean is passed on without the new
     * UiInfo.
     */
    public void updateUIInfoToNext(final DeviceBean deviceBean, UiInfo uiInfo){
        String appRnVersion = uiInfo.getAppRnVersion();
        DeviceBean clone = JSON.parseObject(JSON.toJSON(deviceBean).toString(), DeviceBean.class);
        if(!TextUtils.isEmpty(appRnVersion)){
            clone.setAppRnVersion(appRnVersion);
        }

        if (clone.getProductBean() != null) {
            clone.getProductBean().setUiInfo(uiInfo);
        }
        RNLog.i(RNLog.TAG_PRE,"SceneSourceCheck updateUIInfoToNext  deal");
        // mIsReady is already true, so if this step handles the copy again, onDeal returns 2
        // rather than fetching again.
        deal(clone);
    }

    @Override
    public int onDeal(DeviceBean deviceBean) {
        // A null bean or an empty device id stops with 1004 and the localized no-device message.
        if (deviceBean == null || TextUtils.isEmpty(deviceBean.getDevId())) {
            String errorMessage = mActivity.getString(R.string.no_device_found);
            RNLog.e("error:", errorMessage);
            onWaitingForNextInterrupted("1004", errorMessage,null,true);
            return 4;
        }
        RNLog.i(TAG, "i18nTime = " + deviceBean.getI18nTime());

        // 需要根据 Scene 获取 panel ui 信息.
        if (!mIsReady && mLaunchBundle != null && !TextUtils.isEmpty(mLaunchBundle.getString(SCENE_KEY)) && !"0".equals(mLaunchBundle.getString(SCENE_KEY))) {
            // Only a scene that is non-empty, not "0" and not yet fetched starts the request;
            // returning 0 leaves the chain waiting for the callback. No scene, scene "0" or a
            // finished fetch falls through to 2.
            updateData(deviceBean, mLaunchBundle.getString(SCENE_KEY), false);
            return 0;
        }

        return 2;
    }
}
