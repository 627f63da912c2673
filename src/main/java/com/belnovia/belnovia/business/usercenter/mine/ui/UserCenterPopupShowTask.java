/*
 * Shows the fragment's shared popup below pointDescText, shifted to centre on leftPointText's
 * width, then schedules dismissPopupTask three seconds later; popupWindow must be set first.
 */
package com.belnovia.belnovia.business.usercenter.mine.ui;

public class UserCenterPopupShowTask implements Runnable {
    private final UserCenterFragment fragment;

    public UserCenterPopupShowTask(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.popupWindow.getContentView().measure(0, 0);
        // Example: content 200 px wide and text 120 px wide give an offset of 40, so the popup
        // shifts 40 px left.
        fragment.popupOffsetX = (fragment.popupWindow.getContentView().getMeasuredWidth() - fragment.leftPointText.getWidth()) / 2;
        fragment.popupWindow.showAsDropDown(fragment.pointDescText, -fragment.popupOffsetX, 0);
        fragment.uiHandler.postDelayed(fragment.dismissPopupTask, 3000);
    }
}
