/*
 * Applies the results of the gas cooker screen's data requests to the shared
 * GasCookerControlActivity. The action code fixed at construction decides how the emitted Object
 * is cast and what is updated. Case 2 copies the device status into the fields that
 * GasCookerClickListener checks before acting, then redraws either the single-semicircle layout
 * for type "73" or the two-burner layout. Other cases finish a request by hiding the loading view,
 * showing a toast and updating buttons or stored reminder values. Case 7 builds the lamp picker
 * data, and the default case refreshes the lamp view.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasCookerBean;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.LoopListBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 燃气灶控制器，数据获取后观察者类
 */
public final class GasCookerDataObserver implements Observer {
  /**
   * The casts in onChanged are unchecked, so the code must match the type the observed data emits,
   * or a ClassCastException is thrown.
   */
  public final int action;
  public final GasCookerControlActivity activity;

  public GasCookerDataObserver(GasCookerControlActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public void onChanged(Object obj) {
    switch (action) {
      //设备在线状态获取成功后
      case 0:
        RangeHoodBean rangeHoodBean = (RangeHoodBean) obj;
        activity.hideCommonLoading();
        // Only a device status of 1 shows "online" in orange. Any other value shows offline in
        // grey, and a null bean leaves the label unchanged.
        if (rangeHoodBean != null) {
          //设备信息
          if (rangeHoodBean.getDeviceStatus() == 1) {
            activity.loopStateText.setText("在线");
            activity.loopStateText.setTextColor(Color.parseColor("#FFA813"));
          } else {
            activity.loopStateText.setText("离线");
            activity.loopStateText.setTextColor(
                activity.getResources().getColor(R.color.color_999999));
          }
        }
        break;
      //更新列表数据
      case 1:
        List marketingList = (List) obj;
        // The raw list is handed to the adapter as its new data.
        activity.marketingAdapter.setNewData(marketingList);
        break;
      //燃气灶设备状态获取成功后
      case 2:
        GasCookerBean gasCookerBean = (GasCookerBean) obj;
        activity.hideCommonLoading();
        if (gasCookerBean != null) {
          //设备信息
          if (gasCookerBean.getCookerDevice() != null) {
            // spareCount holds the device status. Zero is treated as offline both here and in
            // GasCookerClickListener.
            activity.spareCount = gasCookerBean.getCookerDevice().getDeviceStatus();
            // A null field is replaced with "0", so the later equals and Integer.parseInt calls
            // never see null. parseInt still throws NumberFormatException on non-numeric text.
            activity.leftFireState = gasCookerBean.getCookerDevice().getZuoZaoState() == null ?
                "0" : gasCookerBean.getCookerDevice().getZuoZaoState();
            activity.rightFireState = gasCookerBean.getCookerDevice().getYouZaoState() == null ?
                "0" : gasCookerBean.getCookerDevice().getYouZaoState();
            activity.leftFireLevel = gasCookerBean.getCookerDevice().getZuoZaoHuoLi() == null ?
                "0" : gasCookerBean.getCookerDevice().getZuoZaoHuoLi();
            activity.rightFireLevel = gasCookerBean.getCookerDevice().getYouZaoHuoLi() == null ?
                "0" : gasCookerBean.getCookerDevice().getYouZaoHuoLi();
            activity.leftTimerText = gasCookerBean.getCookerDevice().getZuoZaoTime() == null ?
                "0" : gasCookerBean.getCookerDevice().getZuoZaoTime();
            activity.rightTimerText = gasCookerBean.getCookerDevice().getYouZaoTime() == null ?
                "0" : gasCookerBean.getCookerDevice().getYouZaoTime();
          }
          //操作界面展示
          if (activity.spareCount == 0) {
            //离线状态
            activity.bleButton.setSelected(false);
            activity.wifiButton.setSelected(false);
            activity.unlineText.setVisibility(View.VISIBLE);
            activity.tipText.setVisibility(View.VISIBLE);
          } else {
            //在线状态
            activity.bleButton.setSelected(true);
            activity.wifiButton.setSelected(true);
            activity.unlineText.setVisibility(View.GONE);
            activity.tipText.setVisibility(View.GONE);
            //半圆进度条
            activity.semicircleProgressLayout.setShapeBorderColor(
                activity.getResources().getColor(R.color.color_ffbf52),
                activity.getResources().getColor(R.color.color_f8f8f8));
            // Level "1" maps to the low drawable, "3" to mid and "4" to high. Any other value,
            // including the default "0", shows the unused drawable.
            if (activity.leftFireLevel.equals("1")) {
              activity.fireStateLeftButton.setBackground(
                  activity.getResources().getDrawable(R.drawable.app_gas_cooker_fire_state_low_level));
            } else if (activity.leftFireLevel.equals("3")) {
              activity.fireStateLeftButton.setBackground(
                  activity.getResources().getDrawable(R.drawable.app_gas_cooker_fire_state_mid_level));
            } else if (activity.leftFireLevel.equals("4")) {
              activity.fireStateLeftButton.setBackground(
                  activity.getResources().getDrawable(R.drawable.app_gas_cooker_fire_state_hight_level));
            } else {
              activity.fireStateLeftButton.setBackground(
                  activity.getResources().getDrawable(R.drawable.app_gas_cooker_fire_state_unuse));
            }
            // Type "73" draws only the left timer, on the semicircle, and ignores the right level
            // and timer.
            if (activity.deviceType.equals("73")) {
              if (!activity.leftTimerText.equals("0")) {
                activity.circleTimingButton.setSelected(true);
              } else {
                activity.circleTimingButton.setSelected(false);
              }
              // For example, "15" becomes 15 minutes before updateSemicircle redraws. The "0"
              // default gives 0.
              activity.semicircleMinutes = Integer.parseInt(activity.leftTimerText);
              activity.updateSemicircle();
            } else {
              if (activity.rightFireLevel.equals("1")) {
                activity.fireStateRightButton.setBackground(
                    activity.getResources().getDrawable(R.drawable.app_gas_cooker_fire_state_low_level));
              } else if (activity.rightFireLevel.equals("3")) {
                activity.fireStateRightButton.setBackground(
                    activity.getResources().getDrawable(R.drawable.app_gas_cooker_fire_state_mid_level));
              } else if (activity.rightFireLevel.equals("4")) {
                activity.fireStateRightButton.setBackground(
                    activity.getResources().getDrawable(R.drawable.app_gas_cooker_fire_state_hight_level));
              } else {
                activity.fireStateRightButton.setBackground(
                    activity.getResources().getDrawable(R.drawable.app_gas_cooker_fire_state_unuse));
              }
              if (!activity.leftTimerText.equals("0")) {
                activity.timePicLeftButton.setSelected(true);
              } else {
                activity.timePicLeftButton.setSelected(false);
              }
              if (!activity.rightTimerText.equals("0")) {
                activity.timePicRightButton.setSelected(true);
              } else {
                activity.timePicRightButton.setSelected(false);
              }
              // Seeding the counts from the device makes the plus and minus buttons in the click
              // listener start from the device's current timer.
              activity.leftCount = Integer.parseInt(activity.leftTimerText);
              activity.rightCount = Integer.parseInt(activity.rightTimerText);
              activity.updateLeftTime();
              activity.updateRightTime();
            }
          }
          //灯控设备
          if (gasCookerBean.getBindLoopDevice() != null) {
            activity.bindState = 1;
            activity.hoodDeviceId = gasCookerBean.getBindLoopDevice().getDeviceId();
            activity.loopUuid = gasCookerBean.getBindLoopDevice().getUuid();
            activity.loopModel = gasCookerBean.getBindLoopDevice().getModel();
            activity.loopName = gasCookerBean.getBindLoopDevice().getCategoryName();
            activity.refreshLoopView();
          }
        }
        break;
      // Cases 3 and 4 only end the loading state and show a success toast.
      case 3:
        BaseBean baseBean3 = (BaseBean) obj;
        activity.hideCommonLoading();
        activity.showToast("操作成功！");
        break;
      case 4:
        BaseBean baseBean4 = (BaseBean) obj;
        activity.hideCommonLoading();
        activity.showToast("操作成功！");
        break;
      case 5:
        BaseBean baseBean5 = (BaseBean) obj;
        activity.hideCommonLoading();
        activity.showToast("操作成功！");
        // A timing request succeeded. The button selected matches the side chosen by click
        // listener cases 13 to 15 through sessionMinutes. GasCookerServerFailureObserver clears
        // the same button on failure.
        if (activity.deviceType.equals("73")) {
          activity.circleTimingButton.setSelected(true);
        } else {
          if (activity.sessionMinutes == 0) {
            activity.timePicLeftButton.setSelected(true);
          } else {
            activity.timePicRightButton.setSelected(true);
          }
        }
        break;
      //提醒设置请求成功后
      case 6:
        BaseBean baseBean6 = (BaseBean) obj;
        activity.hideCommonLoading();
        activity.showToast("操作成功！");
        // Saves, per device, the time of success and the confirmed minutes. Click listener case 12
        // reads them back to keep an option selected while its window lasts.
        activity.systemTime = System.currentTimeMillis();
        activity.prefsHelper.putLong("systemTime" + activity.deviceId, activity.systemTime);
        activity.refreshTimingButton();
        activity.prefsHelper.putLong("oneCheckTime" + activity.deviceId, activity.lastTimeA);
        activity.prefsHelper.putLong("twoCheckTime" + activity.deviceId, activity.lastTimeB);
        activity.oneCheckMinutes = activity.lastTimeA;
        activity.twoCheckMinutes = activity.lastTimeB;
        // Clearing the pending values means the confirm check in the click listener compares 0 and
        // 0 against storage until an option is toggled again.
        activity.lastTimeA = 0L;
        activity.lastTimeB = 0L;
        break;
      //获取灯控设备列表,显示灯控设备列表选择框
      case 7:
        LoopListBean loopListBean = (LoopListBean) obj;
        activity.hideCommonLoading();
        // A null or empty list only shows a toast. Otherwise the list is cast to ArrayList, and
        // each entry becomes a picker item whose index i equals its position in loopInfoList, so a
        // picked index maps straight back.
        if (loopListBean.getLoopList() != null && loopListBean.getLoopList().size() > 0) {
          activity.loopInfoList = (ArrayList<LoopListBean.LoopInfoBean>) loopListBean.getLoopList();
          activity.linkageDataList = new ArrayList<>();
          for (int i = 0; i < activity.loopInfoList.size(); i++) {
            activity.linkageDataList.add(
                new LinkageDataBean(i, activity.loopInfoList.get(i).getUuid()));
          }
          activity.showLinkagePicker();
        } else {
          activity.showToast("没有可以绑定的设备！");
        }
        break;
      // Any other code ends loading and refreshes the lamp view. The object is still cast to
      // BaseBean.
      default:
        BaseBean baseBean = (BaseBean) obj;
        activity.hideCommonLoading();
        activity.refreshLoopView(); //刷新灯控视图
        break;
    }
  }
}
