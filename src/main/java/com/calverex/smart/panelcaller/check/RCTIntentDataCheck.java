/*
 * Opens a React Native panel for a device when its UI type is RN, passing launch and context
 * extras along. onDeal picks the UiInfo, stops the chain if there is none, lets non-RN types go on
 * to the next step, and otherwise builds a merged Bundle and calls
 * PanelCallerUtils.gotoRNActivity.
 */
package com.calverex.smart.panelcaller.check;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calverex.smart.panelcaller.PanelCallerLoadingActivity;
import com.calverex.smart.panelcaller.api.IPanelCallerCallback;
import com.calverex.smart.panelcaller.bean.PanelBean;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.UiInfo;

public class RCTIntentDataCheck extends BaseClickDeal<DeviceBean> {
    private static final String TAG = "RCTIntentDataCheck";
    private Activity mActivity;
    private Bundle mLaunchExtraData;
    private Bundle mContextExtraData;
    @Nullable
    private PanelBean mPanelBean;
    /**
     * -1 means no group; gotoRNActivity then adds no group id extra.
     */
    private long mGroupId = -1L;


    public RCTIntentDataCheck(Activity activity, @Nullable Bundle launchExtraData,
                              @Nullable Bundle contextExtraData,
                              PanelBean panelBean, IPanelCallerCallback callback) {
        mLaunchExtraData = launchExtraData;
        mContextExtraData = contextExtraData;
        mActivity = activity;
        mPanelBean = panelBean;
        this.panelCallerCallback = callback;
    }

    public RCTIntentDataCheck(Activity activity, @Nullable Bundle launchExtraData,
                              @Nullable Bundle contextExtraData, long groupId, PanelBean panelBean, IPanelCallerCallback callback) {
        this(activity, launchExtraData, contextExtraData, panelBean, callback);
        this.mGroupId = groupId;
    }

    @Override
    public int onDeal(DeviceBean data) {
        // data must be non-null, since it is read before any check.
        RNLog.i(TAG, "i18nTime = " + data.getI18nTime());
        UiInfo uiInfo = data.getProductBean() == null ? null : data.getProductBean().getUiInfo();
        // An extra-UI panel bean overrides the UiInfo of the device's product.
        if (PanelCallerUtils.isExtraUi(mPanelBean)) {
            uiInfo = mPanelBean.getUiInfo();
        }

        if (null == uiInfo) {
            RNLog.e(TAG, "error: uiInfo==null");
            onWaitingForNextInterrupted("1008", null, null, true);
            return 4;
        }
        // Any type other than "RN", including null, returns 2 without opening anything.
        if (!TextUtils.equals("RN", uiInfo.getType())) {
            RNLog.i(TAG, "uiInfo.getType() != RN");
            return 2;
        }

        Bundle mergeBundle = new Bundle();
        if (mLaunchExtraData != null) {
            // isTab is copied to the top level only when present, while the whole launch bundle is
            // also nested under extraInfo.
            if (mLaunchExtraData.containsKey("isTab")) {
                mergeBundle.putBoolean("isTab", mLaunchExtraData.getBoolean("isTab"));
            }
            mergeBundle.putBundle("extraInfo", mLaunchExtraData);
        }
        if (mContextExtraData != null) {
            mergeBundle.putBundle("panel_transmission", mContextExtraData);
        }
        // Copies the current value of the static flag on PanelCallerLoadingActivity.
        mergeBundle.putBoolean("has_pre_loading_showed", PanelCallerLoadingActivity.has_pre_loading_showed);

        // The panel opens 100 ms later inside gotoRNActivity, yet 1 is returned right away.
        PanelCallerUtils.gotoRNActivity(mActivity, data, mGroupId, mPanelBean, mergeBundle, panelCallerCallback);
        return 1;
    }

    @Override
    public void onCancel() {

    }
}
