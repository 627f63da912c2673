/*
 * Applies LiveData values to the burglar alarm detail screen, and the type code chosen at
 * construction decides how each value is read. With type 0 the value is a device list: only its
 * first entry is shown and stored in the activity's device field. That entry's online, alarm,
 * battery and two detection states set the icons, texts, colours and an overall status image. Any
 * other type treats the value as a String and sets it as the title. A low battery can also raise a
 * confirmation dialog, guarded by the activity's confirmed and dialogFragment fields.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.text.LogUtils;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.model.BurglarAlarmListBean;
import com.belnovia.belnovia.databinding.ActivitySmartBurglarAlarmInfoBinding;

/**
 * Description: 防盗报警器详情数据监听
 */
public final class BurglarAlarmInfoObserver implements Observer {
    /**
     * 0 selects the device-list branch; every other value selects the title branch.
     */
    public final int type;
    public final SmartBurglarAlarmInfoActivity activity;

    public BurglarAlarmInfoObserver(SmartBurglarAlarmInfoActivity smartBurglarAlarmInfoActivity, int i) {
        this.type = i;
        this.activity = smartBurglarAlarmInfoActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                SmartBurglarAlarmInfoActivity activity = this.activity;
                BurglarAlarmListBean burglarAlarmListBean = (BurglarAlarmListBean) obj;
                int i = SmartBurglarAlarmInfoActivity.DEFAULT_FLAG;
                activity.hideCommonLoading();
                // A null bean, a null list and an empty list all show the offline layout and leave
                // device unchanged. In these calls, setVisibility(0) is View.VISIBLE and 8 is
                // View.GONE.
                if (burglarAlarmListBean == null || burglarAlarmListBean.getList() == null || burglarAlarmListBean.getList().size() <= 0) {
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).offlineLayout.setVisibility(0);
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).onlineContentLayout.setVisibility(8);
                    return;
                }
                // Only the first entry is used; any later entries in the list are ignored.
                activity.device = burglarAlarmListBean.getList().get(0);
                ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).offlineLayout.setVisibility(8);
                ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).onlineContentLayout.setVisibility(0);
                BurglarAlarmListBean.ListBean listBean = activity.device;
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.targetView = ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).avatarImage;
                builder.url = listBean.getAvatar();
                builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
                com.tencent.liteav.beauty.g_2.g(builder);
                activity.titleBar6.setTitle(listBean.getName());
                ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).deviceNoText.setText(LogUtils.newBuilderFromString("设备号：").append(listBean.getImei()).toString());
                // An equipment status of 0 means offline. This branch returns before the alarm,
                // battery and detection views are updated, so those views keep whatever an earlier
                // value set.
                if (listBean.getEquipmentStatus() == 0) {
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).onlineStatusIcon.setImageResource(R.drawable.app_off_line_icon);
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).onlineStatusText.setText("离线");
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).onlineStatusText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).offlineLayout.setVisibility(0);
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).onlineContentLayout.setVisibility(8);
                    return;
                }
                ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).onlineStatusIcon.setImageResource(R.drawable.app_online_icon);
                ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).onlineStatusText.setText("在线");
                ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).onlineStatusText.setTextColor(ContextCompat.getColor(activity, R.color.color_0141c1));
                ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).offlineLayout.setVisibility(8);
                ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).onlineContentLayout.setVisibility(0);
                // An alarm status of 0 shows the fault text in red; any other value shows the
                // normal text in the standard colour.
                if (listBean.getAlarmStatus() == 0) {
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).alarmStatusText.setText("故障");
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).alarmStatusText.setTextColor(Color.parseColor("#E24C4C"));
                } else {
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).alarmStatusText.setText("正常");
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).alarmStatusText.setTextColor(activity.getResources().getColor(R.color.color_333333));
                }
                // A battery status of 0 shows the warning view. The dialog opens only when the
                // user has not confirmed and no dialog is held yet, so repeated low-battery
                // updates do not stack dialogs.
                if (listBean.getAlarmElectricStatus() == 0) {
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).batteryStatusText.setText("异常");
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).batteryStatusText.setTextColor(Color.parseColor("#E24C4C"));
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).batteryWarningView.setVisibility(0);
                    if (!activity.confirmed && activity.dialogFragment == null) {
                        ConfirmDialogFragment.Builder builder2 = new ConfirmDialogFragment.Builder();
                        builder2.type = 1;
                        builder2.singleButton = true;
                        builder2.canceledOutside = false;
                        builder2.title = "提示";
                        builder2.content = "连接器电量不足，请更换电池";
                        builder2.confirmMsg = "我知道了";
                        builder2.setListener(new SmartBurglarAlarmInfoActivity$1(activity));
                        // Storing the shown fragment makes the null check above skip the dialog on
                        // later low-battery updates.
                        activity.dialogFragment = builder2.show(activity.getSupportFragmentManager());
                        // With cancelable set to false, the back key and outside touches cannot
                        // dismiss the dialog, so its single button is the way to close it.
                        activity.dialogFragment.setCancelable(false);
                    }
                } else {
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).batteryStatusText.setText("正常");
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).batteryWarningView.setVisibility(8);
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).batteryStatusText.setTextColor(activity.getResources().getColor(R.color.color_333333));
                }
                // Each detection status works alike: 0 shows the bad icon, and any other value
                // shows the ok icon.
                if (listBean.getDetectionStatus1() == 0) {
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).detectionStatus1Image.setImageResource(R.drawable.ic_app_smart_close_valve_status_bad);
                } else {
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).detectionStatus1Image.setImageResource(R.drawable.ic_app_smart_close_valve_status_ok);
                }
                if (listBean.getDetectionStatus2() == 0) {
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).detectionStatus2Image.setImageResource(R.drawable.ic_app_smart_close_valve_status_bad);
                } else {
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).detectionStatus2Image.setImageResource(R.drawable.ic_app_smart_close_valve_status_ok);
                }
                // The overall image is bad if any of the four statuses is 0. Example: alarm 1,
                // battery 1, detection1 0 and detection2 1 gives bad; all four nonzero gives ok.
                if (listBean.getAlarmStatus() == 0 || listBean.getAlarmElectricStatus() == 0 || listBean.getDetectionStatus1() == 0 || listBean.getDetectionStatus2() == 0) {
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).overallStatusImage.setImageResource(R.drawable.ic_app_smart_close_valve_bad);
                    return;
                } else {
                    ((ActivitySmartBurglarAlarmInfoBinding) activity.binding).overallStatusImage.setImageResource(R.drawable.ic_app_smart_close_valve_ok);
                    return;
                }
            default:
                SmartBurglarAlarmInfoActivity activity2 = this.activity;
                // The cast throws ClassCastException if a non-String value reaches this observer,
                // and a null value sets a null title.
                activity2.titleBar6.setTitle((String) obj);
                return;
        }
    }
}
