/*
 * Undoes the screen's optimistic UI changes when a server request fails. Both branches hide the
 * loading view and toast the server message. Action 0 clears the timing button that was selected
 * for the attempt. The default branch flips a reminder option back and clears the pending reminder
 * values.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * 燃气灶控制器，获取服务器数据失败的观察者类
 */
public final class GasCookerServerFailureObserver implements BaseViewModel.IServerFailureObserver {
  public final int action;
  public final GasCookerControlActivity activity;
  /**
   * Chooses what to revert. 0 means the left timing button or the first reminder option; any other
   * value means the right button or the second option.
   */
  public final int index;

  public GasCookerServerFailureObserver(GasCookerControlActivity activity, int index, int action) {
    this.action = action;
    this.activity = activity;
    this.index = index;
  }

  @Override
  public void onFailure2(Throwable throwable, int errCode, String errMsg) {
    switch (action) {
      //燃气灶定时
      case 0:
        activity.hideCommonLoading();
        activity.showToast(errMsg);
        // Type "73" has only the semicircle timing button, so index is ignored there.
        if (activity.deviceType.equals("73")) {
          activity.circleTimingButton.setSelected(false);
        } else {
          if (index == 0) {
            activity.timePicLeftButton.setSelected(false);
          } else {
            activity.timePicRightButton.setSelected(false);
          }
        }
        break;
      default:
        activity.hideCommonLoading();
        activity.showToast(errMsg);
        // Click listener cases 16 and 17 flip the option before sending, so flipping it again
        // restores it. Example: the first option is turned on, the send fails, index is 0, and the
        // option shows off again.
        if (index == 0) {
          if (activity.extraButton.isSelected()) {
            activity.extraButton.setSelected(false);
          } else {
            activity.extraButton.setSelected(true);
          }
        } else {
          if (activity.extraButton2.isSelected()) {
            activity.extraButton2.setSelected(false);
          } else {
            activity.extraButton2.setSelected(true);
          }
        }
        // The pending values are cleared. The next toggle recomputes both from the buttons'
        // selected states.
        activity.lastTimeA = 0L;
        activity.lastTimeB = 0L;
        break;
    }
  }
}
