/*
 * Turns taps on the gas cooker screen into changes on the shared GasCookerControlActivity. Each
 * listener instance carries a fixed action code, and onClick picks a branch by that code. Each
 * branch reads and writes the activity's public fields directly, then calls the activity's update,
 * send or dialog methods. Most device actions first check spareCount, which GasCookerDataObserver
 * sets from the device status, and refuse with a toast when it is zero. Action 12 builds the
 * reminder dialog and attaches listeners with codes 16 to 19 to its views, so those codes expect
 * promptDialog, extraButton and extraButton2 to already exist.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.R;

/**
 * 燃气灶控制器，点击监听事件类
 */
public final class GasCookerClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick. Codes 16 to 19 are only created inside case 12, for the
   * reminder dialog's views.
   */
  public final int action;
  /**
   * All listeners and observers share this activity and change its fields in place, so a value set
   * here is what the next handler reads.
   */
  public final GasCookerControlActivity activity;

  @Override
  public void onClick(View v) {
    switch (action) {
      //返回
      case 0:
        activity.finish();
        break;
      //左炉盘头时间加
      case 1:
        // A zero spareCount means the last device status fetch reported the cooker offline. Every
        // branch that changes the device repeats this same guard.
        if (activity.spareCount == 0) {
          activity.showToast("离线状态，无法操作！");
        } else {
          // The value is incremented first and clamped afterwards, so a press at 180 gives 181 and
          // is then reset to 180. updateLeftTime only redraws; the value reaches the device only
          // when case 14 sends it.
          activity.leftCount++;
          if (activity.leftCount > 180) {
            activity.leftCount = 180;
          }
          activity.updateLeftTime();
        }
        break;
      //左炉盘头
      case 2:
        if (activity.spareCount == 0) {
          activity.showToast("离线状态，无法操作！");
        } else if (!activity.leftFireState.equals("2")) {
          activity.showToast("炉头未打开，无法操作！");
        } else {
          activity.sendState("1", "0");
        }
        break;
      //右炉盘头
      case 3:
        if (activity.spareCount == 0) {
          activity.showToast("离线状态，无法操作！");
        } else if (!activity.rightFireState.equals("2")) {
          activity.showToast("炉头未打开，无法操作！");
        } else if (activity.deviceType.equals("73")) {
          activity.showToast("无法操作！");
        } else {
          activity.sendState("0", "1");
        }
        break;
      //设置
      case 4:
        // Opens the settings page through its ARouter path and passes four string extras. The key
        // names, spelled as they are, must match what that page reads.
        ARouter.getInstance().build("/view/gasStoveSetting")
            .withString("_deivceID", activity.deviceId)
            .withString("_name", activity.deviceName)
            .withString("room_name", activity.roomName)
            .withString("_type", activity.deviceType)
            .navigation();
        break;
      //绑定厨房灯
      case 5:
        // The picker data is built by GasCookerDataObserver case 7 after the first successful list
        // request. Later taps reuse it without another request.
        if (activity.linkageDataList != null && !activity.linkageDataList.isEmpty()) {
          activity.showLinkagePicker();
        } else {
          //获取灯控设备列表，请求成功后，弹出灯控设备列表选择框
          activity.showCommonLoading();
          // On failure, the listener with code 5 hides the loading view and toasts the error. On
          // success, the data observer fills linkageDataList and opens the picker.
          activity.gasCookerViewModel.requestLoopList(activity.loopListForm,
              new GasCookerSelectFailureListener(activity, 5));
        }
        break;
      //解除绑定厨房灯
      case 6:
        // Passing 0 unbinds the current hoodDeviceId. GasCookerSelectFailureListener passes 1 with
        // the picked device to bind.
        activity.bindLoop(0, activity.hoodDeviceId);
        break;
      //左炉盘头时间减
      case 7:
        if (activity.spareCount == 0) {
          activity.showToast("离线状态，无法操作！");
        } else {
          // The value is decremented and then clamped at zero, so 0 becomes -1 and is reset to 0.
          activity.leftCount--;
          if (activity.leftCount < 0) {
            activity.leftCount = 0;
          }
          activity.updateLeftTime();
        }
        break;
      //右炉盘头时间加
      case 8:
        if (activity.spareCount == 0) {
          activity.showToast("离线状态，无法操作！");
        } else {
          activity.rightCount++;
          if (activity.rightCount > 180) {
            activity.rightCount = 180;
          }
          activity.updateRightTime();
        }
        break;
      //右炉盘头时间减
      case 9:
        if (activity.spareCount == 0) {
          activity.showToast("离线状态，无法操作！");
        } else {
          activity.rightCount--;
          if (activity.rightCount < 0) {
            activity.rightCount = 0;
          }
          activity.updateRightTime();
        }
        break;
      //半圆定时时间加
      case 10:
        if (activity.spareCount == 0) {
          activity.showToast("离线状态，无法操作！");
        } else {
          // semicircleMinutes drives the single semicircle display used for device type "73". Case
          // 13 sends it as the timing value.
          activity.semicircleMinutes++;
          if (activity.semicircleMinutes > 180) {
            activity.semicircleMinutes = 180;
          }
          activity.updateSemicircle();
        }
        break;
      //半圆定时时间减
      case 11:
        if (activity.spareCount == 0) {
          activity.showToast("离线状态，无法操作！");
        } else {
          activity.semicircleMinutes--;
          if (activity.semicircleMinutes < 0) {
            activity.semicircleMinutes = 0;
          }
          activity.updateSemicircle();
        }
        break;
      //设置提醒
      case 12:
        if (activity.spareCount == 0) {
          activity.showToast("离线状态，无法操作！");
        } else if (activity.leftFireState.equals("0") && activity.rightFireState.equals("0")) {
          activity.showToast("灶具未开火！");
        } else {
          // A new dialog and new views are created on each tap and replace the previous ones in
          // the activity fields. Codes 16 to 19 act on whichever dialog was built last.
          activity.promptDialog = new Dialog(activity, R.style.MyDialog);
          activity.promptView = View.inflate(activity, R.layout.app_dialog_gas_cooker_remind,
              null);
          activity.extraButton = activity.promptView.findViewById(R.id.st_dialog_gas_cooker_first);
          activity.extraButton2 = activity.promptView.findViewById(R.id.st_dialog_gas_cooker_second);
          TextView confirmText = activity.promptView.findViewById(R.id.tv_app_dialog_input_timing_confirm);
          TextView cancelText = activity.promptView.findViewById(R.id.tv_app_dialog_input_timing_cancel);

          //将布局设置给Dialog
          activity.promptDialog.setContentView(activity.promptView);
          activity.promptDialog.setCanceledOnTouchOutside(true);
          // The dialog is at least 23% of the screen height and 75% of the screen width, and it is
          // centred.
          activity.promptView.setMinimumHeight(
              (int) (ScreenSizeUtils.getInstance(activity).screenHeight * 0.23f));
          //获取Dialog所在的窗体
          Window dialogWindow = activity.promptDialog.getWindow();
          WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
          layoutParams.width =
              (int) (ScreenSizeUtils.getInstance(activity).screenWidth * 0.75f);
          layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
          layoutParams.gravity = Gravity.CENTER;
          dialogWindow.setAttributes(layoutParams);
          // These values are stored per device, with the deviceId appended to each key.
          // GasCookerDataObserver case 6 writes them after a reminder request succeeds.
          activity.oneCheckMinutes =
              activity.prefsHelper.getLong("oneCheckTime" + activity.deviceId);
          activity.twoCheckMinutes =
              activity.prefsHelper.getLong("twoCheckTime" + activity.deviceId);
          activity.systemTime =
              activity.prefsHelper.getLong("systemTime" + activity.deviceId);
          Long now = System.currentTimeMillis();
          //上次设置的提醒仍在有效期内时，保持选中
          if (now - activity.systemTime < activity.oneCheckMinutes * 60 * 1000L) {
            activity.extraButton.setSelected(true);
            activity.lastTimeA = 5L;
          }
          if (now - activity.systemTime < activity.twoCheckMinutes * 60 * 1000) {
            activity.extraButton2.setSelected(true);
            activity.lastTimeB = 10L;
          }
          // Each dialog control gets its own listener code, and all of them share this activity.
          activity.extraButton.setOnClickListener(
              new GasCookerClickListener(activity, 16));
          activity.extraButton2.setOnClickListener(
              new GasCookerClickListener(activity, 17));
          confirmText.setOnClickListener(
              new GasCookerClickListener(activity, 18));
          cancelText.setOnClickListener(
              new GasCookerClickListener(activity, 19));
          activity.promptDialog.setOnDismissListener(
              new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
              });
          activity.promptDialog.show();
        }
        break;
      //定时设置，默认左炉盘头
      case 13:
        if (activity.spareCount == 0) {
          activity.showToast("离线状态，无法操作！");
        } else {
          // sessionMinutes records which burner the pending timing is for: 0 is left and 1 is
          // right. GasCookerDataObserver case 5 reads it to select the matching button on success.
          activity.sessionMinutes = 0;
          activity.sendTiming(0, "1", activity.semicircleMinutes);
        }
        break;
      //左炉定时
      case 14:
        if (activity.spareCount == 0) {
          activity.showToast("离线状态，无法操作！");
        } else {
          activity.sessionMinutes = 0;
          // The left timing uses arguments 0 and "1" with leftCount. Case 15 uses 1 and "2" with
          // rightCount.
          activity.sendTiming(0, "1", activity.leftCount);
        }
        break;
      //右炉定时
      case 15:
        if (activity.spareCount == 0) {
          activity.showToast("离线状态，无法操作！");
        } else {
          activity.sessionMinutes = 1;
          activity.sendTiming(1, "2", activity.rightCount);
        }
        break;
      //第一个提醒选项
      case 16:
        // Tapping toggles the first option between 5 and 0. lastTimeB is then recomputed from the
        // second button so both values match the dialog. Example: first off and second on gives
        // lastTimeA=5, lastTimeB=10 and sendRemind(0, 5, 10).
        if (activity.extraButton.isSelected()) {
          activity.lastTimeA = 0L;
          activity.extraButton.setSelected(false);
        } else {
          activity.lastTimeA = 5L;
          activity.extraButton.setSelected(true);
        }
        if (activity.extraButton2.isSelected()) {
          activity.lastTimeB = 10L;
        } else {
          activity.lastTimeB = 0L;
        }
        // The request is sent on every toggle, not on confirm. The first argument tells which
        // option changed: 0 for the first and 1 for the second.
        activity.sendRemind(0, activity.lastTimeA, activity.lastTimeB);
        break;
      //第二个提醒选项
      case 17:
        if (activity.extraButton2.isSelected()) {
          activity.lastTimeB = 0L;
          activity.extraButton2.setSelected(false);
        } else {
          activity.lastTimeB = 10L;
          activity.extraButton2.setSelected(true);
        }
        if (activity.extraButton.isSelected()) {
          activity.lastTimeA = 5L;
        } else {
          activity.lastTimeA = 0L;
        }
        activity.sendRemind(1, activity.lastTimeA, activity.lastTimeB);
        break;
      //确认提醒设置
      case 18:
        // Compares the stored minutes with the pending ones. Example: stored 5 and 0, pending 5
        // and 0, so the toast shows and the dialog stays open. After a successful send, observer
        // case 6 copies the pending values into storage and resets them to 0.
        boolean isSelectSameTime = activity.oneCheckMinutes == activity.lastTimeA
            & activity.twoCheckMinutes == activity.lastTimeB;
        if (isSelectSameTime) {
          activity.showToast("已设置过相同的定时提醒！");
        } else {
          activity.promptDialog.dismiss();
        }
        break;
      //取消
      case 19:
      // Cancel and any unlisted code share this branch. It dismisses the dialog that case 12
      // created.
      default:
        activity.promptDialog.dismiss();
        break;
    }
  }

  /**
   * Only stores the activity and the code; nothing is registered here.
   */
  public GasCookerClickListener(GasCookerControlActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }
}
