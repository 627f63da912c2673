/*
 * Handles calls that arrive from a hybrid JS bridge and turns each action into navigation in the
 * current activity. Every action is first reported through ThingConfigEventSender and then matched
 * against four known names. The AP action may open a device guide before leaving the page, and the
 * EZ action uses the activity's own back handling. The remaining actions, including any unknown
 * one, step back one level through BaseActivityUtils.
 */
package com.calverex.smart.activator.search.result.plugin;

import android.content.Intent;
import android.text.TextUtils;

import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum;
import com.calverex.smart.activator.ui.kit.eventbus.sender.ThingConfigEventSender;
import com.calverex.smart.activator.ui.kit.route.RouterOperator;
import com.calverex.smart.jsbridge.base.component.FossilJSComponent;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.stencil.utils.BaseActivityUtils;

public class ThingConfigDeviceJSComponent extends FossilJSComponent {
    private HybridContext mContext;

    public ThingConfigDeviceJSComponent(HybridContext context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public boolean execute(String action, String args) {
        ThingConfigEventSender.sendJsBridgeEvent(action);
        if (TextUtils.equals(action, "pushActivatorAPModeView")) {
            gotoAPNextFragment();
            return true;
        } else if (TextUtils.equals(action, "pushActivatorEZModeView")) {
            gotoEZNextFragment();
        } else if (TextUtils.equals(action, "pushBLEActivatorView")) {
            gotoBleFragment();
        } else if (TextUtils.equals(action, "pushActivatorQCModeView")) {
            gotoQRCodeNextFragment();
        } else {
            BaseActivityUtils.back(mContext.getCurrentActivity(), 1);
        }

        return false;
    }

    private void gotoAPNextFragment() {
        startRootActivity(ConfigModeEnum.AP);
    }

    private void gotoEZNextFragment() {
        mContext.getCurrentActivity().onBackPressed();
    }

    private void gotoBleFragment() {
        BaseActivityUtils.back(mContext.getCurrentActivity(), 1);
    }

    private void gotoQRCodeNextFragment() {
        BaseActivityUtils.back(mContext.getCurrentActivity(), 1);
    }

    /**
     * If the current activity was opened with extra_from_retry set, this routes to the device
     * guide for the mode's type. In both cases the page then goes back one step, and a missing
     * intent counts as not from retry.
     */
    private void startRootActivity(ConfigModeEnum mode) {
        Intent intent = mContext.getCurrentActivity().getIntent();
        Boolean fromRetry = false;

        if (null != intent) {
            fromRetry = intent.getBooleanExtra("extra_from_retry", false);
        }
        if (fromRetry) {
            RouterOperator.INSTANCE.goToDeviceGuide(mContext, mode.getType());
        }
        BaseActivityUtils.back(mContext.getCurrentActivity(), 1);
    }

    @Override
    public String getName() {
        // getName returns this literal reversed, not as written.
        StringBuilder stringBuilder = new StringBuilder("gifnoCtramSYT");
        stringBuilder.reverse();
        return stringBuilder.toString();
    }
}
