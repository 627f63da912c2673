/*
 * Screen for a gas alarm paired with a solenoid valve. createBinding builds the view binding.
 * reloadData wires the view-model observers, click listeners, polling and the event-bus refresh.
 * updateValveStatus redraws every status view from valveData. valveActionState is shared with the
 * listener classes: CloseValveConfirmListener sets it to 2, and updateValveStatus sets it back
 * from the device's reported valve status. The static countdownMinutes drives the refresh button
 * through updateCountdown.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.valve;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.spellgroup.mine.ui.IndexedCallback;
import com.belnovia.belnovia.business.usercenter.smart.home.information.model.SmartValveBean;
import com.belnovia.belnovia.business.usercenter.smart.home.information.viewmodel.SmartInformationViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartHomeCloseValveBinding;

/**
 * 天然气可燃气体报警器 & 燃气电磁阀
 */
@Route(path = "/view/smartHomeCloseValve")
public class SmartCloseValveActivity extends AppBaseActivity {

    /**
     * Static, so it outlives any one instance of this screen and is shared by all of them.
     * CountdownConfirmListener sets it to 5, and reloadData passes it to updateCountdown; zero or
     * less means no cooldown.
     */
    public static int countdownMinutes = 0;

    /**
     * Becomes true when the user taps the confirm button of the matching battery dialog. Once
     * true, updateValveStatus no longer raises that warning.
     */
    public boolean valveBatteryAcknowledged = false;
    public boolean alarmBatteryAcknowledged = false;

    /**
     * Hold the battery dialogs once shown, and a non-null value also blocks a second dialog.
     * Nothing in this class sets them back to null, so each warning appears at most once per
     * activity instance.
     */
    public DialogFragment alarmBatteryDialog;
    public DialogFragment valveBatteryDialog;

    /**
     * Set by the ARouter injector. Null means no data, which updateValveStatus shows as the
     * unlinked layout.
     */
    @Autowired(name = "smart_close_valve_data")
    public SmartValveBean valveData;

    @Autowired(name = "device_id")
    public String deviceId;

    /**
     * updateValveStatus sets this to 0 or 1 from the device's valve status, but keeps 2 while the
     * device still reports 0.
     */
    public int valveActionState = 0;//0 已关闭 1 可关闭 2 关闭中

