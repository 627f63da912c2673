/*
 * Click handler for the gateway type selection screen, where type 0 or 1 picks one of two gateway
 * models and any other type is the next-step button. Picking sets m1Selection and m1Selected, and
 * the next-step branch does nothing until m1Selected is true. The next step goes to sub-device
 * binding when a gateway list is shown and the selected gateway is online, or to gateway binding
 * when no list is shown. It closes the screen after either navigation.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.router.ActivityJumpProxy;

/**
 * 网关类别选择点击监听
 */
public final class GatewaySelectClickListener implements View.OnClickListener {

    public final SmartKitchenGatewaySelectListActivity activity;

    public final int type;

    public GatewaySelectClickListener(SmartKitchenGatewaySelectListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * 网关选择点击监听
     */
    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
            case 1: {
                // 选择网关类型
                activity.m1Selection = (type == 0) ? "lumi.gateway.acn004" : "lumi.gateway.iragl5";
                // Exactly one of the two tick icons is visible after a pick: the first for type 0,
                // the second for type 1.
                activity.m1SelectIcon.setVisibility((type == 0) ? View.VISIBLE : View.INVISIBLE);
                activity.m2SelectIcon.setVisibility((type == 0) ? View.INVISIBLE : View.VISIBLE);
                // 按钮设置为可用颜色
                activity.nextStepButton.setColorNormal(ContextCompat.getColor(activity, R.color.color_ffa813));
                activity.m1Selected = true;
            }
            break;
            default: {
                // 下一步；已选择网关类型
                if (activity.m1Selected) {
                    // rootLayout is made visible only when a non-empty gateway list has been
                    // rendered by GatewayStatusObserver, so its visibility here stands for whether
                    // the user already has a gateway. Within that branch only the value "1" of
                    // selectedGatewayType counts as online, and equals is called on it, so it must
                    // be set before this runs.
                    if (activity.rootLayout.getVisibility() == View.VISIBLE) {
                        // 判断网关在线
                        if (activity.selectedGatewayType.equals("1")) {
                            // 已有绑定的网关，跳转绑定子设备
                            ActivityJumpProxy.startActivityByUrl(activity, "belnovia://view/aqaraSubDeviceBind?type=" +
                                    activity.gatewayModel + "&homeId=" + activity.kitchenHomeId + "&deviceId=" +
                                    activity.m2Selection + "&roomId=" + activity.selectedGatewayId, "");
                            activity.finish();
                        } else {
                            activity.showToast("网关设备已离线，请打开网关！");
                        }
                    } else {
                        // 未有绑定的网关，跳转绑定网关页面
                        ARouter.getInstance().build("/view/gatewayBind")
                                .withInt("key_device_type", activity.m1Selection.equals("lumi.gateway.acn004") ? 1 : 2)
                                .navigation();
                        // The gateway bind page is given key_device_type 1 when the acn004 model
                        // was picked and 2 for any other selection.
                        activity.finish();
                    }
                }
            }
            break;
        }
    }
}
