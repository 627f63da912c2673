/*
 * One class serves two callbacks for the gas cooker screen. As the lamp picker's selection
 * listener, it copies the chosen entry into the activity and starts a bind. As a request failure
 * observer, it hides the loading view and toasts the server message. Every failure branch does the
 * same thing, so the action code only labels which request failed.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;

/**
 * 燃气灶控制器，请求失败及灯控设备选择的监听类
 */
public final class GasCookerSelectFailureListener
    implements BaseViewModel.IServerFailureObserver, OnSelectChangedListener {
  /**
   * Used only by onFailure2; onSelectChanged ignores it.
   */
  public final int action;
  public final GasCookerControlActivity activity;
  public GasCookerSelectFailureListener(GasCookerControlActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  /**
   * Only the first selected index is used, as a position in loopInfoList. This works because
   * GasCookerDataObserver case 7 built the picker items with those same indices; for example,
   * picking the third item gives 2.
   */
  @Override public void onSelectChanged(int[] selectedIndex) {
    activity.selectedIndex = selectedIndex[0];
    activity.hoodDeviceId = activity.loopInfoList.get(activity.selectedIndex).getDeviceId();
    activity.loopUuid = activity.loopInfoList.get(activity.selectedIndex).getUuid();
    activity.loopModel = activity.loopInfoList.get(activity.selectedIndex).getModel();
    activity.loopName = activity.loopInfoList.get(activity.selectedIndex).getCategoryName();
    // The 1 requests a bind. Click listener case 6 passes 0 to unbind the same hoodDeviceId field.
    activity.bindLoop(1, activity.hoodDeviceId);
  }

  @Override public void onFailure2(Throwable throwable, int errCode, String errMsg) {
    // Every branch, the default included, hides loading and shows errMsg.
    switch (action) {
      case 0:
        activity.hideCommonLoading();
        activity.showToast(errMsg);
        break;
      case 1:
        activity.hideCommonLoading();
        activity.showToast(errMsg);
        break;
      case 2:
        activity.hideCommonLoading();
        activity.showToast(errMsg);
        break;
      case 3:
        activity.hideCommonLoading();
        activity.showToast(errMsg);
        break;
      //获取灯控设备列表，请求失败后
      case 5:
        activity.hideCommonLoading();
        activity.showToast(errMsg);
        break;
      default:
        activity.hideCommonLoading();
        activity.showToast(errMsg);
        break;
    }
  }
}
