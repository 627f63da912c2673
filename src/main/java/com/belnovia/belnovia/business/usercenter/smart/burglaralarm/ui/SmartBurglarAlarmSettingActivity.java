/*
 * Settings screen for one alarm device. It shows the injected name, routes the name row and the
 * unbind row to BurglarAlarmSettingClickListener with modes 0 and 1, and closes when the view
 * model's unbind result has code 1. deviceNo and deviceName arrive through ARouter injection, and
 * the rename event keeps deviceName and its label in step.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.viewmodel.SmartBurglarAlarmViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartBurglarAlarmSettingBinding;

@Route(path = "/view/smartBurglarAlarmSetting")
public class SmartBurglarAlarmSettingActivity extends AppBaseActivity {

    /**
     * Filled from the burglar_alarm_device_no extra; SmartBurglarAlarmSettingConfirmListener
     * passes it to unbindDevice.
     */
    @Autowired(name = "burglar_alarm_device_no")
    public String deviceNo;
    /**
     * Filled from the burglar_alarm_device_name extra and replaced by each rename event.
     */
    @Autowired(name = "burglar_alarm_device_name")
    public String deviceName;

    public SmartBurglarAlarmViewModel viewModel;

    @Override
    public final void reloadData() {
        // Must be set before an unbind is confirmed, since the confirm listener calls
        // viewModel.unbindDevice.
        viewModel = new ViewModelProvider(this).get(SmartBurglarAlarmViewModel.class);
        viewModel.unbindResult.observe(this, data -> {
            hideCommonLoading();
            // Every result first clears the loading indicator shown by the confirm listener. Only
            // code 1 closes the screen; any other code keeps it open.
            if (data.code == 1) {
                finish();
            }
        });
        // 解绑成功：提示并打开燃气报警器主页
        viewModel.unbindResult.observe(this, new BurglarAlarmSettingObserver(this, 0));

        ((ActivitySmartBurglarAlarmSettingBinding) binding).nameTs.setText(deviceName);
        // The rename screen receives both values; deviceName reflects the latest rename received
        // below. Unbinding asks for confirmation first.
        ((ActivitySmartBurglarAlarmSettingBinding) binding).llEquitiesName.setOnClickListener(new BurglarAlarmSettingClickListener(this, 0));
        ((ActivitySmartBurglarAlarmSettingBinding) binding).unbind.setOnClickListener(new BurglarAlarmSettingClickListener(this, 1));

        // Updates both the field and the label, so later clicks read the newest name.
        LiveEventBus.get("event_key_modify_device_name_success", String.class)
                .observe(this, deviceName -> {
                    this.deviceName = deviceName;
                    ((ActivitySmartBurglarAlarmSettingBinding) this.binding).nameTs.setText(deviceName);
                });
    }

    @Override
    public final ViewBinding createBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_smart_burglar_alarm_setting, null, false);
        // id tracks the view being looked up, so the exception below names the first missing one;
        // for example, R.id.name_ts if only the name label is absent.
        int id = R.id.ll_equities_name;
        LinearLayout llEquitiesName = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_equities_name);
        if (llEquitiesName != null) {
            id = R.id.name_ts;
            TextView nameTs = (TextView) ViewBindings.findChildViewById(view, R.id.name_ts);
            if (nameTs != null) {
                id = R.id.unbind;
                TextView unbind = (TextView) ViewBindings.findChildViewById(view, R.id.unbind);
                if (unbind != null) {
                    // The layout root must be a LinearLayout, otherwise this cast throws
                    // ClassCastException.
                    return new ActivitySmartBurglarAlarmSettingBinding((LinearLayout) view, llEquitiesName, nameTs, unbind);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_burglar_alarm_setting;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_home;
    }

    public static final int DEFAULT_MODE = 0;
}