    /**
     * Assigned in reloadData before any listener that reads it is installed.
     */
    public SmartInformationViewModel viewModel;

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_close_valve;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_home_close_valve;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_smart_home_close_valve, null, false);
        int id;
        // Each required child is looked up in turn, and the block is left at the first failed
        // lookup. At that point id still holds the missing view's id, so the exception below can
        // name it.
        missingId:
        {
            id = R.id.alarmLinkStatus_status;
            TextView alarmLinkStatus = ViewBindings.findChildViewById(view, id);
            if (alarmLinkStatus == null) {
                break missingId;
            }
            id = R.id.alarmbatterystatus;
            TextView alarmBatteryStatus = ViewBindings.findChildViewById(view, id);
            if (alarmBatteryStatus == null) {
                break missingId;
            }
            id = R.id.ch4_alarm_status;
            ImageView ch4AlarmStatus = ViewBindings.findChildViewById(view, id);
            if (ch4AlarmStatus == null) {
                break missingId;
            }
            id = R.id.co_alarm_status;
            ImageView coAlarmStatus = ViewBindings.findChildViewById(view, id);
            if (coAlarmStatus == null) {
                break missingId;
            }
            id = R.id.iv_alarmbatterystatus;
            ImageView alarmBatteryTip = ViewBindings.findChildViewById(view, id);
            if (alarmBatteryTip == null) {
                break missingId;
            }
            id = R.id.iv_valve_battery_tip;
            ImageView valveBatteryTip = ViewBindings.findChildViewById(view, id);
            if (valveBatteryTip == null) {
                break missingId;
            }
            id = R.id.link_status;
            // link_status, radiotube_content, radiotube_icon, refresh and siren_content are only
            // checked for presence and are not passed to the binding.
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.linked;
            RelativeLayout linkedLayout = ViewBindings.findChildViewById(view, id);
            if (linkedLayout == null) {
                break missingId;
            }
            id = R.id.ll_abnormal_tip;
            LinearLayout abnormalTipLayout = ViewBindings.findChildViewById(view, id);
            if (abnormalTipLayout == null) {
                break missingId;
            }
            id = R.id.radiotube_content;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.radiotube_icon;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.refresh;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.siren_content;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.status;
            TextView statusText = ViewBindings.findChildViewById(view, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.status_icon;
            ImageView statusIcon = ViewBindings.findChildViewById(view, id);
            if (statusIcon == null) {
                break missingId;
            }
            id = R.id.tv_refresh_status;
            SuperButton refreshButton = ViewBindings.findChildViewById(view, id);
            if (refreshButton == null) {
                break missingId;
            }
            id = R.id.unlink;
            RelativeLayout unlinkLayout = ViewBindings.findChildViewById(view, id);
            if (unlinkLayout == null) {
                break missingId;
            }
            id = R.id.valve_battery_status;
            TextView valveBatteryStatus = ViewBindings.findChildViewById(view, id);
            if (valveBatteryStatus == null) {
                break missingId;
            }
            id = R.id.valveStatus;
            TextView valveStatus = ViewBindings.findChildViewById(view, id);
            if (valveStatus == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded. The root is cast to RelativeLayout, so the
            // layout's root must be that type.
            return new ActivitySmartHomeCloseValveBinding((RelativeLayout) view, alarmLinkStatus, alarmBatteryStatus,
                    ch4AlarmStatus, coAlarmStatus, alarmBatteryTip, valveBatteryTip, linkedLayout, abnormalTipLayout,
                    statusText, statusIcon, refreshButton, unlinkLayout, valveBatteryStatus, valveStatus);
        }
        // For example, if R.id.status were absent, id would still be R.id.status here and the
        // message would carry that resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void reloadData() {
        // The order matters. The view model and its observers exist before the listeners that use
        // it, then the first draw uses the injected data and the static countdown.
        ActivitySmartHomeCloseValveBinding binding = (ActivitySmartHomeCloseValveBinding) this.binding;
        // ViewModel 监听请求结果
        viewModel = new ViewModelProvider(this).get(SmartInformationViewModel.class);
        // One observer class serves three sources through its index: 0 for command results, 1 for
        // valve data and 2 for the event-bus refresh.
        viewModel.commandResult.observe(this, new ValveResultObserver(this, 0));
        viewModel.valveLiveData.observe(this, new ValveResultObserver(this, 1));

        // 关闭电磁阀点击事件
        binding.statusText.setOnClickListener(new ValveActionClickListener(this, 0));

        // Mode 1 is the refresh button; mode 0 above is the close button.
        binding.refreshButton.setOnClickListener(new ValveActionClickListener(this, 1));

        // Starts repeated status requests for deviceId. CloseValveConfirmListener stops them
        // through viewModel.pollingDisposable before sending a close command.
        viewModel.startPolling(deviceId, IndexedCallback.INSTANCE_7);

        updateValveStatus();

        // Observed with this activity as lifecycle owner, so the subscription follows the screen's
        // lifecycle.
        LiveEventBus.get("event_bus_refresh", Integer.class)
                .observe(this, new ValveResultObserver(this, 2));

        // Restores the refresh button from the static countdown, so a cooldown started earlier
        // still shows after the screen is reopened.
        updateCountdown(countdownMinutes);
    }

    /**
     * 更新电磁阀状态
     */
    public final void updateValveStatus() {
        ActivitySmartHomeCloseValveBinding binding = (ActivitySmartHomeCloseValveBinding) this.binding;
        // A link status of 1 counts as not linked. The early return means every getter below runs
        // only on non-null valveData.
        if (valveData == null || valveData.getSolenoidValveLinkStatus() == 1) {
            // 不存在数据、没有配网
            binding.unlinkLayout.setVisibility(View.VISIBLE);
            binding.linkedLayout.setVisibility(View.GONE);
            return;
        } else {
            binding.unlinkLayout.setVisibility(View.GONE);
            binding.linkedLayout.setVisibility(View.VISIBLE);
        }

        // 更新报警器状态 联网状态
        if (valveData.getAlarmLinkStatus() == 1) {
            // For each alarm-side flag, 1 is the abnormal value and any other value is treated as
            // normal.
            binding.alarmLinkStatus.setText("异常");
        } else {
            binding.alarmLinkStatus.setText("正常");
        }

        // 电池状态
        if (valveData.getAlarmBatteryStatus() == 1) {
            binding.alarmBatteryStatus.setText("电量不足");
            binding.alarmBatteryStatus.setTextColor(Color.parseColor("#E24C4C"));
            binding.alarmBatteryTip.setVisibility(View.VISIBLE);

            // A dialog shows only if the user has not acknowledged it and none is held yet. For
            // example, the first update with battery status 1 shows it, and later updates skip it.
            if (!alarmBatteryAcknowledged && alarmBatteryDialog == null) {
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.type = 1;
                builder.singleButton = true;
                builder.canceledOutside = false;
                builder.title = "提示";
                builder.content = "连接器电量不足，请更换电池";
                builder.confirmMsg = "我知道了";
                builder.setListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirmClick() {
                        alarmBatteryAcknowledged = true;
                    }
                });
                alarmBatteryDialog = builder.show(getSupportFragmentManager());
                // Back presses and outside touches are both blocked, so the single confirm button
                // is the only way to close the dialog and set the acknowledged flag.
                alarmBatteryDialog.setCancelable(false);
            }
        } else {
            binding.alarmBatteryStatus.setText("正常");
            binding.alarmBatteryTip.setVisibility(View.GONE);
            binding.alarmBatteryStatus.setTextColor(getResources().getColor(R.color.color_333333));
        }

        if (valveData.getCoAlarmStatus() == 1) {
            binding.coAlarmStatus.setImageResource(R.drawable.ic_app_smart_close_valve_status_bad);
        } else {
            binding.coAlarmStatus.setImageResource(R.drawable.ic_app_smart_close_valve_status_ok);
        }

        if (valveData.getCh4AlarmStatus() == 1) {
            binding.ch4AlarmStatus.setImageResource(R.drawable.ic_app_smart_close_valve_status_bad);
        } else {
            binding.ch4AlarmStatus.setImageResource(R.drawable.ic_app_smart_close_valve_status_ok);
        }

        // 更新 图标状态
        if (valveData.getAlarmBatteryStatus() == 1
                || valveData.getAlarmLinkStatus() == 1
                || valveData.getCh4AlarmStatus() == 1
                || valveData.getCoAlarmStatus() == 1) {
            // Reached when any of the four alarm-side flags is 1. The valve's own status and
            // battery do not affect this icon.
            binding.statusIcon.setImageResource(R.drawable.ic_app_smart_close_valve_bad);
        } else {
            binding.statusIcon.setImageResource(R.drawable.ic_app_smart_close_valve_ok);
        }

        // 电磁阀状态
        if (valveData.getValveStatus() != 0) {
            // Valve status 0 means open. A value of 1 shows the fault text, hides the close
            // button, shows the abnormal tip and leaves valveActionState as it was. Any other
            // nonzero value counts as closed and resets the state to 0. In both nonzero cases the
            // button ends disabled and grey.
            if (valveData.getValveStatus() == 1) {
                binding.valveStatus.setText("故障");
                binding.statusText.setVisibility(View.GONE);
                binding.abnormalTipLayout.setVisibility(View.VISIBLE);
            } else {
                valveActionState = 0;
                binding.valveStatus.setText("关闭");
                binding.statusText.setText("已关闭");
                binding.statusText.setVisibility(View.VISIBLE);
                binding.abnormalTipLayout.setVisibility(View.GONE);
            }
            binding.statusText.setEnabled(false);
            binding.statusText.setTextColor(getResources().getColor(R.color.color_666666));
            binding.statusText.setBackgroundResource(R.drawable.app_add_smart_close_valve_normal_bg);
        } else {
            // While a close is pending and the device still reports open, the button shows the
            // closing label and stays disabled. A later nonzero status replaces state 2 in the
            // branch above.
            if (valveActionState == 2) {
                binding.statusText.setText("关闭中");
                binding.statusText.setEnabled(false);
                binding.statusText.setVisibility(View.VISIBLE);
                binding.abnormalTipLayout.setVisibility(View.GONE);
                binding.statusText.setTextColor(getResources().getColor(R.color.color_666666));
                binding.statusText.setBackgroundResource(R.drawable.app_add_smart_close_valve_normal_bg);
            } else {
                // This is the only place statusText is enabled. A close tap can therefore only be
                // made while the valve is reported open and no close is pending.
                valveActionState = 1;
                binding.statusText.setVisibility(View.VISIBLE);
                binding.abnormalTipLayout.setVisibility(View.GONE);
                binding.valveStatus.setText("正常");
                binding.statusText.setText("关闭");
                binding.statusText.setEnabled(true);
                binding.statusText.setBackgroundResource(R.drawable.app_add_smart_home_authorization_fail_close_bg);
                binding.statusText.setTextColor(getResources().getColor(R.color.color_ffffff));
            }
        }

        // 电池状态
        if (valveData.getValveBatteryStatus() == 1) {
            // Follows the same pattern as the alarm battery: flag 1 shows the low-battery text,
            // the tip icon and a dialog gated by valveBatteryAcknowledged and valveBatteryDialog.
            binding.valveBatteryStatus.setText("电量不足");
            binding.valveBatteryStatus.setTextColor(Color.parseColor("#E24C4C"));
            binding.valveBatteryTip.setVisibility(View.VISIBLE);


            if (!valveBatteryAcknowledged && valveBatteryDialog == null) {
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.type = 1;
                builder.singleButton = true;
                builder.canceledOutside = false;
                builder.title = "提示";
                builder.content = "电磁阀电量不足，请更换电池";
                builder.confirmMsg = "我知道了";
                builder.setListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirmClick() {
                        valveBatteryAcknowledged = true;
                    }
                });
                valveBatteryDialog = builder.show(getSupportFragmentManager());

                valveBatteryDialog.setCancelable(false);
            }
        } else {
            binding.valveBatteryStatus.setText("正常");
            binding.valveBatteryStatus.setTextColor(Color.parseColor("#333333"));
            binding.valveBatteryTip.setVisibility(View.GONE);
        }
    }

    /**
     * 更新刷新计时器
     */
    public final void updateCountdown(int minutes) {
        ActivitySmartHomeCloseValveBinding binding = (ActivitySmartHomeCloseValveBinding) this.binding;
        // A positive count disables the button and shows the remaining minutes; for example, 5
        // gives "剩余5分钟". Zero or less re-enables it with its normal colors and label.
        if (minutes > 0) {
            binding.refreshButton.setEnabled(false);
            binding.refreshButton.setText("剩余" + minutes + "分钟");
            binding.refreshButton.setColorNormal(getResources().getColor(R.color.color_dfdfdf));
            binding.refreshButton.setTextColor(getResources().getColor(R.color.color_666666));
        } else {
            binding.refreshButton.setEnabled(true);
            binding.refreshButton.setColorNormal(getResources().getColor(R.color.color_0141c1));
            binding.refreshButton.setTextColor(getResources().getColor(R.color.color_ffffff));
            binding.refreshButton.setText("检查设备状态");
        }
    }
}
