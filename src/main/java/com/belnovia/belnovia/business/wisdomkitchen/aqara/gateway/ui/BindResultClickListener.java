/*
 * Routes each button tap on the gateway bind result screen, using the clickId fixed at
 * construction. Id 0 closes the screen. Id 1 opens the M1 or M2 gateway detail page, chosen by
 * deviceType. Id 2 puts the screen back into the WAIT state. Any other id opens the gateway bind
 * route and closes this screen.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;

public final class BindResultClickListener implements View.OnClickListener {
    public final int clickId;
    public final SmartKitchenGatewayBindResultActivity activity;

    public BindResultClickListener(SmartKitchenGatewayBindResultActivity activity, int clickId) {
        this.clickId = clickId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (clickId) {
            case 0:
                activity.finish();
                break;
            case 1:
                // A deviceType of 1 selects the M1 detail page; any other value, including 0,
                // selects M2.
                if(activity.deviceType == 1){
                    // The deep link leaves roomName empty, passes gatewayId as deviceName and
                    // always sets backExit=1.
                    ActivityJumpProxy.startActivityByUrl(activity,"belnovia://view/smartHomeMOneDetail?deviceId=" + activity.deviceId+"&homeId="+activity.kitchenHomeId+"&roomName=&deviceName="+activity.gatewayId+"&userRole="+ SmartDeviceHomeActivity.userRole+"&backExit="+1,"");
                }else{
                    ActivityJumpProxy.startActivityByUrl(activity,"belnovia://view/smartHomeMTwoDetail?deviceId=" + activity.deviceId+"&homeId="+activity.kitchenHomeId+"&roomName=&deviceName="+activity.gatewayId+"&userRole="+ SmartDeviceHomeActivity.userRole+"&backExit="+1,"");
                }
                break;
            case 2:
                // Only the field is changed here, so updateView must follow for the screen to show
                // WAIT.
                activity.status = SmartKitchenGatewayBindResultActivity.BindResultStatus.WAIT;
                activity.updateView();
                break;
            default:
                // The bind route is opened before finish() so the new page is launched while this
                // activity is still alive.
                ARouter.getInstance().build("/view/gatewayBind").navigation();
                activity.finish();
                break;
        }
    }

}
