/*
 * Handles every button on the gateway bind screen, picking the action by clickId. Ids 0, 4, 5, 11
 * and 14 call handleBackPress. Ids 3, 10 and 12, plus the default, flip a confirmation flag and
 * recolour its tick icon and next button. The default flips flagOne, which gates id 1; 3 flips
 * flagFour, which gates 2; 10 flips flagTwo, which gates 9; and 12 flips flagThree, which gates
 * 13. The start ids switch status to SCAN, hide scanBottom and start a 60-tick countdown. Ids 7
 * and 8 move to RESET and CHANGE.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

import android.graphics.Color;
import android.view.View;

import com.belnovia.belnovia.R;

public final class GatewayBindClickListener implements View.OnClickListener {
    public final int clickId;
    public final SmartKitchenGatewayBindActivity activity;

    public GatewayBindClickListener(SmartKitchenGatewayBindActivity activity, int clickId) {
        this.clickId = clickId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every toggle uses this checked colour. An unchecked icon text is #999999 and an
        // unchecked button is #EFEFEF.
        String checkColor = "#FFA813";
        switch (clickId) {
            case 0:
                activity.handleBackPress();
                break;
            case 1:
                // Because of the &&, checkLocationPermission runs only once the box is ticked, and
                // scanning starts only if both conditions hold.
                if (activity.flagOne && activity.checkLocationPermission()) {
                    // 先更新状态为进行中
                    activity.status = SmartKitchenGatewayBindActivity.BindStatus.SCAN;
                    activity.updateView();
                    activity.scanBottom.setVisibility(View.GONE);
                    // The countdown length is 60 on every path that starts a scan.
                    activity.viewModel.startCountdown(60);
                }
                break;
            case 2:
                // Unlike ids 1, 9 and 13, this path needs only the ticked box and does not check
                // location permission.
                if (activity.flagFour) {
                    // 先更新状态为进行中
                    activity.status = SmartKitchenGatewayBindActivity.BindStatus.SCAN;
                    activity.updateView();
                    activity.scanBottom.setVisibility(View.GONE);
                    activity.viewModel.startCountdown(60);
                }
                break;
            case 3:
                // Each tap inverts the flag, so two taps return the icon and button to their
                // previous colours.
                activity.flagFour = !activity.flagFour;
                activity.noDeviceSelect.setTextColor(Color.parseColor(activity.flagFour ? checkColor : "#999999"));
                activity.noDeviceSelect.setText(activity.getString(activity.flagFour ? R.string.icon_font_select_solid : R.string.icon_font_unselect));
                activity.scanAgainButton.setColorNormal(Color.parseColor(activity.flagFour ? checkColor : "#EFEFEF"));
                break;
            case 4:
                activity.handleBackPress();
                break;
            case 5:
                activity.handleBackPress();
                break;
            case 6:
                // 先更新状态为进行中
                activity.status = SmartKitchenGatewayBindActivity.BindStatus.SCAN;
                activity.updateView();
                activity.scanBottom.setVisibility(View.GONE);
                activity.viewModel.startCountdown(60);
                break;
            case 7:
                // 修改状态为重置
                activity.status = SmartKitchenGatewayBindActivity.BindStatus.RESET;
                activity.updateView();
                break;
            case 8:
                // 修改状态为更改中
                activity.status = SmartKitchenGatewayBindActivity.BindStatus.CHANGE;
                activity.updateView();
                break;
            case 9:
                if (activity.flagTwo && activity.checkLocationPermission()) {
                    // 先更新状态为进行中
                    activity.status = SmartKitchenGatewayBindActivity.BindStatus.SCAN;
                    activity.updateView();
                    activity.scanBottom.setVisibility(View.GONE);
                    activity.viewModel.startCountdown(60);
                }
                break;
            case 10:
                activity.flagTwo = !activity.flagTwo;
                activity.resetSelect.setTextColor(Color.parseColor(activity.flagTwo ? checkColor : "#999999"));
                activity.resetSelect.setText(activity.getString(activity.flagTwo ? R.string.icon_font_select_solid : R.string.icon_font_unselect));
                activity.resetNextButton.setColorNormal(Color.parseColor(activity.flagTwo ? checkColor : "#EFEFEF"));
                break;
            case 11:
                activity.handleBackPress();
                break;
            case 12:
                activity.flagThree = !activity.flagThree;
                activity.changeSelect.setTextColor(Color.parseColor(activity.flagThree ? checkColor : "#999999"));
                activity.changeSelect.setText(activity.getString(activity.flagThree ? R.string.icon_font_select_solid : R.string.icon_font_unselect));
                activity.changeNextButton.setColorNormal(Color.parseColor(activity.flagThree ? checkColor : "#EFEFEF"));
                break;
            case 13:
                // The scan is gated by flagThree, which id 12 toggles, and by location permission.
                if (activity.flagThree && activity.checkLocationPermission()) {
                    // 先更新状态为进行中
                    activity.status = SmartKitchenGatewayBindActivity.BindStatus.SCAN;
                    activity.updateView();
                    activity.scanBottom.setVisibility(View.GONE);
                    activity.viewModel.startCountdown(60);
                }
                break;
            case 14:
                activity.handleBackPress();
                break;
            // The default catches every id without its own case, including those above 14, and
            // toggles flagOne.
            default:
                activity.flagOne = !activity.flagOne;
                activity.lampFlickerSelect.setTextColor(Color.parseColor(activity.flagOne ? checkColor : "#999999"));
                activity.lampFlickerSelect.setText(activity.getString(activity.flagOne ? R.string.icon_font_select_solid : R.string.icon_font_unselect));
                activity.readyNextButton.setColorNormal(Color.parseColor(activity.flagOne ? checkColor : "#EFEFEF"));
                break;
        }
    }

}
